/*
 * Shows another user's profile page. initView binds the userdetail layout's views into fields,
 * onActivityCreated attaches the fragment as click listener and schedules a delayed task, and
 * onClick handles taps on the avatar, private message, following, fans and follow button. A follow
 * or unfollow is posted as a JSON request whose reply goes to FollowCallback. Messaging needs a
 * logged-in user with an active membership; otherwise the user is sent to the membership page or
 * the login screen.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.api.WnlApi;
import app.base.BaseFragment;
import app.ui4.DialogActionListener;
import app.ui4.FeedbackDialog;
import app.ui4.PhotoViewDialog;
import app.ui2.TextFormatter;
import net.jalvovia.HttpClient;
import settings.AppSettings;
import app.net.RequestBuilder;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;

import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.WarpLinearLayout;

import app.work.migration.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailFragment extends BaseFragment {

    public LinearLayout introduceLayout;
    public TextView introduceText;
    public TextView nickNameText;
    public ImageView vipImage;
    public TextView pointsText;
    public TextView levelText;
    public TextView birthdayText;
    public TextView star2Text;
    public View starLine;
    public TextView workText;
    public TextView marryText;
    public TextView signatureText;
    /**
     * Id of the profile being viewed. It is the target of follow requests and messages, and the
     * uid passed to the following and fans lists.
     */
    public int userId;
    /**
     * Re-read from AppSettings on each message or follow tap. A value of 0 means nobody is logged
     * in.
     */
    public int myUserId;
    /**
     * The inflater received in onCreateView, kept on the fragment.
     */
    public LayoutInflater inflater2;
    public ImageView headImage;//头像
    public RespLogin loginInfo;
    public TextView usernameText;//姓名
    public int adFlag;
    public ImageView sexImage;  //性别
    public int loadState;
    public TextView attentionButton;//关注
    public TextView fansButton;//粉丝
    public TextView attentionTAButton;//关注
    public LinearLayout inviteMessageLayout;//私信
    public TintLinearLayout certLayout;
    public LinearLayout autoLevelLayout;
    public TextView autoLevelText;
    public LinearLayout skillLayout;
    public WarpLinearLayout skillTagLayout;
    /**
     * Starts empty, so tapping the avatar opens nothing until a URL is set.
     */
    public String avatarUrl = "";


    /**
     * Calls scheduleMessage first, then posts {serviceid: "DotAttention", dataList: [{gid:
     * myUserId, bid: userId, flag}]}. onClick passes flag 1 to follow and flag 0 to unfollow.
     */
    public final void sendAttention(int myUserId,int userId,int flag){
        scheduleMessage("");
        WnlApi.getInstance();
        FollowCallback callback = new FollowCallback(this);
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("serviceid", "DotAttention");
            data.put("gid", myUserId);
            data.put("bid", userId);
            data.put("flag", flag);
            // Putting the object at index 0 makes it the only element of the array.
            array.put(0, data);
            object.put("dataList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is parsed as BaseRespBean and delivered, with code 11, to FollowCallback,
        // which holds this fragment.
        HttpClient.getInstance()
                .enqueue(RequestBuilder.build(object, "http://api.calendar-app.example/app/reportsCatacory/DotAttention.action?"),
                new CallbackWrapper(new CallbackWrapper(callback, BaseRespBean.class, 11, false)));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment itself is the listener for all five views, so every tap lands in onClick.
        // These views must already be bound by initView.
        inviteMessageLayout.setOnClickListener(this);
        attentionTAButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        fansButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        // Queues TaskRunnable code 12 to run 300 ms later.
        TextFormatter.postDelayed(this, new TaskRunnable(12, this), 300L);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.head_img://点击头像
                // An empty URL opens nothing, and a non-empty one opens a photo view of the
                // avatar.
                if(!android.text.TextUtils.isEmpty(avatarUrl)){
                    new PhotoViewDialog(getActivity(),avatarUrl) .show();
                }
                break;
            case R.id.ll_InviteMessage://发送私信
                // The login id is read fresh on each tap, so a login made on another screen counts
                // without recreating the fragment.
                myUserId= AppSettings.INSTANCE.getUserId();
                if (myUserId!=0){
                    // When isFreeActivation is false, the user is told only members can send
                    // messages and is taken to the membership page.
                    if (TimeAndVipUtil.isFreeActivation()) {
                        FragmentActivity activity = getActivity();
                        // The dialog is wired up here. It gets the sender and target ids, its
                        // send, cancel and input views from setmessagedialog, and action listeners
                        // with code 0 for send and 1 for cancel.
                        FeedbackDialog dialog = new FeedbackDialog(activity, R.style.BaseDialogTheme);
                        dialog.fragmentManager = activity;
                        dialog.senderId = myUserId;
                        dialog.targetId = userId;
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.setmessagedialog);
                        dialog.sendButton = dialog.findViewById(R.id.yes);
                        dialog.cancelButton = dialog.findViewById(R.id.no);
                        dialog.inputField = dialog.findViewById(R.id.content);
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        attributes.gravity = Gravity.CENTER;
                        attributes.x = 0;
                        attributes.y = 0;
                        window.setAttributes(attributes);
                        window.setWindowAnimations(R.style.BaseDialogTheme);
                        // In portrait the width is five sixths of the screen: a 1080 px display
                        // gives 1080 * 5 / 6 = 900 px, and the height wraps the content.
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            attributes.width = metrics.widthPixels * 5 / 6;
                            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        }
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.sendButton.setOnClickListener(new DialogActionListener(dialog, 0));
                        dialog.cancelButton.setOnClickListener(new DialogActionListener(dialog, 1));
                        dialog.show();
                    }else {
                        ToastUtil.show("会员才能发送私信");
                        AdNavigator.openNormalPage(activity, "我的会员");
                    }
                }else {
                    // A user id of 0 means nobody is logged in, so the login screen opens instead.
                    startActivity(new Intent().setClass(getContext(), AcLogin.class));
                }
                break;
            case R.id.attention://关注数
                // Both counters open AcNormalFragment with the same uid. The "flag" extra, 关注 or
                // 粉丝, tells it which list to show.
                Intent intent=new Intent();
                intent.putExtra("flag","关注");
                intent.putExtra("uid",userId);
                intent.setClass(getActivity(), AcNormalFragment.class);
                startActivity(intent);
                break;
            case R.id.fans://粉丝数
                intent=new Intent();
                intent.putExtra("flag","粉丝");
                intent.putExtra("uid",userId);
                intent.setClass(getActivity(), AcNormalFragment.class);
                startActivity(intent);
                break;
            case R.id.attentionTA://关注TA
                myUserId= AppSettings.INSTANCE.getUserId();
                if (myUserId!=0){
                    // The button text sets the direction: exactly 关注 sends flag 1, and any other
                    // text sends flag 0.
                    if (attentionTAButton.getText().equals("关注")){
                        sendAttention(myUserId,userId,1);
                    }else {
                        sendAttention(myUserId,userId,0);
                    }
                }else {
                    startActivity(new Intent().setClass(getActivity(), AcLogin.class));
                }
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflater, then lets the base class create the view.
        inflater2 = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    public final int getLayoutId() {
        return R.layout.userdetail;
    }

    @Override
    public final void initView() {
        // Looks up the layout's views by id into fields. onActivityCreated attaches listeners to
        // several of them, so these lookups must have run by then or those calls fail on null.
        headImage = (ImageView) findViewById2(R.id.head_img);
        usernameText = (TextView) findViewById2(R.id.username1);
        sexImage = (ImageView) findViewById2(R.id.img_sex);
        attentionButton = (TextView) findViewById2(R.id.attention);
        fansButton = (TextView) findViewById2(R.id.fans);
        // Some views are looked up only into local variables and are not kept.
        ImageView attentionTAImage= (ImageView) findViewById2(R.id.img_attentionTA);
        attentionTAButton = (TextView) findViewById2(R.id.attentionTA);
        inviteMessageLayout = (LinearLayout) findViewById2(R.id.ll_InviteMessage);
        ImageView img_InviteMessageImage=(ImageView) findViewById2(R.id.img_InviteMessage);
        certLayout = (TintLinearLayout) findViewById2(R.id.ll_renzheng);
        autoLevelLayout = (LinearLayout) findViewById2(R.id.ll_autoLevel);
        autoLevelText = (TextView) findViewById2(R.id.tv_autoLevel);
        skillLayout = (LinearLayout) findViewById2(R.id.ll_skill);
        skillTagLayout = (WarpLinearLayout) findViewById2(R.id.ll_skill2);
        introduceLayout = (LinearLayout) findViewById2(R.id.ll_introduce);
        introduceText = (TextView) findViewById2(R.id.tv_introduce);
        LinearLayout nickNameLayout = (LinearLayout) findViewById2(R.id.ll_nickName);
        nickNameText = (TextView) findViewById2(R.id.nickName);
        vipImage = (ImageView) findViewById2(R.id.imgUserVip);
        pointsText = (TextView) findViewById2(R.id.points);
        levelText = (TextView) findViewById2(R.id.tv_level);
        birthdayText = (TextView) findViewById2(R.id.tv_birthday);
        LinearLayout star2Layout = (LinearLayout) findViewById2(R.id.ll_star2);
        star2Text = (TextView) findViewById2(R.id.star2);
        starLine =  findViewById2(R.id.star_line);
        workText = (TextView) findViewById2(R.id.tv_work);
        marryText = (TextView) findViewById2(R.id.tv_marry);
        LinearLayout signatureLayout = (LinearLayout) findViewById2(R.id.ll_signature);
        signatureText = (TextView) findViewById2(R.id.signature);
    }

}
