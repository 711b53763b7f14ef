/*
 * Hosts the tabbed result screen: it reads selection and origin flags from the intent extras and
 * defers the rest of its setup through messageHandler. That setup runs when message 1001 arrives
 * 200 ms later. Birth fields start with fixed defaults that parseBirthInfo can overwrite from a
 * list of strings. Back navigation from the title bar or the back key goes through handleBack,
 * which either finishes or shows a confirmation dialog depending on cflag and isSave. The activity
 * opts into EventBus, reacts to refresh events by updating the VIP flag or reloading user info,
 * and in onDestroy clears pending messages, cancels API calls and unregisters.
 */
package com.galbetia.wnl.ui.zysm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.almanac3.ActivityMessageHandler;
import app.almanac3.BaziResultFragment;
import app.almanac3.BaziResultFragment2;
import app.almanac3.ClassicsResultFragment;
import app.almanac3.FortuneFragment;
import app.almanac3.FortuneResultFragment;
import app.almanac3.LiuyaoFragment;
import app.almanac3.LoginCallback2;
import app.almanac3.MeihuaResultFragment;
import app.almanac3.ResultCateFragment;
import app.almanac3.SmRecordCallback;
import app.api.WnlApi;
import app.base.BaseActivity;
import app.ui4.BaziDialog;
import event.MessageEvent;
import event.RefreshEvent;
import app.almanac.ui.PaipanFragment;
import settings.AppSettings;
import theme.PermissionDialog;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.CalendarFragment;
import com.galbetia.wnl.astrology.ui.FindTabFragment;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.DragFloatActionButton;
import com.galbetia.wnl.widget.HomeViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NewApi")
public class ActivityZysmCoreTab extends BaseActivity  {

    /**
     * Eleven titles, from basic info to member benefits.
     */
    public static final String[] TAB_TITLES = new String[]{
            "基础信息",
            "八字命盘",
            "古籍解读",
            "AI提示词",
            "分类详解",
            "易学拓展",
            "紫微排盘",
            "六爻排盘",
            "梅花排盘",
            "奇门排盘",
            "会员福利",
    };

    /**
     * 选择的MULTI条目及 副条目
     */
    public String selectPos;
    public String selectPos2;

    /**
     * handleBack finishes at once when this is "record" or isSave is non-empty; otherwise it asks
     * first.
     */
    public String cflag = "";
    public String isSave = "";
    public int currentTab;
    public RespSmRecode.SmRecode smRecord;

    public BaziResultFragment2 baziResultFragment2;
    public BaziResultFragment baziResultFragment;
    public ResultCateFragment resultCateFragment;
    public FortuneResultFragment fortuneResultFragment;
    public ClassicsResultFragment classicsResultFragment;

    /**
     * Defaults used until parseBirthInfo replaces them; all values are strings, like the fields in
     * the result activity.
     */
    public String year = "2017";
    public String month = "10";
    public String day = "18";
    public String hour = "12";
    public String minute = "18";
    public String personName = "";
    public String gender = "男";
    /** Birthplace longitude and latitude as text ("" when unknown), and the place's name. */
    public String longitude = "";
    public String latitude = "";
    public String areaName = "";


    public final String infoA = "";

    public String infoB = "";

    public final String infoC = "";

    public FindTabFragment findTabFragment;
    public LiuyaoFragment liuyaoFragment;
    public MeihuaResultFragment meihuaResultFragment;
    public PaipanFragment paipanFragment;
    public FortuneFragment fortuneFragment;

    /**
     * Lets callers skip UI work once the activity is finishing or already destroyed.
     */
    public static boolean isActivityGone(ActivityZysmCoreTab activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_zysmcore_tab;
    }

    public ActivityMessageHandler messageHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the delayed message is posted; onDestroy removes anything still queued on
        // it.
        this.messageHandler = new ActivityMessageHandler(this);
        LinearLayout mainView = findViewById(R.id.fl_main);
        TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);
        this.floatButton = findViewById(R.id.fBtn);

        setTitle("运程精批");
        setTitleBarText("切换档案");

        // 获取参数
        Bundle bundle = getIntent().getExtras();
        // Without extras, cflag and isSave keep "" and the selections stay null; a present bundle
        // lacking a key yields null, which TextUtils.isEmpty in handleBack treats as empty.
        if (bundle != null) {
            selectPos = bundle.getString("selectPos");
            selectPos2 = bundle.getString("selectPos2");
            cflag = bundle.getString("cflag");
            isSave = bundle.getString("isSave");
        }


        // The rest of the setup happens when the handler receives 1001; if the activity is
        // destroyed within 200 ms, the message is removed and never handled.
        this.messageHandler.sendEmptyMessageDelayed(1001, 200);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    public DragFloatActionButton floatButton;

    @Override
    public void onClick(View v) {

    }

    /**
     * Five or more entries set all fields; exactly four set date and hour and force minute to "0",
     * so ["1990","5","3","8"] gives minute "0". Fewer than four leave every field unchanged.
     */
    public final void parseBirthInfo(final ArrayList<String> bazi) {
        if (bazi.size() > 4) {
            this.year = bazi.get(0);
            this.month = bazi.get(1);
            this.day = bazi.get(2);
            this.hour = bazi.get(3);
            this.minute = bazi.get(4);
        } else if (bazi.size() > 3) {
            this.year = bazi.get(0);
            this.month = bazi.get(1);
            this.day = bazi.get(2);
            this.hour = bazi.get(3);
            this.minute = "0";
        }
    }

    public CalendarFragment calendarFragment;

    public HomeViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public final void onLeftClick(TitleBar titleBar) {
        handleBack();
    }

    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        // The dialog reports its choice through an SmRecordCallback bound to this activity.
        BaziDialog dialog = new BaziDialog(this);
        dialog.dialogHelper = new SmRecordCallback(ActivityZysmCoreTab.this);
        dialog.create().show();
    }

    public final void handleBack() {
        if (!TextUtils.isEmpty(cflag) && "record".equals(cflag)) {
            finish();
        } else if (TextUtils.isEmpty(isSave)) {
            PermissionDialog dialog = new PermissionDialog(this);
            dialog.actionHandler = new MultiActionHandler(3, this);
            dialog.create().show();
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops a still-pending 1001 message from running setup on a destroyed activity.
        if (this.messageHandler != null) {
            this.messageHandler.removeCallbacksAndMessages(null);
        }
        WnlApi.cancelAll();
        // Unregisters only when registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key with true prevents the default finish, leaving the decision to
        // handleBack.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public int loginState;
    public RespLogin.LoginBean loginBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // An event carrying login data only updates the VIP flag, setting it to "0" when the VIP
        // period is valid, and returns without fetching user info.
        if (event.login != null) {
            if (TimeAndVipUtil.isVipValid(event.login)) {
                AppSettings.instance.setVipFlag("0");
            }
            return;
        }
        loginState = AppSettings.instance.getLoginState();
        // A zero state skips the request; any other state shows a delayed loading indicator and
        // passes the state as both of the first two arguments, with LoginCallback2 handling the
        // reply.
        if (this.loginState != 0) {
            showLoadingDelayed("");
            WnlApi.getInstance().getUserInfo(loginState, loginState, new LoginCallback2(this));
        }
    }

    /**
     * Registered for MessageEvent but ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
    }

}
