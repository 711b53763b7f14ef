/*
 * Renders the signed-in user's profile page: avatar, nickname, sign-in title, VIP state, birthday
 * details with zodiac animal and star sign, and a grid of menu entries. loadData first paints from
 * values cached in AppSettings, then asks WnlApi for fresh user info. A LoginHolder event with a
 * bean goes to bindUserInfo, which writes the bean back to AppSettings and updates the views. A
 * LabelHolder event goes straight to updateBirthday. initView must run before the other methods,
 * because it assigns every view field they touch. Every login-gated launch that uses
 * startActivityForResult passes request code 1000, so onActivityResult can refresh the header
 * after login.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.jolky.magicasakurax.widgets.TintView;
import com.galbetia.almanac.util.AcceptMessageCallback;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareUiListener;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.widget.NoshadowTextView;
import com.galbetia.wnl.widget.layout.SettingBar;

import app.api.WnlApi;
import app.ads.HomeNormalFragment;
import app.ui4.AddCodeDialog;
import app.ui4.ConfirmDialog;
import app.ui4.ContactDialog;
import app.ui4.SettingsDialog;
import app.ui4.ShareDialog;
import app.ui4.ShareDialog2;
import app.almanac2.ClickHandler;
import app.core.PrefsTaskHandler;
import prefs.PreferenceStore;
import app.ui2.TextFormatter;
import app.base.LazyFragment;
import app.dispatch2.DispatchingCallback;
import app.work.migration.ToastUtil;
import bazi.ShareTextBuilder;
import theme.ThemePickerDialog;
import event.LabelHolder;
import event.LoginHolder;
import event.ThemeBgEvent;
import refresh.ItemSelectListener;
import settings.AppSettings;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;

import net.csdn.roundview.RoundRelativeLayout;
import net.csdn.roundview.RoundTextView;

public class MyFragment extends LazyFragment implements ItemSelectListener {
    public RoundTextView vipBadgeText;
    public TextView shengxiaoText;
    public TextView bottomShareText;
    public TextView beianText;
    public ImageView themeImage;
    public NoshadowTextView vipText;
    public ImageView setImage;
    public ImageView kefuImage;
    public NoshadowTextView vipTimeText;
    public TextView themeText;
    public TextView jishiText;
    public TextView diyText;
    public TextView eventText;
    public TextView habitText;
    public TextView todoText;
    public TextView widgetText;
    public TextView baziText;
    public TextView familyText;
    public TextView personalLiText;
    public LinearLayout addFriendsLayout;
    public LinearLayout addFriendsCodeLayout;
    public TextView ageText;
    public TextView birthText;
    public TextView starText;
    public RoundRelativeLayout vipLayout;
    public TextView versionText;
    public LinearLayout baziLayout;
    public SettingBar kefuBar, shareBar, sloganBar, aboutBar, xiaoshiBar, noticeBar;
    public TintView topBarView;
    public NestedScrollView contentScroll;
    public TintRelativeLayout topBarLayout;
    public ImageView userVipImage;
    public ImageView vipImage;
    public ImageView headVipBgImage;
    /**
     * Neither lastTime nor counter is read or written by any method shown here.
     */
    public long lastTime = 0;
    public int counter = 0;
    public TextView certifiedText;
    /**
     * Shared by several click cases. setClass only changes the target, so an extra put by one case
     * (the "uid" from username1) stays on the object until the sbFx or sbGd case replaces it with
     * a new Intent.
     */
    public Intent intent = new Intent();
    /**
     * Re-read from AppSettings on each click, load and login event. Zero means nobody is signed
     * in.
     */
    public int userId;
    public TintImageView topImage;
    public SwipeRefreshLayout refreshLayout;
    public ImageView headImage;
    public TextView nameText;
    public RecyclerView leftAdRecycler;
    public HistoryAdapter leftAdAdapter;
    public TintTextView titleText;
    public String themeBg;
    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;

    /**
     * Becoming visible only schedules TaskRunnable(5) 50 ms later through TextFormatter. Becoming
     * hidden does nothing.
     */
    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            TextFormatter.postDelayed(this, new TaskRunnable(5, this), 50);
        }
    }

    /**
     * Cheap header refresh that uses cached settings only, with no network call. It is used on
     * load and after the login screen returns with request 1000.
     */
    public final void refreshLoginState() {
        AppSettings s = AppSettings.instance;
        userId = s.getLoginId();
        if (userId != 0) {
            try {
                // The point and coin values are fetched but their results are discarded.
                s.getPoint();
                s.getGoldCoin();
                // Reads the cached avatar URL under the "headUrl" key. The image is loaded only
                // when the value is non-empty, so a missing value keeps the current picture.
                String headUrl = (String) s.store.get("", "headUrl");
                if (!TextUtils.isEmpty(headUrl)) {
                    AppUtils.loadImage(headUrl, headImage);
                }
            } catch (Exception e) {
            }
        } else {
            //未登录的信息设置
            refreshLayout.setRefreshing(false);
            nameText.setText("点击登录");
            headImage.setImageDrawable(getResources().getDrawable(R.drawable.default_head_head));
        }
    }

    /**
     * Writes a fresh user bean into AppSettings and the preference store, then rebuilds every
     * profile view from it. A null bean is ignored. Any exception thrown mid-way is swallowed, so
     * the remaining steps, including the ad-fragment swap at the end, are skipped for that call.
     */
    public final void bindUserInfo(RespLogin.LoginBean userInfo) {
        if (null != userInfo) {
            try {
                // The pay flag is read and discarded. The paid state is judged later from
                // getIsPayTime instead.
                userInfo.getIsPay();
                int point = userInfo.getPoints();
                int goldcoin = userInfo.getGoldCoin();
                String headpath = userInfo.getHeadPath();
                AppSettings s = AppSettings.instance;
                s.setNickName(userInfo.getNickName());
                PreferenceStore store = s.store;
                s.setHeadUrl(headpath);
                s.setStar(userInfo.getStar());
                s.setGoldCoin(goldcoin);
                s.setPoint(point);
                s.setAuth(userInfo.getAuth());
                // The store's put takes the value first and the key second.
                store.put(userInfo.getBirthday(), "Birthday");
                store.put(userInfo.getsCode(), "sCode");
                store.put(userInfo.getSex(), "Sex");
                //是否认证
                if (userInfo.getAuth() == 1) {
                    certifiedText.setVisibility(View.VISIBLE);
                } else {
                    certifiedText.setVisibility(View.GONE);
                }
                //是否签到
                if (userInfo.getIssign() > 0) {
                    titleText.setText("⏰已签到" + userInfo.getSignCount() + "天");
                } else {
                    titleText.setText("⏰点击签到");
                }
                //昵称
                if (!TextUtils.isEmpty(userInfo.getNickName())) {
                    nameText.setText(userInfo.getNickName());
                } else {
                    nameText.setText("用户");
                }
                //头像
                if (!TextUtils.isEmpty(headpath)) {
                    AppUtils.loadImage(headpath, headImage);
                }
                //生日
                updateBirthday(userInfo.getBirthday());
                //注册日期
                String registertime = userInfo.getRegisterTime();
                // Stays 0 when the registration time is empty. The zero then selects the shorter
                // VIP texts below.
                int day = 0;
                if (!TextUtils.isEmpty(registertime)) {
                    // Days counted from the registration date to today. A user who registered 30
                    // days ago gets day = 30, which feeds the "已陪伴30天" wording.
                    day = AppUtils.daysBetween(registertime, AppUtils.getToday());
                }
                // Any recorded pay time marks the user as having bought before. Only the warning
                // branch below uses this.
                boolean isBuy = !TextUtils.isEmpty(userInfo.getIsPayTime());

                // The activation flag is stored inverted: "0" means the VIP is still valid and "1"
                // means it is not.
                if (TimeAndVipUtil.isVipValid(userInfo)) {
                    s.setActivation("0");
                } else {
                    s.setActivation("1");
                }
                //这里要注意判断优先级
                if (TimeAndVipUtil.isFreeActivation()) {
                    vipImage.setVisibility(View.VISIBLE);
                    userVipImage.setVisibility(View.VISIBLE);
                    headVipBgImage.setVisibility(View.VISIBLE);
                    vipBadgeText.setVisibility(View.VISIBLE);
                    headVipBgImage.setBackgroundResource(R.drawable.icon_head_vip_bg);
                    if (day != 0) {
                        vipText.setText("尊贵会员，已陪伴" + day + "天！");
                    } else {
                        vipText.setText("尊贵会员");
                    }
                    userVipImage.setBackgroundResource(R.drawable.vp_vip_yes);
                } else if (TimeAndVipUtil.shouldShowWarning()) {
                    vipImage.setVisibility(View.VISIBLE);
                    userVipImage.setVisibility(View.VISIBLE);
                    vipBadgeText.setVisibility(View.VISIBLE);
                    headVipBgImage.setVisibility(View.VISIBLE);
                    headVipBgImage.setBackgroundResource(R.drawable.icon_head_vip_bg_no);
                    if (day != 0) {
                        vipText.setText("已陪伴" + day + "天，加入会员尊享更多特权！");
                    } else {
                        vipText.setText("加入会员尝鲜新更多特权！");
                    }
                    // Overrides both day-based texts. A past buyer in the warning state always
                    // sees the expired message, whatever the day count is.
                    if (isBuy) {
                        vipText.setText("VIP已过期，加入会员尊享更多特权！");
                    }
                    userVipImage.setBackgroundResource(R.drawable.vp_vip_no);
                }
                store.put(userInfo.getSignCount(), "SignCount");
                String vipLeftTime = TimeAndVipUtil.vipExpiryText(userInfo);
                // An empty expiry text hides the remaining-time label entirely instead of showing
                // a blank one.
                if (TextUtils.isEmpty(vipLeftTime)) {
                    vipTimeText.setVisibility(View.GONE);
                } else {
                    vipTimeText.setVisibility(View.VISIBLE);
                    vipTimeText.setText(vipLeftTime);
                }
                // The three ad containers are refilled on each bind: one with a fixed key, one
                // with the user's own code and one with sCode. commitAllowingStateLoss lets this
                // run even after the fragment's state has been saved, at the cost of that
                // transaction possibly being lost on restore.
                androidx.fragment.app.FragmentTransaction ft = childOrParentFragmentManager().beginTransaction();
                ft.replace(R.id.adFragment, HomeNormalFragment.newInstanceWithUrl("wnl_myad"));
                ft.replace(R.id.adFragmentMyCode, HomeNormalFragment.newInstanceWithUrl(userInfo.getMyCode()));
                ft.replace(R.id.adFragmentSCode, HomeNormalFragment.newInstanceWithUrl(userInfo.getsCode()));
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Installs a new vertical layout manager on each call, then hands the list to the adapter.
     * Because the adapter is created in initView, this must not run before initView.
     */
    public final void setLeftAdList(ArrayList<RespAd.AdMsg> adMsgs) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        leftAdRecycler.setLayoutManager(layoutManager);
        leftAdAdapter.setItems(adMsgs);
    }

    /**
     * Two accepted shapes are parsed: solar ("公历") and lunar ("农历"), and each must contain 年, 月
     * and 日. A non-empty string that fails these checks makes the three labels visible but leaves
     * their old texts and listeners unchanged. The parseInt calls outside the try blocks can throw
     * NumberFormatException out to the caller.
     */
    public final void updateBirthday(String birthday) {
        if (!TextUtils.isEmpty(birthday)) { //已填写生日信息
            starText.setVisibility(View.VISIBLE);
            shengxiaoText.setVisibility(View.VISIBLE);
            ageText.setVisibility(View.VISIBLE);
            if (birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {//带有年月日字样的才是合格的
                /************ 公历生日 ************/
                if (birthday.contains("公历")) {
                    String purebirth = AppUtils.extractSolarDate(birthday);
                    // The extracted solar date is expected in year-month-day form split on "-".
                    // Fewer than three parts renders nothing.
                    String birthArr[] = purebirth.split("-");
                    if (null != birthArr && birthArr.length > 2) {
                        String[] nongliArr = new String[]{};
                        try {
                            nongliArr = AppUtils.solarToLunar(birthArr[0] + "-" + birthArr[1] + "-" + birthArr[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed conversion returns after the labels were already made
                            // visible, so they keep their previous texts.
                            return;
                        }
                        String today = AppUtils.getToday();
                        ageText.setText("已出生" + AppUtils.getAgeText(birthArr[0] + "-" + birthArr[1] + "-" + birthArr[2], today));
                        // The zodiac animal is taken from the lunar year, which can differ from
                        // the solar year for dates early in the year. The star sign is taken from
                        // the solar month and day.
                        String shengxiao = AppUtils.getZodiac(Integer.parseInt(nongliArr[0]));
                        String constellation = AppUtils.getConstellation(Integer.parseInt(birthArr[1]), Integer.parseInt(birthArr[2]));
                        // parseInt strips leading zeros, so parts "1990", "05", "08" display as
                        // "1990年5月8日".
                        birthText.setText(Integer.parseInt(birthArr[0]) + "年" + Integer.parseInt(birthArr[1]) + "月" + Integer.parseInt(birthArr[2]) + "日");
                        shengxiaoText.setText("属" + shengxiao);
                        starText.setText("" + constellation);
                        // Solar dates use listener codes 0 and 1 for zodiac and star sign, and
                        // lunar dates use 2 and 3. The birth-date click also differs between the
                        // two forms.
                        birthText.setOnClickListener(new ClickHandler(15, this, birthArr));
                        shengxiaoText.setOnClickListener(new SignClickListener(this, shengxiao, 0));
                        starText.setOnClickListener(new SignClickListener(this, constellation, 1));
                    }
                } else if (birthday.contains("农历")) {/************ 农历生日 ************/
                    boolean isLeapMonth = false;
                    // The leap-month marker only changes how the lunar date is converted to a
                    // solar date.
                    if (birthday.contains("闰")) {
                        isLeapMonth = true;
                    }
                    String yearArr = AppUtils.extractLunarDate(birthday);
                    String[] nongliArr = yearArr.split("-");
                    if (null != nongliArr && nongliArr.length > 2) {
                        Calendar s = null;
                        try {
                            s = ShareTextBuilder.lunarToSolar(Integer.parseInt(nongliArr[0]), Integer.parseInt(nongliArr[1]), Integer.parseInt(nongliArr[2]), isLeapMonth);
                        } catch (Exception e) {
                            return;
                        }
                        // Calendar.MONTH is zero-based, hence the +1. A converted March date gives
                        // 2 from Calendar and displays as 3.
                        String year = "" + s.get(Calendar.YEAR);
                        String month = "" + (s.get(Calendar.MONTH) + 1);
                        String day = "" + s.get(Calendar.DAY_OF_MONTH);
                        String leap = nongliArr.length > 3 ? nongliArr[3] : "";
                        // As in the solar branch, the animal comes from the lunar year and the
                        // star sign comes from the converted solar month and day.
                        String shengxiao = AppUtils.getZodiac(Integer.parseInt(nongliArr[0]));
                        String constellation = AppUtils.getConstellation(Integer.parseInt(month), Integer.parseInt(day));
                        birthText.setText(Integer.parseInt(year) + "年" + Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日");
                        shengxiaoText.setText("属" + shengxiao);
                        starText.setText("" + constellation);
                        String today = AppUtils.getToday();
                        // The age is computed from the converted solar date, not from the lunar
                        // digits.
                        ageText.setText("已出生" + AppUtils.getAgeText(year + "-" + month + "-" + day, today));
                        birthText.setOnClickListener(new ItemClickListener(this, month, day, 0));
                        shengxiaoText.setOnClickListener(new SignClickListener(this, shengxiao, 2));
                        starText.setOnClickListener(new SignClickListener(this, constellation, 3));
                    }
                }
            }

        } else {//未填写生日信息
            // With no birthday, birthText becomes an edit prompt whose click uses
            // HomeClickListener code 5. This replaces the code 3 listener set in initView.
            ageText.setVisibility(View.GONE);
            birthText.setVisibility(View.VISIBLE);
            birthText.setText("请修改您的出生日期");
            birthText.setOnClickListener(new HomeClickListener(this, 5));
            starText.setVisibility(View.GONE);
            shengxiaoText.setVisibility(View.GONE);
        }
    }

    /**
     * Paints cached state first so the header is never blank, then fetches fresh user info only
     * when signed in. The side list is emptied before the ad request so earlier entries are not
     * left showing while it loads.
     */
    @Override
    public final void loadData() {
        refreshLoginState();
        int uid = AppSettings.instance.getLoginId();
        userId = uid;
        if (uid != 0) {
            WnlApi.getInstance().getUserInfo(uid, uid, new LoginCallback3(this));
        }
        setLeftAdList(new ArrayList<RespAd.AdMsg>());
        WnlApi.getInstance().getAdvertList("wnl_hldj", new AdPreloadCallback(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every startActivityForResult call in this class uses 1000 for the login screen. The
        // refresh runs whatever result code comes back, because the cached login id is the source
        // of truth.
        if (requestCode == 1000) {
            refreshLoginState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Central dispatch for every view registered with this fragment as its click listener. The
     * login id is re-read before the switch so each branch sees the current sign-in state.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        AppSettings s = AppSettings.instance;
        userId = s.getLoginId();
        switch (id) {
            case R.id.sb365:
                ConfirmDialog dialog = new ConfirmDialog(activity, "请确认是否跳转到365小时光APP？", "");
                dialog.listener = new DispatchingCallback(27, this);
                dialog.build().show();
                break;
            case R.id.imgUserVip:
            case R.id.llVip:
                // Uses the same two checks that make bindUserInfo show the VIP views. When neither
                // holds, taps on those views do nothing.
                if (!TimeAndVipUtil.shouldShowWarning() && !TimeAndVipUtil.isFreeActivation()) {
                    return;
                }
                if (userId != 0) {
                    AdNavigator.openNormalPage(activity, "我的会员");
                } else {
                    // Signed-out taps on gated entries open login with request 1000 so the header
                    // refreshes on return.
                    startActivityForResult(new Intent().setClass(getActivity(), AcLogin.class), 1000);
                }
                break;
            case R.id.imgKefu:
                openActivity(AcAbout2.class);
                break;
            case R.id.imgTheme:
                new ThemePickerDialog(getActivity()).show();
                break;
            case R.id.tvTheme:
                new ThemePickerDialog(activity).show();
                break;
            case R.id.imgSet:
                intent.setClass(getActivity(), AcAbout.class);
                startActivity(intent);
                break;
            case R.id.tvDiy:
                new SettingsDialog(activity).show();
                break;
            case R.id.username1:
                if (userId != 0) {
                    intent.setClass(getActivity(), AcMyDetail.class);
                    intent.putExtra("uid", userId);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), AcLogin.class), 1000);
                }
                break;
            case R.id.head_img:
                if (userId != 0) {
                    intent.setClass(getActivity(), AcMyDetail.class);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), AcLogin.class), 1000);
                }
                break;
            case R.id.tvShare:
                userId = s.getLoginId();
                if (userId != 0) {
                    openActivity(AcDown.class);
                } else {
                    // Signed-out users get a share dialog with fixed download text instead of the
                    // invite screen.
                    new ShareDialog(activity, "选好日子就上晴天日历，晴天日历有智慧更懂你！点击下载：http://www.calendar-app.example/download.html").show();
                }
                break;
            case R.id.ll_qq:
                new ContactDialog(getActivity()).show();
                break;
            case R.id.ll_share:
                ShareDialog2 shareDialog = new ShareDialog2(activity);
                shareDialog.extraText = "";
                shareDialog.shareTitle = "分享晴天日历";
                shareDialog.shareUrl = "";
                shareDialog.uiListener = new ShareUiListener(2);
                shareDialog.shareTitle = "选好日子就上晴天日历，晴天日历有智慧更懂你！点击下载：http://www.calendar-app.example/download.html";
                shareDialog.initView();
                shareDialog.show();
                break;
            case R.id.tvTodo:
                if (userId != 0) {
                    AdNavigator.openNormalPage(activity, "待办");
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), AcLogin.class), 1000);
                }
                break;
            case R.id.tvHabbit:
                if (userId != 0) {
                    AdNavigator.openNormalPage(activity, "习惯打卡");
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), AcLogin.class), 1000);
                }
                break;
            case R.id.tvMyPersonLi:
                if (userId != 0) {
                    AdNavigator.openNormalPage(activity, "个人历");
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), AcLogin.class), 1000);
                }
                break;
            case R.id.tvEvent:
                if (userId != 0) {
                    AdNavigator.openNormalPage(activity, "我的备忘");
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), AcLogin.class), 1000);
                }
                break;
            case R.id.tvMyFamily:
                AdNavigator.openNormalPage(activity, "我的家谱");
                break;
            case R.id.tvJishi:
                userId = s.getLoginId();
                if (userId != 0) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        AdNavigator.openNormalPage(activity, "记事本");
                    } else {
                        ToastUtil.show("请检查网络状况是否正常");
                    }
                } else {
                    // Unlike the other gated entries, this branch opens login without a request
                    // code, so onActivityResult does not refresh the header when it returns.
                    openActivity(AcLogin.class);
                }
                break;
            case R.id.tvBazi:
                userId = s.getLoginId();
                if (userId != 0) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        AdNavigator.openNormalPage(activity, "我的测算");
                    } else {
                        ToastUtil.show("请检查网络状况是否正常");
                    }
                } else {
                    openActivity(AcLogin.class);
                }
                break;
            case R.id.addFriends: //添加好友
                openActivity(AcDown.class);
                break;
            case R.id.addFriendsCode:
                new AddCodeDialog(activity).build().show();
                break;
            case R.id.sbKf:
                AdNavigator.openNormalPage(activity, "联系我们");
                break;
            case R.id.sbFx:
                intent = new Intent();
                intent.setClass(activity, AcDown.class);
                activity.startActivity(intent);
                break;
            case R.id.sbZc:
                AdNavigator.openNormalPage(activity, "让中智万年历更好");
                break;
            case R.id.sbGd:
                intent = new Intent();
                intent.setClass(activity, AcAbout.class);
                activity.startActivity(intent);
                break;
            case R.id.tvWidget:
                AdNavigator.openWebUrl(activity, "http://h5.calendar-app.example:8182/m/appwidget/appwidget.html", "如何添加桌面小组件");
                break;
            case R.id.tvTitle: //点击签到
                userId = s.getLoginId();
                if (userId != 0) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        intent.setClass(getActivity(), AcSign.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("请检查网络状况是否正常");
                    }
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), AcLogin.class), 1000);
                }
                break;
            case R.id.tvWish2:
                AdNavigator.openNormalPage(activity, "节日祝福语");
                break;
            case R.id.sbTz:
                // AdMsg is an inner class, so it needs a RespAd instance to be created. Only its
                // code is set before it is handed to the ad action router.
                RespAd.AdMsg adm = new RespAd().new AdMsg();
                adm.setCode("公告板");
                AdNavigator.openAdAction(activity, adm);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder h) {
        RespLogin.LoginBean userInfo = h.login;
        if (null != userInfo) {
            bindUserInfo(userInfo);
        } else {
            int uid = AppSettings.instance.getLoginId();
            userId = uid;
            if (uid != 0) {
                WnlApi.getInstance().getUserInfo(uid, uid, new LoginCallback3(this));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelHolder event) {
       // The event label must follow the same birthday format that updateBirthday parses.
       updateBirthday(event.label);
    }

    /**
     * Only ever reveals the membership-reminder views. Nothing here hides them again when the
     * warning no longer applies.
     */
    @Override
    public final void onResume() {
        super.onResume();
        //加入会员提醒
        if (TimeAndVipUtil.shouldShowWarning()) {
            xiaoshiBar.setVisibility(View.VISIBLE);
            baziLayout.setVisibility(View.VISIBLE);
            vipBadgeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.myfregment;
    }

    @Override
    public final void initView() {
        refreshLayout = findViewById2(R.id.swipe_container);
        contentScroll = findViewById2(R.id.content_main);
        topImage = findViewById2(R.id.imgTop);
        FrameLayout fl = findViewById2(R.id.flhead);
        headImage = findViewById2(R.id.head_img);
        headVipBgImage = findViewById2(R.id.imgHeadVipBg);
        LinearLayout usnameLinear = findViewById2(R.id.ll_username2);
        nameText = findViewById2(R.id.username1);
        userVipImage = findViewById2(R.id.imgUserVip);
        certifiedText = findViewById2(R.id.img_renzheng);
        ageText = findViewById2(R.id.tvAge);
        birthText = findViewById2(R.id.tvBirth);
        starText = findViewById2(R.id.tvStar);
        shengxiaoText = findViewById2(R.id.tvShengxiao);

        vipLayout = findViewById2(R.id.llVip);
        vipText = findViewById2(R.id.tvVip);
        vipTimeText = findViewById2(R.id.tvVipTime);
        vipBadgeText = findViewById2(R.id.tvVip2);
        diyText = findViewById2(R.id.tvDiy); //自定义
        themeText = findViewById2(R.id.tvTheme); //主题
        widgetText = findViewById2(R.id.tvWidget); //桌面小组件
        FrameLayout adFrag = findViewById2(R.id.adFragment);
        LinearLayout rl_content = findViewById2(R.id.ll_content);


        baziLayout = findViewById2(R.id.llBazi); //个人测算布局
        baziText = findViewById2(R.id.tvBazi); //个人测算
        familyText = findViewById2(R.id.tvMyFamily); //我的家谱
        jishiText = findViewById2(R.id.tvJishi); //记事本
        eventText = findViewById2(R.id.tvEvent); //我的备忘
        habitText = findViewById2(R.id.tvHabbit);
        todoText = findViewById2(R.id.tvTodo);
        leftAdRecycler = findViewById2(R.id.rcv_leftad);


        LinearLayout llFriends2 = findViewById2(R.id.llFriends);
        addFriendsLayout = findViewById2(R.id.addFriends); //添加朋友布局
        addFriendsCodeLayout = findViewById2(R.id.addFriendsCode); //加入好友
        FrameLayout adFrag2 = findViewById2(R.id.adFragmentMyCode);
        FrameLayout adFrag3 = findViewById2(R.id.adFragmentSCode);


        //设置选项
        kefuBar = findViewById2(R.id.sbKf);
        shareBar = findViewById2(R.id.sbFx); //分享
        sloganBar = findViewById2(R.id.sbZc); //让万年历更好
        aboutBar = findViewById2(R.id.sbGd); //关于
        xiaoshiBar = findViewById2(R.id.sb365); //365小时光APP
        versionText = findViewById2(R.id.tvVersion);
        bottomShareText = findViewById2(R.id.tvBottomShare);
        beianText = findViewById2(R.id.tvBeian);
        //顶部
        topBarView = findViewById2(R.id.vTop1);
        topBarLayout = findViewById2(R.id.vTop2);
        titleText = findViewById2(R.id.tvTitle);
        kefuImage = findViewById2(R.id.imgKefu);
        themeImage = findViewById2(R.id.imgTheme);
        setImage = findViewById2(R.id.imgSet);
        personalLiText = findViewById2(R.id.tvMyPersonLi); //个人历

        noticeBar = findViewById2(R.id.sbTz);
        vipImage = findViewById2(R.id.imgVip);

        // These views are registered through TextFormatter, while the ones below are wired one at
        // a time. Both groups end up in onClick.
        TextFormatter.setOnClickListeners(this, personalLiText, kefuBar, shareBar, sloganBar, aboutBar, xiaoshiBar, titleText,
                 familyText, baziText, kefuImage, addFriendsLayout, addFriendsCodeLayout, noticeBar);


        userVipImage.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        setImage.setOnClickListener(this);
        themeImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        todoText.setOnClickListener(this);
        habitText.setOnClickListener(this);
        eventText.setOnClickListener(this);
        widgetText.setOnClickListener(this);
        diyText.setOnClickListener(this);
        themeText.setOnClickListener(this);
        jishiText.setOnClickListener(this);


        // HomeClickListener codes 0 to 4 tell the listener which of these five views was tapped.
        bottomShareText.setOnClickListener(new HomeClickListener(this, 0));
        versionText.setText("当前版本V：" + AppUtils.getVersionName(getContext()));
        versionText.setOnClickListener(new HomeClickListener(this, 1));
        topImage.setOnClickListener(new HomeClickListener(this, 2));
        birthText.setOnClickListener(new HomeClickListener(this, 3));
        beianText.setOnClickListener(new HomeClickListener(this, 4));

        // The fragment itself is the pull-to-refresh listener.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //列表数据适配器
        leftAdAdapter = new HistoryAdapter(this, activity);
        leftAdRecycler.setAdapter(leftAdAdapter);
        //滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置监听
            contentScroll.setOnScrollChangeListener(new ScrollShadowListener(this,0));
        }
        /**********   接受消息 **********/
        int uid = AppSettings.instance.getLoginId();
        // The unread-message request runs only for a signed-in user and a present contact bar. Its
        // callback gets that bar and its label.
        if (uid != 0 && kefuBar != null) {
            WnlApi.getInstance().getMyAcceptMessages(1, uid, new AcceptMessageCallback(activity, kefuBar, "联系客服"));
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeBgEvent event) {
        themeBg = (String) AppSettings.instance.store.get("", "ThemeBg");
        if (!TextUtils.isEmpty(themeBg)) {
            AppUtils.loadBackground(themeBg, topImage, 0);
        } else {
            AppUtils.loadBackground("", topImage, 0);
            topImage.setBackgroundResource(R.color.theme_color_primary);
        }
    }
}
