/*
 * Hosts a single page chosen by the "flag" intent extra, so one activity can open many screens.
 * onCreate reads the extras into flag, uid, param and smRecord, sets the title and the title bar's
 * right action, builds the page in a large switch, and then registers and shows it through the
 * PageState held in fragmentSwitcher. A flag with no case of its own is passed to AdNavigator as
 * an ad code. onRightClick uses the same flag and param to decide between sharing text and opening
 * the VIP date-picking screen. When the activity finishes, onStop detaches the page and drops it
 * from the PageState list.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Lunar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.PageState;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.ads.ModuleHomeFragment;
import app.ads.WnlModuleFragment;
import app.almanac.AlmanacFragment;
import app.almanac.DirectionFragment;
import app.almanac.FolkAlmanacFragment;
import app.almanac.NineStarFragment;
import app.almanac.SanfuFragment;
import app.almanac.ShengxiaoChongshaFragment;
import com.galbetia.wnl.astrology.ui.ShengxiaoFragment;
import app.almanac.ShichenHealthFragment;
import app.almanac.ShuJiuFragment;
import app.almanac.ZeriFragment;
import app.almanac.ZodiacFragment;
import app.almanac3.BaziFragment;
import app.almanac3.SendCardFragment;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dream.DreamHomeFragment;
import app.dream.DreamResultFragment;
import app.dream.DreamSearchFragment;
import app.dalroza.LifuFragment;
import app.naming.NameFormFragment;
import app.naming.NameFragment;
import app.star.StarHomeFragment;
import horoscope.ShengxiaoDetailFragment;

import java.util.ArrayList;

/**
 * Turns off lint's new-API check for the whole class, which covers the Context.getDrawable(int)
 * call in setRightIcon.
 */
