/*
 * Screen listing point-earning tasks. initView binds the task rows, builds the divider and adapter
 * for the ad list and requests the task-page ads through ListAdCallback, and updateAdList later
 * fills the list and reveals the hidden rows. Clicks on each row open the matching screen, dialog
 * or rating flow, and several of these share one reused Intent. EventBus events drive the rest: a
 * share result reports the share to the server, a PointsHolder event posts a TaskRunnable, and an
 * AdEvent restarts the ad button countdown.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.WnlApi;
import app.base.BaseFragment;
import app.ui2.TextFormatter;
import compat.ColorCompat;
import decoration.DividerDecoration;
import app.ui4.RatingDialog;
import app.ui4.ShareDialog2;
import event.AdEvent;
import event.FlagTextHolder;
import event.LoginHolder;
import event.PointsHolder;
import net.jalvovia.HttpClient;
import app.net.callback.SuccessListener;
import app.net.RequestBuilder;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import settings.AppSettings;
import app.work.migration.ToastUtil;
import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.almanac.util.AdCountdown;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareUiListener;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespGetTaskBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends BaseFragment implements SuccessListener {
    public LinearLayout headTaskLayout;
    public TextView headStateText;
    public LinearLayout mobileTaskLayout;
    public TextView mobileStateText;
    public LinearLayout goodCommentLayout;
    public TextView goodCommentText;
    public LinearLayout signLayout;
    public LinearLayout shareLayout;
    public TextView shareText;
    public LinearLayout wishLayout;
    public TextView wishText;
    public LinearLayout noteLayout;
    public TextView noteText;
    public RecyclerView taskList;
    public LinearLayout rechargeMainLayout;
    public LinearLayout rechargeLayout;
    public TintButton adButton;

    /**
     * Filled by updateAdList; rows are built by AdListAdapter2 with this fragment as host.
     */
    public AdListAdapter2 taskAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * The AdEvent handler restarts the countdown only while this is non-null.
     */
    public RespAd.AdMsg adMsg;

    /**
     * Sent as the uid in the share report and passed to RatingDialog.
     */
    public int userId;
    /**
     * Compared against "0" in the good-comment click; with the initial empty value, the rating
     * dialog path is taken.
     */
    public String status = "";
    public RespGetTaskBean taskBean;
    /**
     * Several click cases reuse this one instance, so extras put by one case (type, name, flag)
     * stay on it for later launches; flag is overwritten by each case that sets it.
     */
    public final Intent intent = new Intent();

    @Override
    public final int getLayoutId() {
        return R.layout.fra_task;
    }

    @Override
    public final void onSuccess() {
        // The PointsHolder post also reaches this class's own PointsHolder subscriber while the
        // fragment is registered.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginHolder(null));
        org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
    }

    @Override
    public final void initView() {
        headTaskLayout = (LinearLayout) findViewById2(R.id.ll_head_task);
        headStateText = (TextView) findViewById2(R.id.person_head_state);
        mobileTaskLayout = (LinearLayout) findViewById2(R.id.ll_mobile_task);
        mobileStateText = (TextView) findViewById2(R.id.person_mobile_state);
        goodCommentLayout = (LinearLayout) findViewById2(R.id.ll_goodcomment);
        goodCommentText = (TextView) findViewById2(R.id.tv_goodcomment);
        signLayout = (LinearLayout) findViewById2(R.id.ll_sign);
        shareLayout = (LinearLayout) findViewById2(R.id.ll_share);
        shareText = (TextView) findViewById2(R.id.tv_share);
        ImageView imgShare = (ImageView) findViewById2(R.id.right3);
        wishLayout = (LinearLayout) findViewById2(R.id.ll_wish);
        wishText = (TextView) findViewById2(R.id.tv_wish);
        noteLayout = (LinearLayout) findViewById2(R.id.ll_note);
        noteText = (TextView) findViewById2(R.id.tv_note);
        taskList = (RecyclerView) findViewById2(R.id.rcvTask);
        rechargeMainLayout = (LinearLayout) findViewById2(R.id.ll_recharge_main);
        rechargeLayout = (LinearLayout) findViewById2(R.id.ll_recharge);
        shareLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        noteLayout.setOnClickListener(this);
        goodCommentLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        headTaskLayout.setOnClickListener(this);
        mobileTaskLayout.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        taskList.setLayoutManager(layoutManager);
        //添加切割线
        Context context = getContext();
        // Builds the divider by hand: orientation 1 (vertical, matching the layout manager), size
        // 1, an anti-aliased fill paint in the list line color, and draw mode 2.
        DividerDecoration dividerDecoration = new DividerDecoration();
        dividerDecoration.bounds = new Rect();
        dividerDecoration.context = context;
        dividerDecoration.orientation = 1;
        dividerDecoration.dividerSize = 1;
        // Reads the theme drawable named by ATTRS; the TypedArray is recycled right after this
        // single read.
        TypedArray array = context.obtainStyledAttributes(DividerDecoration.ATTRS);
        dividerDecoration.drawable = array.getDrawable(0);
        array.recycle();
        dividerDecoration.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerDecoration.paint.setStyle(Paint.Style.FILL);
        dividerDecoration.paint.setColor(ColorCompat.getColor(context, R.color.list_line));
        dividerDecoration.drawMode = 2;
        // Both margins convert 0 dp to pixels with rounding: for density 3.0, 3.0 * 0 + 0.5 = 0.5,
        // which truncates to 0, so the result is 0 at any density.
        dividerDecoration.marginStart = (int) (dividerDecoration.context.getResources().getDisplayMetrics().density * 0.0F + 0.5F);
        dividerDecoration.marginEnd = (int) (0.0F * dividerDecoration.context.getResources().getDisplayMetrics().density + 0.5F);
        dividerDecoration.drawable = null;
        taskList.addItemDecoration(dividerDecoration);
        taskAdapter = new AdListAdapter2(this, activity);
        taskList.setAdapter(taskAdapter);
        // The recharge, wish and note rows start hidden and are shown only by updateAdList once
        // the ad list has at least one entry.
        rechargeMainLayout.setVisibility(RecyclerView.GONE);
        wishLayout.setVisibility(RecyclerView.GONE);
        noteLayout.setVisibility(RecyclerView.GONE);

        WnlApi.getInstance().getAdvertList("wnl_task", new ListAdCallback(this));

        // The head, good-comment and share rows appear only when shouldShowWarning() is true; the
        // same check gates the entry that updateAdList may append.
        if (TimeAndVipUtil.shouldShowWarning()) {
            headTaskLayout.setVisibility(RecyclerView.VISIBLE);
            goodCommentLayout.setVisibility(RecyclerView.VISIBLE);
            shareLayout.setVisibility(RecyclerView.VISIBLE);
        } else {
            headTaskLayout.setVisibility(RecyclerView.GONE);
            goodCommentLayout.setVisibility(RecyclerView.GONE);
            shareLayout.setVisibility(RecyclerView.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On each resume, the ad button countdown restarts if the ad has not been closed and the
        // button exists.
        if (!AdCountdown.isAdClosed()) {
            TintButton button = adButton;
            if (button != null) {
                AdCountdown.startCountdown(button);
            }
        }
    }

    //获取任务状态
    public final void loadTask(int uid) {
        // The body has the form {"serviceid":"GetTask","dataList":[{"uid":uid}]}. A JSONException
        // is only printed, and the request is still sent with whatever was built; the response is
        // parsed as RespGetTaskBean for TaskStatusCallback.
        TaskStatusCallback callback = new TaskStatusCallback(this);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "GetTask");
            data.put("uid", uid);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestBuilder.build(request, "http://api.almanac.example/service/reportsCatacory/GetTask.action?"),
                new CallbackWrapper(new CallbackWrapper(callback, RespGetTaskBean.class, 11, false)));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Scans the list for any of six fortune codes. If none is present and shouldShowWarning() is
     * true, it appends an entry filled by UiHelper.fillAdMsg with 1001 and the last of those
     * codes. For example, codes [A, B] with the check true become [A, B, that entry] and the rows
     * appear; an empty list with the check false stays empty and nothing changes. The list passed
     * in is modified in place.
     */
    public static void updateAdList(TaskFragment fragment, ArrayList<RespAd.AdMsg> list) {
        boolean found = false;
        for (RespAd.AdMsg msg : list) {
            if (msg.getCode().equals("周易算命") || msg.getCode().equals("八字排盘")
                    || msg.getCode().equals("个人运势") || msg.getCode().equals("一生报告")
                    || msg.getCode().equals("运势解读") || msg.getCode().equals("专属运势")) {
                found = true;
                break;
            }
        }
        if (!found && TimeAndVipUtil.shouldShowWarning()) {
            //把专属运势加入列表
            RespAd.AdMsg msg = new RespAd().new AdMsg();
            UiHelper.fillAdMsg(msg, 1001, "专属运势", "专属运势");
            list.add(msg);
        }
        // Only a non-empty list reveals the recharge, note and wish rows and hands the list to the
        // adapter; an empty one leaves them hidden as initView set them.
        if (list.size() > 0) {
            //显示充值金额
            fragment.rechargeMainLayout.setVisibility(RecyclerView.VISIBLE);
            fragment.noteLayout.setVisibility(RecyclerView.VISIBLE);
            fragment.wishLayout.setVisibility(RecyclerView.VISIBLE);
            //显示列表
            fragment.taskAdapter.setItems(list);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_task:
                intent.setClass(getActivity(), AcMyDetail.class);
                startActivity(intent);
                break;
            //手机号
            case R.id.ll_mobile_task:
                // With uid 0, the login screen opens instead of AcSms.
                if (AppSettings.instance.getUid() != 0) {
                    intent.putExtra("type", "手机");
                    intent.putExtra("name", "");
                    intent.setClass(getActivity(), AcSms.class);
                    startActivity(intent);
                } else {
                    getActivity().startActivity(new Intent().setClass(getActivity(), AcLogin.class));
                }
                break;
            //签到
            case R.id.ll_sign:
                intent.setClass(getActivity(), AcSign.class);
                getActivity().startActivity(intent);
                break;
            //分享
            case R.id.ll_share:
                // Each later assignment to shareTitle and extraText replaces the earlier one, so
                // the dialog holds the second pair when initView runs.
                FragmentActivity activity = this.activity;
                ShareDialog2 shareDialog2 = new ShareDialog2(activity);
                shareDialog2.extraText = "";
                shareDialog2.shareTitle = "分享星辰万年历";
                shareDialog2.shareUrl = "";
                shareDialog2.uiListener = new ShareUiListener(2);
                shareDialog2.shareTitle = "选好日子就上星辰万年历，星辰万年历有智慧更懂你！点击下载：http://www.almanac.example/wnl.html";
                shareDialog2.extraText = "朋友圈";
                shareDialog2.initView();
                shareDialog2.show();
                break;
            //充值
            case R.id.ll_recharge:
                // A fresh Intent is used here, so extras left on the shared one do not reach
                // AcRecharge.
                Intent rechargeIntent = new Intent();
                rechargeIntent.setClass(getActivity(), AcRecharge.class);
                startActivity(rechargeIntent);
                break;
            case R.id.ll_wish:
                intent.putExtra("flag", "许愿墙");
                intent.setClass(getActivity(), AcNormalFragment.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_note:
                intent.putExtra("flag", "易友圈");
                intent.setClass(getActivity(), AcNormalFragment.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_goodcomment: {
                // Status "0" opens the rating page directly; any other value, including the
                // initial empty string, shows RatingDialog for userId.
                if (status.equals("0")) {
                    AppUtils.openRatingPage(getActivity());
                } else {
                    new RatingDialog(userId, getActivity(), "赐五星好评，奖励5个积分！").build().show();
                }
                break;
            }
            default:
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(AdEvent adEvent) {
        // The button is shown and its countdown restarted only when an ad message exists, the ad
        // is not closed and the button is bound.
        if (adMsg != null && !AdCountdown.isAdClosed()) {
            if (adButton != null) {
                adButton.setVisibility(View.VISIBLE);
                AdCountdown.startCountdown(adButton);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(FlagTextHolder flagText) {
        // A null event shows the share-failure toast. A visible event reports the share for
        // userId, using loadTask's request shape with serviceid Share and a ReplyCallback.
        // Otherwise the event's own text is shown as a toast.
        if (flagText != null) {
            if (flagText.visible) {
                int uid = userId;
                ReplyCallback callback = new ReplyCallback(this);
                JSONObject request = new JSONObject();
                JSONObject data = new JSONObject();
                JSONArray dataList = new JSONArray();
                try {
                    request.put("serviceid", "Share");
                    data.put("uid", uid);
                    dataList.put(0, data);
                    request.put("dataList", dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpClient.getInstance()
                        .enqueue(RequestBuilder.build(request, "http://api.almanac.example/service/reportsCatacory/Share.action?"),
                        new CallbackWrapper(new CallbackWrapper(callback, BaseRespBean.class, 11, false)));
            } else {
                ToastUtil.show(flagText.text);
            }
        } else {
            ToastUtil.show("分享失败");
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(PointsHolder pointsHolder) {
        TextFormatter.post(this, new TaskRunnable(7, this), handler);
    }
}
