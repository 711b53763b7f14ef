/*
 * Main screen: a ViewPager of three to six fragment pages, a bottom bar of six tab layouts and a
 * draggable floating button. onCreate reads three stored switches to decide which optional pages
 * exist. It builds the page list and a tabIndexMap from tab layout to page index in the same
 * order, then restores the last page and styles the selected tab through updateTabSelection. The
 * floating button's position is written to settings when the screen pauses or saves state, unless
 * floatPosFrozen is set. The screen also requests an ad list, restyles on refresh events and can
 * receive a widget ad from its intent.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.KeyboardVisibilityHelper;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.HomeViewPager;
import app.api.WnlApi;
import app.almanac2.ClickDispatcher;
import app.base.BaseActivity;
import app.base.TabPagerAdapter;
import app.calendar.notify.CalendarNotifier;
import app.ui2.TextFormatter;
import app.ui4.AdDialog;
import app.ui4.VipPayDialog;
import app.work.migration.ToastUtil;
import compat.ColorCompat;
import event.RefreshEvent;
import config.AppConfig;
import settings.AppSettings;
import theme.ColorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;

public final class AcHome extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public HomeYijiFragment homeFragment;
    /**
     * Copied from the HomeRemind setting in onCreate; the remind page and its tab exist only when
     * this is 1.
     */
    public int remindEnabled;
    /**
     * Copied from the HomeGongju setting, default 1; the tool page and its tab exist only when
     * this is 1.
     */
    public int toolEnabled;
    public FindHomeFragment toolFragment;
    /**
     * The tab layout chosen in onCreate. onEventMainThread restyles it after a theme refresh.
     */
    public View selectedTab;

    /**
     * The six label views, in the same order as tabLayouts; updateTabSelection resets all of them
     * before highlighting one.
     */
    public final ArrayList tabTextViews = new ArrayList();
    public HomeViewPager viewPager;
    /**
     * Replaced in onCreate by the real page count, from 3 to 6. That count bounds the restored
     * page and sets the off-screen limit.
     */
    public int tabCount = 5;
    /**
     * Maps each visible tab layout to its page index; hidden tabs get no entry.
     */
    public final HashMap tabIndexMap = new HashMap();
    public LinearLayout bottomBar;
    public LinearLayout tabSyLayout, tabHlLayout, tabWtLayout, tabQzLayout, tabGjLayout, tabPsLayout;
    public RoundTextView tabSyText, tabHlText, tabWtText, tabQzText, tabGjText, tabPsText;
    public ImageView floatButton;
    /**
     * When set, it replaces the theme color as the selected label's background.
     */
    public BitmapDrawable selectedBackground;

    //设置两个天气的界面
    public WeatherFragment4 homeWeatherFragment;
    public WeatherFragment2 homeWeatherAltFragment;
    public AdTabFragment huangliFragment;
    public QuanziTabFragment remindFragment;
    public MyFragment gongjuFragment;
    /**
     * Copied from the HomeWeather setting, default 0; the weather page and its tab exist only when
     * this is 1.
     */
    public int weatherEnabled;
    public RespAd.AdMsg wnlAd;
    public RoundImageView switchImage;
    /**
     * While true, saveFloatPosition writes nothing, so the stored position stays as it was.
     */
    public boolean floatPosFrozen = false;
    /**
     * The six bottom tab layouts; each one gets the shared click listener in onCreate.
     */
    public final ArrayList tabLayouts = new ArrayList();

    /**
     * Makes the given layout's tab look selected. All six labels first return to the normal style:
     * transparent, 14 dp and regular. A null tab stops there with none highlighted. A matching
     * layout's label then turns white on the theme color, at 15 dp and bold. The switch image is
     * then shown, and only the first tab recolors it with the theme color. A layout that is none
     * of the six highlights no label but still shows the switch image.
     */
    public final void updateTabSelection(View tab) {
        int normalColor = ColorCompat.getColor(this, R.color.tabcolor_bottom_txt);
        for (RoundTextView tv : (ArrayList<RoundTextView>) this.tabTextViews) {
            tv.setBackgroundColor(ColorCompat.getColor(this, android.R.color.transparent));
            tv.setTextColor(normalColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            tv.setTypeface(null, Typeface.NORMAL);
        }
        if (tab == null) {
            return;
        }
        RoundTextView selectedTab = null;
        if (tab == this.tabSyLayout) {
            selectedTab = tabSyText;
        } else if (tab == this.tabHlLayout) {
            selectedTab = tabHlText;
        } else if (tab == this.tabWtLayout) {
            selectedTab = tabWtText;
        } else if (tab == this.tabQzLayout) {
            selectedTab = tabQzText;
        } else if (tab == this.tabGjLayout) {
            selectedTab = tabGjText;
        } else if (tab == this.tabPsLayout) {
            selectedTab = tabPsText;
        }
        if (selectedTab != null) {
            selectedTab.setTextColor(ColorCompat.getColor(this, R.color.white));
            selectedTab.setBackgroundColor(ColorUtil.getThemeColor(this, R.color.theme_color_primary));
            selectedTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            selectedTab.setTypeface(null, Typeface.BOLD);
            // Applied after the color, so a set drawable wins over it.
            BitmapDrawable bitmapDrawable = this.selectedBackground;
            if (bitmapDrawable != null) {
                selectedTab.setBackgroundDrawable(bitmapDrawable);
            }
        }
        this.switchImage.setVisibility(View.VISIBLE);
        if (tab == this.tabSyLayout) {
            int o = ColorUtil.getThemeColor(this, R.color.theme_color_primary);
            this.switchImage.setBackgroundColor(o);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Puts the floating button in the bottom-right corner, 16 dp from the right edge and 116 dp
     * above the screen's bottom, then stores that spot. Example at density 3 on a 1080 by 2340
     * screen with a 150 px square button: the margins are 48 and 300 px, so x = 1080 − 150 − 48 =
     * 882 and y = 2340 − 150 − 48 − 300 = 1842. The button's measured size is used, so it must
     * already be laid out.
     */
    public final void placeFloatButton() {
        float dpToPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics());
        int rightMargin = (int) dpToPx;
        int rightMargin2 = rightMargin;
        float x = (getResources().getDisplayMetrics().widthPixels - this.floatButton.getWidth()) - rightMargin2;
        float dpToPx2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, getResources().getDisplayMetrics());
        int bottomMargin = (int) dpToPx2;
        int bottomMargin2 = bottomMargin;
        // y is clamped at 0, so a screen shorter than the button plus margins does not push it
        // above the top.
        float y = Math.max(0.0f, ((getResources().getDisplayMetrics().heightPixels - this.floatButton.getHeight()) - rightMargin2) - bottomMargin2);
        this.floatButton.setX(x);
        this.floatButton.setY(y);
        saveFloatPosition();
    }

    /**
     * Writes the button's current x and y as Float values to the float_btn_x and float_btn_y
     * preferences, each clamped to at least 0. Nothing is written while floatPosFrozen is true.
     */
    public final void saveFloatPosition() {
        if (this.floatPosFrozen) {
            return;
        }
        float x = Math.max(0.0f, this.floatButton.getX());
        float y = Math.max(0.0f, this.floatButton.getY());
        AppSettings appSettings = AppConfig.settings;
        Float valueOf = Float.valueOf(x);
        appSettings.target.putPreference(valueOf, "float_btn_x");
        Float valueOf2 = Float.valueOf(y);
        appSettings.target.putPreference(valueOf2, "float_btn_y");
    }

    /**
     * Routes an ad by its code text. A null or empty code shows the plain ad dialog. A code
     * containing 强制跳转 opens the message's URL and title as a web page; it is checked first, so a
     * code holding both phrases goes there. A code containing 我的会员 opens the VIP pay dialog only
     * when the user is not VIP and the account state is not 0. Otherwise it falls through to the
     * plain ad dialog, like any other code.
     */
    public final void handleAdMsg(RespAd.AdMsg msg) {
        String code = msg.getCode();
        if (!TextUtils.isEmpty(code)) {
            if (code.contains("强制跳转")) {
                AdNavigator.openWebUrl(this, msg.getUrl(), msg.getTitle());
            } else if (code.contains("我的会员") && !TimeAndVipUtil.isVip() && AppConfig.settings.getAccountState() != 0) {
                new VipPayDialog(this).build().show();
            } else {
                new AdDialog(this, msg).build().show();
            }
        } else {
            new AdDialog(this, msg).build().show();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving here keeps the last dragged position once the screen leaves the foreground.
        saveFloatPosition();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.content_frame2;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Also saved with the instance state, so the position is stored even if the screen is torn
        // down afterwards.
        saveFloatPosition();
    }

    @Override
    public final void onDestroy() {
        // Checked first so that only a registered screen is unregistered.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        WnlApi.cancelAll();
    }

    /**
     * Runs on the main thread for each RefreshEvent. It reapplies the theme, then restyles the
     * remembered tab so its colors follow the new theme.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        ColorUtil.applyTheme(this, null);
        updateTabSelection(this.selectedTab);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When never stored, the three switches default to weather off, remind off and tool on.
        AppSettings appSettings = AppConfig.settings;
        Integer weatherEnabled = 0;
        weatherEnabled = (Integer) appSettings.target.getPreference(weatherEnabled, "HomeWeather");
        this.weatherEnabled = weatherEnabled.intValue();
        Integer remindEnabled = 0;
        remindEnabled = (Integer) appSettings.target.getPreference(remindEnabled, "HomeRemind");
        this.remindEnabled = remindEnabled.intValue();
        Integer toolEnabled = 1;
        toolEnabled = (Integer) appSettings.target.getPreference(toolEnabled, "HomeGongju");
        this.toolEnabled = toolEnabled.intValue();
        this.viewPager = findViewById(R.id.vp_home_pager);
        this.bottomBar = findViewById(R.id.ll_bb);
        this.tabSyLayout = findViewById(R.id.ll_bb_sy);
        this.tabSyText = findViewById(R.id.tv_bb_sy);
        this.tabHlLayout = findViewById(R.id.ll_bb_hl);
        this.tabHlText = findViewById(R.id.tv_bb_hl);
        this.tabWtLayout = findViewById(R.id.ll_bb_wt);
        this.tabWtText = findViewById(R.id.tv_bb_wt);
        this.tabQzLayout = findViewById(R.id.ll_bb_qz);
        this.tabQzText = findViewById(R.id.tv_bb_qz);
        this.tabPsLayout = findViewById(R.id.ll_bb_ps);
        this.tabPsText = findViewById(R.id.tv_bb_ps);
        this.floatButton = findViewById(R.id.fBtn);
        this.switchImage = findViewById(R.id.imgSw);
        this.tabGjLayout = findViewById(R.id.ll_bb_gj);
        this.tabGjText = findViewById(R.id.tv_bb_gj);
        // Both lists keep one tab order: Sy, Hl, Wt, Qz, Gj, Ps.
        this.tabLayouts.add(this.tabSyLayout);
        this.tabLayouts.add(this.tabHlLayout);
        this.tabLayouts.add(this.tabWtLayout);
        this.tabLayouts.add(this.tabQzLayout);
        this.tabLayouts.add(this.tabGjLayout);
        this.tabLayouts.add(this.tabPsLayout);
        this.tabTextViews.add(this.tabSyText);
        this.tabTextViews.add(this.tabHlText);
        this.tabTextViews.add(this.tabWtText);
        this.tabTextViews.add(this.tabQzText);
        this.tabTextViews.add(this.tabGjText);
        this.tabTextViews.add(this.tabPsText);
        // The touch listener and the posted task both get this activity. Posting defers the task
        // until the button is attached to the window.
        FloatingButtonTouchListener floatingButtonLsn = new FloatingButtonTouchListener(this);
        this.floatButton.setOnTouchListener(floatingButtonLsn);
        this.floatButton.post(new HomeTask(this, 1));
        // Each fragment is created only while its field is still null.
        if (this.homeFragment == null) {
            HomeYijiFragment homeYijiFragment = new HomeYijiFragment();
            this.homeFragment = homeYijiFragment;
        }
        if (this.huangliFragment == null) {
            AdTabFragment adTabFragment = new AdTabFragment();
            this.huangliFragment = adTabFragment;
        }
        // Both weather fragments are built with isShowBack set to false, but only one of them
        // becomes a page.
        if (this.weatherEnabled == 1) {
            if (this.homeWeatherFragment == null) {
                WeatherFragment4 weatherFragment = new WeatherFragment4();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowBack", false);
                weatherFragment.setArguments(bundle);
                this.homeWeatherFragment = weatherFragment;
            }
            if (this.homeWeatherAltFragment == null) {
                WeatherFragment2 weatherFragment2 = new WeatherFragment2();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isShowBack", false);
                weatherFragment2.setArguments(bundle2);
                this.homeWeatherAltFragment = weatherFragment2;
            }
        }
        if (this.remindEnabled == 1 && this.remindFragment == null) {
            this.remindFragment = new QuanziTabFragment();
        }
        if (this.toolEnabled == 1 && this.toolFragment == null) {
            this.toolFragment = new FindHomeFragment();
        }
        if (this.gongjuFragment == null) {
            MyFragment myFragment = new MyFragment();
            this.gongjuFragment = myFragment;
        }
        // Page order is fixed: the two pages that always exist, then weather, remind and tool when
        // enabled, then the last page. tabIndexMap below follows this same order.
        ArrayList pages = new ArrayList();
        pages.add(this.homeFragment);
        pages.add(this.huangliFragment);
        if (this.weatherEnabled == 1) {
            // TimeAndVipUtil.isCaiyunShown picks WeatherFragment2 when true and WeatherFragment4
            // otherwise.
            pages.add(TimeAndVipUtil.isCaiyunShown() ? this.homeWeatherAltFragment : this.homeWeatherFragment);
        }
        if (this.remindEnabled == 1) {
            pages.add(this.remindFragment);
        }
        if (this.toolEnabled == 1) {
            pages.add(this.toolFragment);
        }
        pages.add(this.gongjuFragment);
        // The count runs from 3, with every switch off, to 6, with every switch on.
        this.tabCount = pages.size();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.setFragments((Fragment[]) pages.toArray(new Fragment[0]));
        this.viewPager.setAdapter(tabPagerAdapter);
        // A limit equal to the page count keeps every page in memory.
        this.viewPager.setOffscreenPageLimit(this.tabCount);
        this.viewPager.addOnPageChangeListener(new PageChangeHandler(this, 0));
        this.tabSyLayout.setVisibility(View.VISIBLE);
        this.tabHlLayout.setVisibility(View.VISIBLE);
        // Optional tabs are hidden with GONE, so the bar leaves no gap where they would be.
        this.tabWtLayout.setVisibility(this.weatherEnabled == 1 ? View.VISIBLE : View.GONE);
        this.tabQzLayout.setVisibility(this.remindEnabled == 1 ? View.VISIBLE : View.GONE);
        this.tabGjLayout.setVisibility(this.toolEnabled == 1 ? View.VISIBLE : View.GONE);
        this.tabPsLayout.setVisibility(View.VISIBLE);
        // Indices follow the order the pages were added, so each tab maps to its own page.
        // Example: weather 0, remind 1 and tool 1 give Sy 0, Hl 1, Qz 2, Gj 3, Ps 4 and a tabCount
        // of 5.
        this.tabIndexMap.clear();
        this.tabIndexMap.put(this.tabSyLayout, 0);
        this.tabIndexMap.put(this.tabHlLayout, 1);
        int nextIdx = 2;
        if (this.weatherEnabled == 1) {
            this.tabIndexMap.put(this.tabWtLayout, 2);
            nextIdx++;
        }
        if (this.remindEnabled == 1) {
            this.tabIndexMap.put(this.tabQzLayout, Integer.valueOf(nextIdx));
            nextIdx++;
        }
        if (this.toolEnabled == 1) {
            this.tabIndexMap.put(this.tabGjLayout, Integer.valueOf(nextIdx));
            nextIdx++;
        }
        this.tabIndexMap.put(this.tabPsLayout, Integer.valueOf(nextIdx));
        // One dispatcher serves all six layouts, hidden ones included.
        View.OnClickListener layoutClickListener = new ClickDispatcher(1, this);
        Iterator it = this.tabLayouts.iterator();
        while (it.hasNext()) {
            View layout = (View) it.next();
            layout.setOnClickListener(layoutClickListener);
        }
        // The helper's activity and root view are set before it is registered for application
        // lifecycle callbacks and for global layouts of the content view.
        KeyboardVisibilityHelper keyboardHelper = new KeyboardVisibilityHelper();
        keyboardHelper.activity = this;
        keyboardHelper.rootView = findViewById(android.R.id.content);
        keyboardHelper.activity.getApplication().registerActivityLifecycleCallbacks(keyboardHelper);
        keyboardHelper.rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardHelper);
        // getIdentifier returns 0 when the resource does not exist, so the size is read only for a
        // positive id.
        int statusBarId = keyboardHelper.activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            int statusBarResPx = keyboardHelper.activity.getResources().getDimensionPixelSize(statusBarId);
        }
        keyboardHelper.home = this;
        WnlApi.getInstance();
        HomeAdCallback2 adCallback = new HomeAdCallback2(this);
        // Requests the ad list for the wnl_maintab slot; the reply goes to HomeAdCallback2.
        WnlApi.getAdvertList("wnl_maintab", adCallback);
        // HomeTask with selector 0 runs two seconds after creation.
        TextFormatter.postDelayed(this, new HomeTask(this, 0), 2000L);
        if (getIntent() != null) {
            // A widget may start this screen with an ad under wnl_appwidgetad. A non-empty code
            // shows a toast naming it and schedules HomeTask with selector 2 three seconds later.
            this.wnlAd = (RespAd.AdMsg) getIntent().getSerializableExtra("wnl_appwidgetad");
            if (this.wnlAd != null && !TextUtils.isEmpty(this.wnlAd.getCode())) {
                ToastUtil.show("正在进入： " + this.wnlAd.getCode());
                TextFormatter.postDelayed(this, new HomeTask(this, 2), 3000L);
            }
        }
        AppUtils.onHomeCreated();
        AppSettings appSettings2 = AppConfig.settings;
        Integer homePos = 0;
        // Restores the last page. A stored value not below tabCount is ignored and the pager stays
        // on page 0; for example, 5 is ignored when only 4 pages exist.
        homePos = (Integer) appSettings2.target.getPreference(homePos, "homepos");
        int lastPosition = homePos.intValue();
        if (lastPosition < this.tabCount) {
            this.viewPager.setCurrentItem(lastPosition);
        }
        // Only a stored position of 0 selects the first tab; any other value, in range or not,
        // highlights the second tab layout.
        this.selectedTab = lastPosition == 0 ? this.tabSyLayout : this.tabHlLayout;
        updateTabSelection(this.selectedTab);
        CalendarNotifier.refreshNotification(this);
        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        com.galbetia.wnl.astrology.ui.HomeBackCallback callback = new com.galbetia.wnl.astrology.ui.HomeBackCallback(1, this);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