@SuppressLint("NewApi")
public class AcNormalFragment extends BaseActivity {
    /**
     * Page built in onCreate. The show step in onCreate attaches it to the fragment container, and
     * onStop removes it again.
     */
    public BaseFragment currentFragment;
    /**
     * Key from the "flag" extra. It picks the page, the title and what the right action does.
     * onCreate puts "黄历" back when the extra is missing or empty, so the switches never see null.
     */
    public String flag = "黄历";
    /**
     * From the "uid" extra, with a default of 1. It becomes gid for the attention and fan lists
     * and userId for the user detail page.
     */
    public int uid;
    /**
     * Free-form value from the "param" extra. Calendar pages read it as a date, "生日密码" as a
     * birthday and "生肖详解" as a zodiac name.
     */
    public String param = "";
    /**
     * From the "mBaziUser" extra. It is handed to NameFragment only when present.
     */
    public RespSmRecode.SmRecode smRecord;
    public TintLinearLayout toolbarLayout;
    /**
     * Holds the activity, the container id, the list of pages and the page now shown. The show
     * step and onStop both act only when activity is set and containerId is non-zero.
     */
    public PageState fragmentSwitcher;
    /**
     * Passed only to the default share task in onRightClick.
     */
    public TintLinearLayout swipeContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.normalfragment;
    }

    @Override
    public final void onRightClick(TitleBar titleBar) {
        // Only "生日密码" and "择日" have their own right actions. Every other flag shares the download
        // text.
        switch (flag) {
            case "生日密码":
                if (!TextUtils.isEmpty(param)) {
                    // The month and day are the last two "-"-separated parts: "5-12" (as the app opens the page) and
                    // "1990-05-12" both give the month and the day.
                    String[] split = param.split("-");
                    // The share text begins with param itself, then the link. The month and day
                    // query values come from the last two parts, so "1990-05-12" gives month=05
                    // and day=12.
                    ShareTask shareTask = new ShareTask(AcNormalFragment.this, param + "生日密码，点击查看：http://h5.calendar.example:8091/brithday/birthdayPassword.html?" + "month=" + split[split.length - 2] + "&day=" + split[split.length - 1]);
                    shareTask.execute("");
                } else {
                    // With no birthday, the same link is shared with an empty query and no leading
                    // date.
                    ShareTask shareTask = new ShareTask(AcNormalFragment.this, "生日密码，点击查看：http://h5.calendar.example:8091/brithday/birthdayPassword.html?");
                    shareTask.execute("");
                }
                break;
            case "择日":
                // The right action opens the VIP page instead of sharing. This matches the
                // transparent icon and "专业择吉💎" text set in onCreate.
                openActivity(ActivityJiriDetailVip.class);
                break;
            default:
                // Unlike the menu share item, this task also receives swipeContainer.
                ShareTask shareTask = new ShareTask(AcNormalFragment.this, "选好日子就上晴空日历，晴空日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html", swipeContainer);
                shareTask.execute("");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up before the switch, because several cases hide toolbarLayout.
        swipeContainer = findViewById(R.id.swipe_container);
        FrameLayout fragmentRoot = findViewById(R.id.fragment);
        toolbarLayout = findViewById(R.id.ll_toolbar);

        // PageState is built once, with this activity and R.id.fragment as the container. Both are
        // needed by the show step below and by onStop.
        if (fragmentSwitcher == null) {
            PageState pageState = new PageState();
            pageState.activity = this;
            pageState.containerId = R.id.fragment;
            pageState.fragments = new ArrayList<>();
            fragmentSwitcher = pageState;
        }

        // getStringExtra returns null for a missing key, which the isEmpty check below also
        // covers.
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            uid = getIntent().getIntExtra("uid", 1);
            param = getIntent().getStringExtra("param");
            smRecord = (RespSmRecode.SmRecode) getIntent().getSerializableExtra("mBaziUser");
        }
        // TextUtils.isEmpty treats null and "" alike, so both fall back to "黄历".
        if (TextUtils.isEmpty(flag)) flag = "黄历";
        // Sets the flag as the default title. Some cases below overwrite it with their own.
        setTitle(flag);
        // The toolbar starts visible. Pages that draw their own header ("黄历", "佛历", "道历", "天气",
        // "个人历" and others) set it to GONE in their case.
        toolbarLayout.setVisibility(View.VISIBLE);
        // Share icon and word by default. The "择日" branch swaps them for a transparent drawable and its own text.
        setRightIcon(R.drawable.sh_share2);
        setRightText("分享");
        // Each case builds currentFragment and may change the title or the right action. Several
        // flags share one case, and unknown flags reach default.
        switch (flag) {
            case "让中智万年历更好":
                currentFragment = new ImproveAppFragment();
                break;
            case "黄历九宫飞星": {
                // The page gets today's date. If the first call returns empty, the date is asked
                // for once more.
                String res6 = AppUtils.getCurrentDate();
                NineStarFragment mNineStarFragment = new NineStarFragment();
                if (TextUtils.isEmpty(res6)) {
                    mNineStarFragment.dateString = AppUtils.getCurrentDate();
                } else {
                    mNineStarFragment.dateString = res6;
                }
                currentFragment = mNineStarFragment;
                break;
            }
            case "星座每日运势":
            case "星座运":
            case "星座运势":
                // Three fortune flags open the same page under the shared title "个人运势".
                setTitle("个人运势");
                currentFragment = new StarHomeFragment();
                break;
            case "黄历时辰养生":
                // Built from the current time key, which the time-based almanac cases read from
                // AppUtils.
                currentFragment = ShichenHealthFragment.fromKey(AppUtils.getCurrentTimeKey());
                break;
            case "黄历时辰宜忌":
            case "时辰宜忌":
                currentFragment = AlmanacFragment.newInstance(AppUtils.getCurrentTimeKey());
                break;
            case "黄历民俗相关": {
                String res = AppUtils.getCurrentDate();
                FolkAlmanacFragment mFolkAlmanacFragment = new FolkAlmanacFragment();
                if (TextUtils.isEmpty(res)) {
                    mFolkAlmanacFragment.selectedDate = AppUtils.getCurrentDate();
                } else {
                    mFolkAlmanacFragment.selectedDate = res;
                }
                currentFragment = mFolkAlmanacFragment;
                break;
            }
            case "黄历生肖冲煞": {
                String res10 = AppUtils.getCurrentDate();
                ShengxiaoChongshaFragment mShengxiaoChongshaFragment = new ShengxiaoChongshaFragment();
                if (TextUtils.isEmpty(res10)) {
                    mShengxiaoChongshaFragment.dateString = AppUtils.getCurrentDate();
                } else {
                    mShengxiaoChongshaFragment.dateString = res10;
                }
                currentFragment = mShengxiaoChongshaFragment;
                break;
            }
            case "黄历编辑模块":
                currentFragment = new WnlModuleFragment();
                break;
            case "黄历财喜方位": {
                String res11 = AppUtils.getCurrentDate();
                DirectionFragment mDirectionFragment = new DirectionFragment();
                if (TextUtils.isEmpty(res11)) {
                    mDirectionFragment.date = AppUtils.getCurrentDate();
                } else {
                    mDirectionFragment.date = res11;
                }
                currentFragment = mDirectionFragment;
                break;
            }
            case "佛历": {
                // Full-screen calendar. An empty param becomes today's date, and the date is
                // passed as the "selectTime" argument.
                toolbarLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(param)) {
                    param = AppUtils.getCurrentDate();
                }
                HomeCalendarFragment mHomeCalendarFragment = new HomeCalendarFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("selectTime", param);
                mHomeCalendarFragment.setArguments(bundle3);
                currentFragment = mHomeCalendarFragment;
                break;
            }
            case "农历":
                currentFragment = new MonthCalendarFragment();
                break;
            case "关注": {
                AttentionListFragment attentionListFragment = new AttentionListFragment();
                // The same list page serves "关注" with flag 0 and "粉丝" with flag 1. In both cases
                // it is scoped by gid = uid.
                attentionListFragment.gid = uid;
                attentionListFragment.flag = 0;
                currentFragment = attentionListFragment;
                break;
            }
            case "古历": {
                // The year comes from a Lunar built with no arguments and is passed as the "year"
                // argument.
                int year = new Lunar().getYear();
                YearDetailFragment mYearDetailFragment = new YearDetailFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putInt("year", year);
                mYearDetailFragment.setArguments(bundle4);
                currentFragment = mYearDetailFragment;
                break;
            }
            case "发现":
                currentFragment = new FindTabFragment();
                break;
            case "天气": {
                toolbarLayout.setVisibility(View.GONE);
                // The weather page depends on TimeAndVipUtil.isCaiyunShown(). Both variants get
                // isShowBack = true and hide the activity toolbar.
                if (TimeAndVipUtil.isCaiyunShown()) {
                    WeatherFragment2 mWeatherFragment2 = new WeatherFragment2();
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isShowBack", true);
                    mWeatherFragment2.setArguments(bundle1);
                    currentFragment = mWeatherFragment2;
                } else {
                    WeatherFragment4 mWeatherFragment4 = new WeatherFragment4();
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isShowBack", true);
                    mWeatherFragment4.setArguments(bundle1);
                    currentFragment = mWeatherFragment4;
                }
                break;
            }
            case "待办":
                currentFragment = new TodoFragment();
                break;
            case "择日":
                setTitle("择日");
                // Replaces the default share icon and text, so the right action reads as the entry
                // to the VIP page opened in onRightClick.
                setRightIcon(R.drawable.touming);
                setRightText("专业择吉💎");
                currentFragment = new app.almanac2.AlmanacFragment();
                break;
            case "搜索":
                currentFragment = new AdSearchFragment();
                break;
            case "档案":
            case "送祝福":
                currentFragment = new ArchiveFragment();
                break;
            case "粉丝": {
                AttentionListFragment attentionListFragment = new AttentionListFragment();
                attentionListFragment.gid = uid;
                attentionListFragment.flag = 1;
                currentFragment = attentionListFragment;
                break;
            }
            case "解梦":
            case "周公解梦":
                currentFragment = new DreamHomeFragment();
                break;
            case "道历": {
                // Same flow as "佛历", but it opens HomeCalendarFragment2 with the date as
                // "selectTime".
                toolbarLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(param)) param = AppUtils.getCurrentDate();
                HomeCalendarFragment2 mHomeCalendarFragment2 = new HomeCalendarFragment2();
                Bundle bundle5 = new Bundle();
                bundle5.putString("selectTime", param);
                mHomeCalendarFragment2.setArguments(bundle5);
                currentFragment = mHomeCalendarFragment2;
                break;
            }
            case "黄历": {
                // This is the default page. The date defaults to today and showStatusBar is true.
                // "老黄历" keeps the toolbar, sets no date and turns the status bar off.
                toolbarLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(param)) {
                    param = AppUtils.getCurrentDate();
                }
                DayCalendarFragment mDayCalendarFragment = new DayCalendarFragment();
                if (!TextUtils.isEmpty(param)) {
                    mDayCalendarFragment.selectedDate = param;
                }
                mDayCalendarFragment.showStatusBar = true;
                currentFragment = mDayCalendarFragment;
                break;
            }
            case "24节气":
                currentFragment = new JieqiFragment();
                break;
            case "三伏天": {
                SanfuFragment mSanfuFragment = new SanfuFragment();
                if (TextUtils.isEmpty("")) {
                    mSanfuFragment.dateString = AppUtils.getCurrentDate();
                } else {
                    mSanfuFragment.dateString = "";
                }
                currentFragment = mSanfuFragment;
                break;
            }
            case "个人历":
                toolbarLayout.setVisibility(View.GONE);
                currentFragment = new PersonalCalendarFragment();
                break;
            case "数九天": {
                ShuJiuFragment mShuJiuFragment = new ShuJiuFragment();
                if (TextUtils.isEmpty("")) {
                    mShuJiuFragment.date = AppUtils.getCurrentDate();
                } else {
                    mShuJiuFragment.date = "";
                }
                currentFragment = mShuJiuFragment;
                break;
            }
            case "易解名":
            case "姓名测试":
                // NameFragment receives the passed-in record only when the "mBaziUser" extra was
                // present.
                if (smRecord != null) {
                    NameFragment nameFragment = new NameFragment();
                    nameFragment.smRecord = smRecord;
                    currentFragment = nameFragment;
                } else {
                    currentFragment = new NameFragment();
                }
                break;
            case "易起名":
            case "好名精选":
                currentFragment = new EventTabFragment();
                break;
            case "老黄历": {
                DayCalendarFragment mDayCalendarFragment = new DayCalendarFragment();
                mDayCalendarFragment.showStatusBar = false;
                currentFragment = mDayCalendarFragment;
                break;
            }
            case "记事本": {
                FraEventList mFraEventList = new FraEventList();
                Bundle bundle = new Bundle();
                // The event list is opened with a "notetype" argument of 4.
                bundle.putInt("notetype", 4);
                mFraEventList.setArguments(bundle);
                currentFragment = mFraEventList;
                break;
            }
            case "专业起名":
                currentFragment = new NameFormFragment();
                break;
            case "个人运势":
            case "专属运势":
            case "一生报告":
            case "八字排盘":
            case "周易算命":
            case "干支排盘":
            case "运势解读":
            case "运程精批":
                // Eight flags open the same BaziFragment.
                currentFragment = new BaziFragment();
                break;
            case "习惯打卡":
                currentFragment = new HabitListFragment();
                break;
            case "今日提醒":
            case "首页备忘":
                currentFragment = new HomeEventFragment();
                break;
            case "人生进度":
                currentFragment = new LifeProgressFragment();
                break;
            case "他的资料": {
                UserDetailFragment userProfileFragment = new UserDetailFragment();
                userProfileFragment.userId = uid;
                currentFragment = userProfileFragment;
                break;
            }
            case "建议反馈":
                currentFragment = new FeedbackFragment();
                break;
            case "我的会员":
                currentFragment = new VipFragment();
                break;
            case "我的备忘":
                toolbarLayout.setVisibility(View.GONE);
                currentFragment = new EventTabFragment2();
                break;
            case "我的家谱":
                currentFragment = new FamilyTreeFragment();
                break;
            case "我的测算":
            case "测算记录":
                toolbarLayout.setVisibility(View.GONE);
                currentFragment = new FraBaziUser();
                break;
            case "我的私信":
                currentFragment = new MyMessageFragment();
                break;
            case "日常提醒":
                toolbarLayout.setVisibility(View.GONE);
                currentFragment = new QuanziTabFragment();
                break;
            case "星座大全":
                currentFragment = new ZodiacFragment();
                break;
            case "日期推算":
                currentFragment = new CountTimeFragment();
                break;
            case "每日一签":
                currentFragment = new QianTabFragment();
                break;
            // The title and the "day" argument both use param, a missing value read as empty.
            // onRightClick reuses the same value to build the share link.
            case "生日密码": {
                if (param == null) param = "";
                setTitle(param + " 生日密码 ");
                setRightText("分享");
                BirthdayPwdFragment mBirthdayPwdFragment = new BirthdayPwdFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("day", param);
                mBirthdayPwdFragment.setArguments(bundle2);
                currentFragment = mBirthdayPwdFragment;
                break;
            }
            case "生日贺卡":
                currentFragment = new CardListFragment();
                break;
            case "生肖大全":
                currentFragment = new ShengxiaoFragment();
                break;
            case "生肖推算":
                currentFragment = new ShengxiaoFragment();
                break;
            case "生肖详解": {
                // An empty param falls back to "鼠". That value names both the title and the type
                // the detail page shows.
                if (TextUtils.isEmpty(param)) {
                    param = "鼠";
                }
                setTitle(param + " 生肖详解");
                ShengxiaoDetailFragment shengxiaoDetailFragment = new ShengxiaoDetailFragment();
                shengxiaoDetailFragment.type = param;
                currentFragment = shengxiaoDetailFragment;
                break;
            }
            case "祈福开运":
                currentFragment = LifuFragment.newInstance(53);
                break;
            case "精准测算":
            case "精品测算":
                currentFragment = new AdListFragment();
                break;
            case "紫微斗数":
                currentFragment = new com.galbetia.wnl.ui.CalendarFragment();
                break;
            case "编辑模块":
                currentFragment = new WnlModuleFragment();
                break;
            case "解梦查询": {
                // Read straight from the intent as the search category. No null check is made
                // here.
                String cate = getIntent().getStringExtra("cate");
                DreamSearchFragment mCateId = new DreamSearchFragment();
                mCateId.category = cate;
                currentFragment = mCateId;
                break;
            }
            case "解梦详情": {
                // The "key" extra becomes both the title suffix after "梦到" and the keyword to look
                // up.
                String key = getIntent().getStringExtra("key");
                setTitle("梦到" + key);
                DreamResultFragment mDreamResultFragment = new DreamResultFragment();
                mDreamResultFragment.keyword = key;
                currentFragment = mDreamResultFragment;
                break;
            }
            case "起名解名":
                currentFragment = new EventTabFragment();
                break;
            case "阳宅化煞":
                toolbarLayout.setVisibility(View.GONE);
                currentFragment = new YzhsListFragment();
                break;
            case "随喜捐赠":
                currentFragment = new RewardWishFragment();
                break;
            case "首页常识":
                currentFragment = new EverydayKnowFragment();
                break;
            case "首页择日":
            case "黄历择日":
                currentFragment = new ZeriFragment();
                break;
            case "节日祝福语":
                currentFragment = new WishFragment();
                break;
            case "易学图解宝典":
                currentFragment = new SendCardFragment();
                break;
            default: {
                // AdMsg is an inner class, so an outer RespAd instance is needed to create it. Its
                // code is set to the flag, and AdNavigator builds the page from it.
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                adMsg.setCode(flag);
                currentFragment = AdNavigator.createAdFragment(adMsg);
                break;
            }
        }

        // 切换到当前页面
        PageState pageState = fragmentSwitcher;
        // Shows the chosen page. It is added to the PageState list, the previous page is hidden,
        // and the new one is attached or shown. It is then recorded as current.
        BaseFragment fragment = currentFragment;
        if (pageState != null) {
            if (pageState.activity != null && pageState.containerId != 0) {
                // The first block adds the page to the list, so the contains check in the second
                // block passes straight after.
                ArrayList fragments = pageState.fragments;
                if (fragments != null) {
                    fragments.add(fragment);
                }
            }
            if (pageState.activity != null && pageState.containerId != 0) {
                ArrayList fragments = pageState.fragments;
                if (fragments != null && fragments.contains(fragment)) {
                    FragmentTransaction transaction = pageState.activity.getSupportFragmentManager().beginTransaction();
                    BaseFragment previous = pageState.current;
                    // pageState.current is null on the first show, so nothing is hidden then.
                    if (previous != null) {
                        transaction.hide(previous);
                    }
                    // The added flag decides between attaching the page to the container and
                    // showing it again. onStop resets it to false.
                    if (!fragment.added) {
                        transaction.add(pageState.containerId, fragment);
                    } else {
                        transaction.show(fragment);
                    }
                    // commitAllowingStateLoss commits even after the activity's state has been
                    // saved, rather than throwing IllegalStateException.
                    transaction.commitAllowingStateLoss();
                    pageState.current = fragment;
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflates R.menu.main. onOptionsItemSelected handles the share and home items from it.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Share sends the download text without a view, and home finishes the activity. Both still
        // pass the item on to super.
        int id = item.getItemId();
        if (id == R.id.share) {
            ShareTask shareTask = new ShareTask(AcNormalFragment.this, "选好日子就上晴空日历，晴空日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html");
            shareTask.execute("");
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When the activity is finishing, detaches the page, clears its added flag and drops it from
     * the list. onCreate is the only place that adds a page, so a stop that the user comes back
     * from keeps it.
     */
    @Override
    public final void onStop() {
        // 移除当前页面
        PageState pageState = fragmentSwitcher;
        // isFinishing is false for a plain stop, such as another screen covering this one. That
        // keeps the page for when the user returns.
        if (pageState != null && isFinishing()) {
            BaseFragment fragment = currentFragment;
            FragmentActivity activity = pageState.activity;
            if (activity != null && pageState.containerId != 0 && pageState.fragments != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // Removal is queued only if the page was attached. The flag is cleared and the
                // list entry dropped in either case.
                if (fragment.added) {
                    transaction.remove(fragment);
                }
                fragment.added = false;
                pageState.fragments.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
        super.onStop();
    }

    /** Shows the drawable as the title bar's right action (0 clears it). */
    public final void setRightIcon(int resId) {
        // getTitleBar can return null, so both right-action setters check it before use.
        TitleBar bar = getTitleBar();
        if (bar != null) {
            // A resource id of 0 clears the right icon instead of loading a drawable.
            bar.setRightIcon(resId != 0 ? getDrawable(resId) : null);
        }
    }

    /** Shows the text as the title bar's right action. */
    public final void setRightText(String text) {
        TitleBar bar = getTitleBar();
        if (bar != null) {
            bar.setRightTitle(text);
        }
    }
}
