/*
 * Shows the membership page, loaded lazily. Each time it becomes visible it requests the user info
 * and three ad lists, each through its own callback object. fillAdList adds fixed feature entries
 * to the list and hands it to the adapter. Taps on list items and header views lead to the login
 * screen, the pay dialog or the item's own action. Which one depends on loginState (the user id,
 * where 0 means logged out) and on TimeAndVipUtil.isFreeActivation. loginState is set again on
 * every visibility change and on each LoginHolder event. onClick also reads loginBean, so it must
 * hold the user's data before a logged-in member taps a join button.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import app.ui4.ConfirmDialog;
import app.ui4.VipPayDialog2;
import event.LoginHolder;
import settings.AppSettings;
import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class VipFragment extends LazyFragment implements OnAdapterPositionListener {
    public ListItemAdapter adapter;
    public WrapRecyclerView adRecycler;
    public ImageView headImg;
    public TextView usernameText;
    public TintButton joinVipButton;
    public ImageView vipIcon;
    public TextView vipStatusText;
    public TextView vipAlertText;
    public TextView endTimeText;
    public TextView joinVipText;
    public LinearLayout goodCommentLayout;
    public RecyclerView goodCommentList;
    public RespLogin loginResp;
    public LinearLayoutManager layoutManager;
    public RespLogin.LoginBean loginBean;
    /**
     * Holds the user id from AppSettings. A value of 0 is the logged-out case that sends taps to
     * AcLogin.
     */
    public int loginState;

    /**
     * Formatted as HTML and shown in vipAlertText each time the page becomes visible.
     */
    public String vipIntro = "为什么会开通会员功能？因为我们深知，服务好会员，会员才是我们最好的推广员，会员才是我们发展的源动力，会员开通不是强制，如果您有意支持我们，可以开通会员，享受更丰富的功能，非常感谢你的支持！";


    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_vip;
    }

    @Override
    public final void initView() {
        adRecycler = findViewById(R.id.rvAds);
        headImg = findViewById(R.id.head_img);
        usernameText = findViewById(R.id.username1);
        joinVipButton = findViewById(R.id.btnVip);
        vipIcon = findViewById(R.id.imgUserVip);
        vipStatusText = findViewById(R.id.tvVip);
        vipAlertText = findViewById(R.id.tvVipAlert);
        endTimeText = findViewById(R.id.tvEndTime);
        joinVipText = findViewById(R.id.btnVip2);
        goodCommentLayout = findViewById(R.id.llGoodComment);
        goodCommentList = findViewById(R.id.rvGoodComment);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adRecycler.setLayoutManager(layoutManager);
        adapter = new ListItemAdapter(activity);
        adapter.setOnItemListener(this);
        adRecycler.setAdapter(adapter);
        // The seven views registered here are the ids that onClick handles.
        TextFormatter.bindClicks(this, joinVipButton, joinVipText, vipStatusText, usernameText, headImg, vipIcon, endTimeText);

    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            // The user id is read again on every show, so a login or logout made elsewhere is
            // picked up.
            loginState = AppSettings.instance.getUserId();
            scheduleMessage("");
            WnlApi.getInstance().getUserInfo(this.loginState, this.loginState, new LoginCallback(this));

            vipAlertText.setText(AppUtils.formatHtml(vipIntro));

            // Called before each of the following ad list requests, as it is before the user info
            // request.
            scheduleMessage("");
            // 广告位
            WnlApi.getInstance().getAdvertList("wnl_vip", new AdListCallback(this));

            scheduleMessage("");
            // 警告信息
            WnlApi.getInstance().getAdvertList("wnl_vipalert", new AdLoadCallback3(this));

            //评价
            WnlApi.getInstance().getAdvertList("wnl_vipgood", new AdBannerCallback2(this));
        }
    }

    // 追加会员功能条目并刷新列表
    public static void fillAdList(VipFragment fragment, ArrayList<RespAd.AdMsg> adList) {

        // When the warning check passes, eight chart and divination entries go in first, so they
        // appear ahead of the basic feature entries.
        if (TimeAndVipUtil.shouldShowWarning()) {
            {
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                UiHelper.fillAdMsg(adMsg, 15, "八字排盘", "八字排盘");
                adList.add(adMsg);

            }
            {
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                UiHelper.fillAdMsg(adMsg, 17, "紫薇排盘", "八字排盘");
                adList.add(adMsg);

            }
            {
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                UiHelper.fillAdMsg(adMsg, 18, "六爻排盘", "八字排盘");
                adList.add(adMsg);

            }
            {
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                UiHelper.fillAdMsg(adMsg, 19, "梅花排盘", "八字排盘");
                adList.add(adMsg);

            }
            {
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                UiHelper.fillAdMsg(adMsg, 20, "奇门排盘", "八字排盘");
                adList.add(adMsg);

            }

            {
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                UiHelper.fillAdMsg(adMsg, 22, "无限摇签", "每日一签");
                adList.add(adMsg);
            }

            {
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                UiHelper.fillAdMsg(adMsg, 16, "传统罗盘", "传统罗盘");
                adList.add(adMsg);
            }

            {
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                UiHelper.fillAdMsg(adMsg, 21, "易学学堂", "八字排盘");
                adList.add(adMsg);
            }
        }
        {
            // This entry has only an id and a title: no remark, URL or code is set.
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(12);
            adMsg.setTitle("基础功能");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            UiHelper.fillAdMsg(adMsg, 13, "定制首页", "编辑模块");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            UiHelper.fillAdMsg(adMsg, 14, "定制黄历", "黄历编辑模块");
            adList.add(adMsg);
        }

        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(11);
            adMsg.setTitle("15日天气");
            adList.add(adMsg);
        }

        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(5);//桌面
            adMsg.setTitle("桌面编辑");
            adMsg.setRemark("桌面组件一键触达");
            adMsg.setUrl("http://h5.example:8182/m/appwidget/appwidget-wnl.html");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(2);
            adMsg.setTitle("多种主题");
            adMsg.setRemark("VIP用户可以更换应用主题，让您的APP更加漂亮");
            adMsg.setCode("主题");
            adList.add(adMsg);
        }

        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(3);
            adMsg.setTitle("更换字体");
            adMsg.setRemark("VIP用户可以更换应用字体，让您的APP更加漂亮");
            adMsg.setCode("字体");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(15);
            adMsg.setTitle("字体大小");
            adMsg.setRemark("VIP用户可以更换字体大小");
            adMsg.setCode("日历设置");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(1);
            adMsg.setTitle("纯净版本");
            adMsg.setRemark("会员承诺永远不会加入第三方广告");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(6);
            adMsg.setTitle("优先兑换");
            adMsg.setRemark("积分兑换优先处理");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(7);
            adMsg.setTitle("专属标识");
            adMsg.setRemark("会员专属标识显示");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(8);
            adMsg.setTitle("专属客服");
            adMsg.setRemark("会员有问题，优先处理");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(9);
            adMsg.setTitle("更多权益");
            adMsg.setRemark("更多会员权益，正在准备中");
            adList.add(adMsg);
        }

        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(4);
            adMsg.setTitle("限制备忘个数");
            adMsg.setRemark("普通用户只能添加10条记录，会员无限制添加");
            adMsg.setCode("我的备忘");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(10);
            adMsg.setTitle("限制打卡个数");
            adMsg.setRemark("普通用户只能添加5个习惯打卡，会员无限制添加");
            adMsg.setCode("习惯打卡");
            adList.add(adMsg);
        }
        {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setId(15);
            adMsg.setTitle("限制记事图片");
            adMsg.setRemark("会员无限制添加图片");
            adMsg.setCode("记事本");
            adList.add(adMsg);
        }
        // 列表中已有会员测算条目时不再置顶运势报告
        boolean hasMemberItem = false;
        // The scan stops at the first entry whose code is one of the six member-service codes that
        // onPositionBound also gates.
        for (RespAd.AdMsg adMsg : adList) {
            if (adMsg.getCode().equals("周易算命") || adMsg.getCode().equals("精品测算")
                    || adMsg.getCode().equals("八字排盘") || adMsg.getCode().equals("个人运势") || adMsg.getCode().equals("一生报告")
                    || adMsg.getCode().equals("运势解读")) {
                hasMemberItem = true;
                break;
            }

        }
        // The report entry is put at index 0 only when no member-service entry exists and the
        // warning check passes. Otherwise the list keeps the order it was built in.
        if (!hasMemberItem && TimeAndVipUtil.shouldShowWarning()) {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            UiHelper.fillAdMsg(adMsg, 1000, "专属运势报告", "精品测算");
            adList.add(0, adMsg);

        }

        // adList is the caller's list, changed in place and then given to the adapter whole.
        fragment.adapter.setItems(adList);
    }


    /**
     * Runs for an item position reported by the adapter and decides what that item does. With an
     * empty code, an item with a URL opens only for activated users or when its title is "桌面组件";
     * other users get a toast and the VIP entry flow. With an empty code and no URL, nothing
     * happens. A member-service code needs activation, and any other code opens directly.
     */
    @Override
    public final void onPositionBound(RecyclerView v, int position) {

        RespAd.AdMsg mMsg = (RespAd.AdMsg) adapter.items.get(position);
        if (TextUtils.isEmpty(mMsg.getCode())) {
            if (!TextUtils.isEmpty(mMsg.getUrl())) {
                if (TimeAndVipUtil.isFreeActivation() || mMsg.getTitle().equals("桌面组件")) {
                    AdNavigator.openAdAction(activity, mMsg);
                } else {
                    ToastUtil.show("会员专享");
                    onVipEntryClick();
                }
            }
        } else if (mMsg.getCode().equals("周易算命") || mMsg.getCode().equals("精品测算")
                || mMsg.getCode().equals("八字排盘") || mMsg.getCode().equals("个人运势") || mMsg.getCode().equals("一生报告")
                || mMsg.getCode().equals("运势解读")) {
            if (TimeAndVipUtil.isFreeActivation()) {//会员服务
                AdNavigator.openAdAction(activity, mMsg);
            } else {
                ToastUtil.show("会员专享");
                onVipEntryClick();
            }
        } else {
            AdNavigator.openAdAction(activity, mMsg);
        }
    }

    /**
     * Activated users get no action. A logged-out user (loginState 0) goes to login, and any other
     * user sees the pay dialog with a month value of 0.
     */
    public final void onVipEntryClick() {

        if (!TimeAndVipUtil.isFreeActivation()) {
            if (this.loginState == 0) {
                openActivity(AcLogin.class);
            } else {
                VipPayDialog2 dialog = new VipPayDialog2(this.activity, 0);
                dialog.build().show();
            }
        }
    }


    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img:
            case R.id.username1:
            case R.id.tvVip:
            case R.id.imgUserVip:
            case R.id.tvEndTime:
                onVipEntryClick();
                break;
            case R.id.btnVip2:
            case R.id.btnVip:

                // The two join buttons always send a logged-out user to login first, even before
                // the activation check.
                if (this.loginState == 0) {
                    openActivity(AcLogin.class);
                } else {
                    if (TimeAndVipUtil.isFreeActivation()) {
                        int buyMonth = loginBean.getBuyMonth();
                        String starTime = loginBean.getIsPayTime();
                        // When there is no pay time, the membership is taken as starting 365 days
                        // before today.
                        if (TextUtils.isEmpty(starTime)) {
                            starTime = AppUtils.addDays(-365, AppUtils.today());
                        }


                        if (buyMonth == 0) //终身会员
                        {
                            ConfirmDialog confirmDialog = new ConfirmDialog(this.activity,
                                    "您已是终身会员，无需续费!\n感谢您的使用，支持一下开发者，您的鼓励是我们最大的动力，感谢！！", "");
                            confirmDialog.listener = new LoadMoreListener(0, VipFragment.this);
                            confirmDialog.build().show();
                        } else {
                            int day = 0;
                            // The end date is the start date plus buyMonth × 31 days. For example,
                            // 12 months give 372 days.
                            String endTimeStr = AppUtils.addDays(buyMonth * 31, starTime);
                            String todayStr = AppUtils.today();
                            if (!TextUtils.isEmpty(endTimeStr)) {
                                day = AppUtils.daysBetween(todayStr, endTimeStr);
                            }
                            // The days left are rounded to the nearest month. For example, 47 days
                            // give 1.52 + 0.5 = 2.02, so 2 months; 45 days give 1.95, so 1 month;
                            // -20 days give -0.15, which the int cast truncates to 0. When
                            // endTimeStr is empty, day stays 0 and so does last.
                            float mon = day / 31.0f;
                            int last = (int) (mon + 0.5);
                            VipPayDialog2 dialog2 = new VipPayDialog2(this.activity, last);
                            dialog2.build().show();

                        }
                    } else {
                        VipPayDialog2 dialog = new VipPayDialog2(this.activity, 0);
                        dialog.build().show();
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread. After a logout the id is 0 and no request is made, so the views
     * keep the last loaded data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder ev) {
        this.loginState = AppSettings.instance.getUserId();
        if (this.loginState != 0) {
            scheduleMessage("");
            WnlApi.getInstance().getUserInfo(this.loginState, this.loginState, new LoginCallback(this));
        }
    }


}
