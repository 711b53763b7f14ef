/*
 * Runs the almanac home tab: a three-page month grid, the selected day's lunar almanac panel, a
 * weather header and several ad strips. initView finds the views, builds the previous, current and
 * next month grids inside calendarGroup, and shows today. updateCalendarTo and resetToToday rebind
 * the middle grid, resize the group and call updateDate to refill the day panel, and the EventBus
 * date handlers feed into the same steps. currentMonthIndex, currentYear and currentMonth together
 * fix which month the middle grid shows, and currentDate holds the selected day as
 * hyphen-separated year, month and day. Ad lists arrive through callbacks and fill the tabbed
 * pager, the headline ticker and the link grid.
 */
package com.galbetia.wnl.astrology.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespArea;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.DateUtils;
import com.galbetia.almanac.util.SpeechManager;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.util.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.galbetia.wnl.widget.MyGridView;
import com.galbetia.wnl.widget.NoshadowTextView;
import com.galbetia.wnl.widget.RoundAngleImageView;
import com.galbetia.wnl.widget.ThreeGroup;
import com.galbetia.wnl.widget.VerticalTextview;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import com.galbetia.wnl.widget.observableScrollable.ObservableScrollView;
import com.galbetia.wnl.widget.pullextend.MoreHeadLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

import adapters.StarAdapter;
import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.TabPagerAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.ui.callback.CallbackRouter;
import app.almanac2.ClickDispatcher;
import compat.ColorCompat;
import settings.AppSettings;
import decoration.GridSpacingDecoration;
import app.ui4.AdCallback;
import app.ui4.MenuDialog;
import app.ui4.RecordAdapter;
import app.ui4.TimePickerDialog;
import app.ui4.ToolMenuClickListener;
import app.ui4.YearCalendarDialog;
import app.dispatch3.ActionDispatcher;
import app.dispatch3.MultiCallback;
import event.AreaHolder;
import event.DateFlagEvent;
import event.LabelFlagEvent;
import event.RefreshEvent;
import event.TextFlagEvent;
import util.future.DispatchTask;
import app.misc.TaskHolder;
import app.location.LocationHelper;
import app.work.migration.ToastUtil;
import theme.PermissionDialog;
import picker.TimePickerCallback;
import settings.AppSettings;
import storage.KeyValueStore;
import app.ui2.TextFormatter;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * All state lives in public fields. bindHomeAds is static and writes them through the fragment it
 * is passed, and the listener and runnable objects are built with this fragment as an argument.
 */
public class HomeYijiFragment extends LazyFragment {
   public TintLinearLayout topLayout;
   public LinearLayout headLayout;
   public ObservableScrollView scrollContainer;
   public ThreeGroup calendarGroup;
   public MyGridView prevGrid;
   public MyGridView currentGrid;
   public MyGridView nextGrid;
   public CalendarAdapter prevGridAdapter;
   public CalendarAdapter currentGridAdapter;
   public CalendarAdapter nextGridAdapter;
   public TextView dayDescText;
   public ImageView todayImage;
   public FrameLayout topFrame;
   public LinearLayout weekTopLayout;
   public RoundLinearLayout eventLayout;
   public LinearLayout solarTermLayout;
   public WrapRecyclerView listRecycler;
   public RecyclerViewScrollBar recyclerScrollBar;
   public RecyclerView wnlAdRecycler;
   /**
    * Created in initView and handed to wnlAdRecycler, so its item views are reused from this one
    * pool.
    */
   public RecyclerView.RecycledViewPool viewPool;
   public TabLayout adTabLayout;
   public ViewPager adPager;
   public HuangliAdapter titleAdapter;
   public AdListAdapter wnlAdAdapter;
   public VerticalTextview hotNewsView;
   public RoundImageView bannerImage;
   public RoundAngleImageView rightImage;
   public NoshadowTextView homeTopText;
   public TintTextView topShareText;
   public TextView backCalendarText;
   public SpeechManager voicePlayer;
   public BannerViewPager bannerPager;
   public TextView titleTimeText;
   public TextView titleTimeText2;
   public TextView timeText;
   public TextView zodiacText;
   public TextView topGongliText;
   public TextView topDayText;
   public ImageView yearImage;
   public TintTextView lunarDateText;
   public LinearLayout wnlDetailLayout;
   public MoreHeadLayout pullHeadLayout;
   public LinearLayout titleLayout;
   public ImageView homeTopImage;
   public TextView topMsgText;
   public TextView wishText;
   public ImageView moreImage;
   public ImageView voiceImage;
   /** Sky icon of the weather header, set from the forecast's sky text and sun times. */
   public ImageView weatherIcon;
   public TextView huangliShareText;
   public LinearLayout wnlAdLayout;
   public LinearLayout hotNewsLayout;
   public LinearLayout mainLayout;
   public LinearLayout yijiLayout;
   public TextView solarTermText;
   public TextView jieqiNameText;
   public TextView weekText;
   public TextView jiText;
   public TextView yiText;
   public TextView baziText;
   public TintTextView wnlAdText;
   public View headerView;
   public TextView cityText;
   public TextView tempText;
   public TextView tempDescText;
   public TextView weatherDescText;
   public RelativeLayout tempLayout;
   public LinearLayout weatherLayout;
   public LinearLayout refreshLayout;
   public TintTextView setModuleText;
   public TextView aqiText;
   public TextView notifyText;
   public WrapRecyclerView starRecycler;
   public StarAdapter starAdapter;
   /**
    * Spinner for the weather refresh icon. startRotation cancels the previous one before building
    * a new one, so repeated refreshes do not stack animators.
    */
   public ObjectAnimator refreshAnimator;
   /**
    * Today's date, read once at construction and final, so it keeps the day the fragment was built
    * even after midnight.
    */
   public final String todayDate;
   /**
    * Month, day, hour and minute of a solar term: 3, 5, 10, 7 gives "03月05日 10:07".
    */
   public final String timeFormat = "%02d月%02d日 %02d:%02d";
   /**
    * %2d pads with spaces, not zeros: 2024, 3, 5 gives "2024年 3月 5日".
    */
   public final String dateFormatFull = "%04d年%2d月%2d日";
   /**
    * Month heading over the grid: 2024, 3 gives "2024年3月".
    */
   public final String yearMonthFormat = "%04d年%d月";
   /**
    * Builds currentDate in updateCalendarTo: 2024, 3, 5 gives "2024-03-05", the hyphen form that
    * updateDate and the event handlers split.
    */
   public final String dateFormat = "%04d-%02d-%02d";
   /**
    * Month and day only: 3, 5 gives "03-05". The result is stored in monthDayText.
    */
   public final String monthDayFormat = "%02d-%02d";
   /**
    * Selected day as hyphen-separated year, month and day. It starts at todayDate, and
    * resetToToday compares it with that field.
    */
   public String currentDate;
   /**
    * Location names and coordinates start as empty text. initView loads them from AppSettings, and
    * AreaHolder events replace them. longitude and latitude go to updateWeather.
    */
   public String provinceName;
   public String cityName;
   public String countyName;
   public String longitude;
   public String latitude;
   /**
    * Read by the voice button. While it is true, a tap speaks dayInfoFullText and sets it false.
    * While it is false, a tap stops speech and sets it true.
    */
   public boolean isVoiceOn;
   /**
    * Lunar form of the selected day at the current clock time, rebuilt by each updateDate that
    * gets past parsing.
    */
   public Lunar lunarDay;
   public String monthDayText;
   /**
    * currentYear, currentMonth and todayDay hold today's date as read in initView. shiftByCycle
    * turns currentMonthIndex into a year and month relative to them.
    */
   public int currentYear;
   public int currentMonth;
   public int todayDay;
   /**
    * Page index of the month in the middle grid. updateCalendarTo moves it by whole months, and
    * 498 is the value that resetToToday and the DateFlagEvent handler set back.
    */
   public int currentMonthIndex;
   /**
    * todayDay as it was at the last reset to today's month. The DateFlagEvent handler rebinds the
    * grid when the two differ.
    */
   public int lastTodayDay;
   /**
    * Parsed parts of the last date from a TextFlagEvent or LabelFlagEvent, passed on to
    * updateCalendarTo.
    */
   public int selectedYear;
   public int selectedMonth;
   public int selectedDay;
   /** True while the grid turns to a neighbouring month because one of its days was tapped. */
   public boolean dayInfoText;
   /** Grid position of the selected day in {@link #extraDays}. */
   public int selectedIndex;
   /** Direction of the last month turn: true for the next month. */
   public boolean swipeForward;
   /** True once the day data of the shown month is loaded. */
   public boolean dataReady;
   /** The date picked in the date picker, before the grid moves to it. */
   public int pickedYear, pickedMonth, pickedDay;
   public int timePickerType;
   /**
    * Day cells of the month last built by bindMonthGrid. The same list object is assigned to the
    * bound adapter's days field.
    */
   public ArrayList monthDays;
   /**
    * Tab titles and pages for the ad pager, one per ad entry at matching indices. tabTitles starts
    * as an empty array, not null.
    */
   public String[] tabTitles;
   public Fragment[] tabFragments;
   /**
    * Pixel width of the calendar. It is the screen width minus 12dp in initView, and the window
    * width minus 16dp after a configuration change. adjustCalendarHeight divides it by 7 for the
    * cell size.
    */
   public int gridWidth;
   /**
    * Cell height factor from AppSettings, read once at construction. A week row is gridWidth / 7
    * times this value high.
    */
   public final float scale;
   /**
    * Extra pixels added to the calendar height after the rows are summed.
    */
   public final int calendarExtraHeight;
   public int screenWidth;
   /**
    * Sentence read aloud by the voice button. updateDate rebuilds it from the solar date, the
    * lunar date, the ganzhi and the week.
    */
   public String dayInfoFullText;
   public int bannerHeight;
   /**
    * isBackToCalendarShown compares backCalendarText against this exact text.
    */
   public final String backToCalendarText;
   public ArrayList extraDays;
   /**
    * Text shown on backCalendarText when the first ad has neither a remark nor a picture. A
    * non-empty remark replaces it, so later fallbacks repeat the last remark.
    */
   public String adFallbackText;
   public int extraSize;
   public boolean stateFlag;
   public boolean extraFlag;
   public boolean optionFlag;

   /**
    * Sets only plain values. Views, adapters and today's date parts from CalendarUtils are filled
    * in initView. Adapters and monthDays stay null until then.
    */
   public HomeYijiFragment() {
      this.scale = AppSettings.instance.getCalendarScale();
      this.isVoiceOn = true;
      this.calendarExtraHeight = 20;
      this.todayDate = AppUtils.getTodayDate();
      this.currentDate = this.todayDate;
      this.provinceName = "";
      this.cityName = "";
      this.countyName = "";
      this.longitude = "";
      this.latitude = "";
      this.monthDayText = "";
      this.timePickerType = 0;
      this.todayDay = 0;
      int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
      // page index that shows the current month
      this.currentMonthIndex = 498;
      Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
      this.prevGridAdapter = null;
      this.currentGridAdapter = null;
      this.nextGridAdapter = null;
      this.monthDays = null;
      this.extraDays = null;
      this.tabTitles = new String[0];
      this.backToCalendarText = "回到日历";
      this.adFallbackText = "头条资讯";
   }

   /**
    * Fills the ad tab strip and pager from list, in list order, and wires the back-to-calendar
    * control to the first entry. The list is changed in place, because a personal fortune entry
    * may be appended. Every entry needs a non-null code for the equals checks. At least one entry
    * must remain after the append step, since get(0) is read. An empty list with nothing appended
    * throws IndexOutOfBoundsException.
    */
   public static void bindHomeAds(HomeYijiFragment fragment, ArrayList list) {
      boolean hasFortuneTab = false;
      Iterator iterator = list.iterator();

      // Stops at the first entry whose code is one of the six fortune codes. Only a match skips
      // the extra fortune tab.
      while(iterator.hasNext()) {
         String code = ((RespAd.AdMsg)iterator.next()).getCode();
         if(code.equals("周易算命") || code.equals("八字排盘") || code.equals("个人运势") || code.equals("一生报告") || code.equals("运势解读") || code.equals("专属运势")) {
            hasFortuneTab = true;
            break;
         }
      }

      // add the personal fortune tab when no fortune entry came with the list
      if(!hasFortuneTab && TimeAndVipUtil.shouldShowWarning()) {
         // AdMsg is an inner class of RespAd, so a RespAd instance is built just to create it.
         // fillAdMsg gets 1000 and 专属运势 twice.
         RespAd.AdMsg fortuneMsg = new RespAd().new AdMsg();
         UiHelper.fillAdMsg(fortuneMsg, 1000, "专属运势", "专属运势");
         list.add(fortuneMsg);
      }

      fragment.adTabLayout.setVisibility(View.VISIBLE);
      RespAd.AdMsg firstMsg = (RespAd.AdMsg)list.get(0);
      // A remark wins over a picture. A non-empty remark is shown as text and becomes the new
      // adFallbackText. Otherwise a picture URL shows the image. Failing both, the saved fallback
      // text is shown.
      if(!TextUtils.isEmpty(firstMsg.getRemark())) {
         fragment.backCalendarText.setVisibility(View.VISIBLE);
         fragment.rightImage.setVisibility(View.GONE);
         fragment.adFallbackText = firstMsg.getRemark();
         fragment.backCalendarText.setText(fragment.adFallbackText);
      } else if(!TextUtils.isEmpty(firstMsg.getPicUrl())) {
         fragment.backCalendarText.setVisibility(View.GONE);
         fragment.rightImage.setVisibility(View.VISIBLE);
         AppUtils.loadImage(firstMsg.getPicUrl(), fragment.rightImage, 0);
      } else {
         fragment.backCalendarText.setVisibility(View.VISIBLE);
         fragment.backCalendarText.setText(fragment.adFallbackText);
         fragment.rightImage.setVisibility(View.GONE);
      }

      // The adapter uses the child fragment manager, so the ad pages are children of this
      // fragment.
      TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragment.getChildFragmentManager());
      fragment.adTabLayout.removeAllTabs();
      // Both arrays are sized to the final list, so tab i, title i and fragment i all belong to
      // entry i.
      fragment.tabTitles = new String[list.size()];
      fragment.tabFragments = new Fragment[list.size()];

      for(int i = 0; i < list.size(); i++) {
         RespAd.AdMsg msg = (RespAd.AdMsg)list.get(i);
         // A null title becomes an empty tab title.
         fragment.tabTitles[i] = msg.getTitle() == null ? "" : msg.getTitle();
         fragment.tabFragments[i] = AdNavigator.createAdFragment(msg);
      }

      // Each tab gets a custom view, inflated without a parent, with the title in tv_tab_item.
      for(String title : fragment.tabTitles) {
         TabLayout.Tab tab = fragment.adTabLayout.newTab();
         View tabView = fragment.inflater.inflate(R.layout.view_tablayout_writer_line, null, false);
         ((TextView)tabView.findViewById(R.id.tv_tab_item)).setText(title);
         tab.setCustomView(tabView);
         fragment.adTabLayout.addTab(tab);
      }

      // These two listeners link pager and tabs both ways: swiping selects the matching tab, and
      // tapping a tab turns the pager.
      fragment.adPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(fragment.adTabLayout));
      fragment.adTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(fragment.adPager));
      fragment.adPager.setAdapter(pagerAdapter);
      // An offscreen limit equal to the tab count keeps every ad page alive once it has been
      // created.
      fragment.adPager.setOffscreenPageLimit(fragment.tabTitles.length);
      pagerAdapter.setFragments(fragment.tabFragments);
      // ScrollRunnable code 3 is queued on the pager's message queue, so it runs after this method
      // has returned.
      fragment.adPager.post(new ScrollRunnable(fragment, 3));
      ObservableScrollView scrollView = fragment.scrollContainer;
      // The scroll listener and touch listener are replaced on each call. The first entry is
      // passed to the scroll handler.
      scrollView.onScrollListener = new ScrollChangeHandler(fragment, firstMsg);
      scrollView.setOnTouchListener(new ScrollTouchListener(0, fragment));
      // Codes 1 and 2 tell CalendarActionClickListener whether the text or the image was tapped.
      fragment.backCalendarText.setOnClickListener(new CalendarActionClickListener(fragment, 1));
      fragment.rightImage.setOnClickListener(new CalendarActionClickListener(fragment, 2));
   }

   /**
    * Spins target without end from 360 down to 0 degrees. Because Android's rotation grows
    * clockwise, the turn runs counter-clockwise. Any earlier animator is cancelled first, even one
    * on another view.
    */
   public final void startRotation(View target) {
      if(this.refreshAnimator != null) {
         this.refreshAnimator.cancel();
      }

      this.refreshAnimator = ObjectAnimator.ofFloat(target, "rotation", new float[]{360.0F, 0.0F});
      // Each turn goes from 360 to 0 degrees in 800 ms, and the
      // linear interpolator keeps the speed even, with no slowdown between turns.
      this.refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
      this.refreshAnimator.setInterpolator(new LinearInterpolator());
      this.refreshAnimator.setDuration(800L);
      this.refreshAnimator.start();
   }

   @Override
   public final int getLayoutId() {
      return R.layout.fra_homeyiji_home3;
   }

   @Override
   public final void initView() {
      this.viewPool = new RecyclerView.RecycledViewPool();
      this.pullHeadLayout = (MoreHeadLayout)this.findViewById2(R.id.pullLayout);
      this.mainLayout = (LinearLayout)this.findViewById2(R.id.fl_main);
      TintRelativeLayout titleBar = (TintRelativeLayout)this.findViewById2(R.id.titleRl);
      this.homeTopImage = (ImageView)this.findViewById2(R.id.imgHomeTop);
      this.timeText = (TextView)this.findViewById2(R.id.tvTime);
      this.titleLayout = (LinearLayout)this.findViewById2(R.id.llTitle);
      this.titleTimeText = (TextView)this.findViewById2(R.id.tvTitleTime);
      this.titleTimeText2 = (TextView)this.findViewById2(R.id.tvTitleTime2);
      this.dayDescText = (TextView)this.findViewById2(R.id.tvDayDesc);
      this.todayImage = (ImageView)this.findViewById2(R.id.today);
      this.homeTopText = (NoshadowTextView)this.findViewById2(R.id.tvHomeTop);
      this.backCalendarText = (TextView)this.findViewById2(R.id.tvBackRili);
      this.rightImage = (RoundAngleImageView)this.findViewById2(R.id.imgRight);
      this.headLayout = (LinearLayout)this.findViewById2(R.id.headLayout);

      this.bannerImage = (RoundImageView)this.findViewById2(R.id.bvpBanner);
      this.scrollContainer = (ObservableScrollView)this.findViewById2(R.id.svContainer);
      this.topLayout = (TintLinearLayout)this.findViewById2(R.id.topLayout);
      LinearLayout riliLayout = (LinearLayout)this.findViewById2(R.id.llRili);
      this.calendarGroup = (ThreeGroup)this.findViewById2(R.id.threeGroup);
      this.yijiLayout = (LinearLayout)this.findViewById2(R.id.llYiji);
      LinearLayout titleRow = (LinearLayout)this.findViewById2(R.id.rlTitle);
      this.lunarDateText = (TintTextView)this.findViewById2(R.id.tvNongli2);
      this.jieqiNameText = (TextView)this.findViewById2(R.id.tvJieqiName);
      this.solarTermText = (TextView)this.findViewById2(R.id.tvJieqi);
      LinearLayout wnladFragmentLayout = (LinearLayout)this.findViewById2(R.id.llWnladFragment);
      this.weekText = (TextView)this.findViewById2(R.id.tvZhou);
      this.zodiacText = (TextView)this.findViewById2(R.id.tvXingzuo);
      this.baziText = (TextView)this.findViewById2(R.id.tvBazi);
      this.yiText = (TextView)this.findViewById2(R.id.yi);
      this.jiText = (TextView)this.findViewById2(R.id.ji);
      this.solarTermLayout = (LinearLayout)this.findViewById2(R.id.rl_gjieri);
      this.listRecycler = (WrapRecyclerView)this.findViewById2(R.id.rcv_view);
      this.recyclerScrollBar = (RecyclerViewScrollBar)this.findViewById2(R.id.scrollBar);
      this.wnlAdLayout = (LinearLayout)this.findViewById2(R.id.llWnlad);
      this.wnlAdText = (TintTextView)this.findViewById2(R.id.tvWnlad);
      this.wnlAdRecycler = (RecyclerView)this.findViewById2(R.id.rcvWnlad);
      LinearLayout homeAdLayout = (LinearLayout)this.findViewById2(R.id.homeadFragment);
      this.adTabLayout = (TabLayout)this.findViewById2(R.id.tabLayout);
      this.adPager = (ViewPager)this.findViewById2(R.id.homeviewPager);
      this.moreImage = (ImageView)this.findViewById2(R.id.imgMore);
      this.yearImage = (ImageView)this.findViewById2(R.id.imgRiliYear);
      this.setModuleText = (TintTextView)this.findViewById2(R.id.tvSetModule);
      this.hotNewsLayout = (LinearLayout)this.findViewById2(R.id.llhotNews);
      this.hotNewsView = (VerticalTextview)this.findViewById2(R.id.tvhotNews);
      this.wnlDetailLayout = (LinearLayout)this.findViewById2(R.id.llWnlDetail);
      this.voiceImage = (ImageView)this.findViewById2(R.id.imgVoiceWnl);
      this.weekTopLayout = (LinearLayout)this.findViewById2(R.id.llWeekTop);
      this.eventLayout = (RoundLinearLayout)this.findViewById2(R.id.llEvent);
      LinearLayout foLayout = (LinearLayout)this.findViewById2(R.id.llFoRili);
      LinearLayout daoLayout = (LinearLayout)this.findViewById2(R.id.llDaoRili);
      this.starRecycler = (WrapRecyclerView)this.findViewById2(R.id.rcvStar);
      this.topGongliText = (TextView)this.findViewById2(R.id.tvTopGongli);
      this.topDayText = (TextView)this.findViewById2(R.id.tvTopDay);
      this.topMsgText = (TextView)this.findViewById2(R.id.tvTopMsg);
      this.topFrame = (FrameLayout)this.findViewById2(R.id.flTop);
      this.topShareText = (TintTextView)this.findViewById2(R.id.tvTopShare);
      this.wishText = (TextView)this.findViewById2(R.id.tvWish2);
      this.bannerPager = (BannerViewPager)this.findViewById2(R.id.banner);
      this.huangliShareText = (TextView)this.findViewById2(R.id.tvHuangliShare);
      this.notifyText = (TextView)this.findViewById2(R.id.tvHomeNotify);
      AppSettings settings = AppSettings.instance;
      Boolean defaultNotify = Boolean.TRUE;
      // The stored notification flag defaults to true when nothing is saved. True offers the
      // notification calendar (listener code 3). False offers more calendar views (code 4).
      if((Boolean)((KeyValueStore)settings.store).get(defaultNotify, "PermissionNotify")) {
         this.notifyText.setText("💯 开启通知栏日历");
         this.notifyText.setOnClickListener(new CalendarActionClickListener(this, 3));
      } else {
         this.notifyText.setText("💯 更多日历视图");
         this.notifyText.setOnClickListener(new CalendarActionClickListener(this, 4));
      }

      // The weather header is inflated without a parent and kept only in headerView. The fields
      // below point into it.
      this.headerView = this.inflater.inflate(R.layout.view_weather, (ViewGroup)null);
      this.cityText = this.headerView.findViewById(R.id.tv_city);
      this.tempText = this.headerView.findViewById(R.id.tv_temp);
      this.tempDescText = this.headerView.findViewById(R.id.tv_temp_desc);
      this.weatherDescText = this.headerView.findViewById(R.id.tv_description);
      this.tempLayout = this.headerView.findViewById(R.id.rl_temp);
      this.weatherLayout = this.headerView.findViewById(R.id.ll_weath);
      this.refreshLayout = this.headerView.findViewById(R.id.ll_refresh);
      ImageView refreshIcon = this.headerView.findViewById(R.id.imgRefresh);
      this.weatherIcon = this.headerView.findViewById(R.id.img_weather);
      this.aqiText = this.headerView.findViewById(R.id.tv_aqi);
      // These views send taps to this fragment's onClick, which switches on the view id.
      this.wishText.setOnClickListener(this);
      this.tempLayout.setOnClickListener(this);
      this.yijiLayout.setOnClickListener(this);
      this.homeTopText.setSelected(true);
      this.timeText.setOnClickListener(this);
      this.moreImage.setOnClickListener(this);
      this.yearImage.setOnClickListener(this);
      this.setModuleText.setOnClickListener(this);
      this.wnlDetailLayout.setOnClickListener(this);
      this.voiceImage.setOnClickListener(this);
      // Saved location from AppSettings. The weather branch at the end of this method depends on
      // these values.
      this.provinceName = settings.getProvince();
      this.cityName = settings.getCityName();
      this.countyName = settings.getDistrict();
      this.longitude = settings.getLon();
      this.latitude = settings.getLat();

      this.screenWidth = AppUtils.getScreenWidth(this.activity);
      this.gridWidth = this.screenWidth - AppUtils.dp2px(this.getContext(), 12);
      // A quarter of the display height in pixels.
      this.bannerHeight = AppUtils.getDisplayMetrics(this.activity).heightPixels / 4;
      // Any existing children are removed first. The grids are then added as previous, middle and
      // next, and the other methods read getChildAt(0), (1) and (2) in that order.
      this.calendarGroup.removeAllViews();
      this.prevGrid = new MyGridView(this.activity);
      this.currentGrid = new MyGridView(this.activity);
      this.nextGrid = new MyGridView(this.activity);
      this.prevGridAdapter = new CalendarAdapter(this.activity);
      this.currentGridAdapter = new CalendarAdapter(this.activity);
      this.nextGridAdapter = new CalendarAdapter(this.activity);
      this.prevGrid.setAdapter(this.prevGridAdapter);
      // Seven columns, one per weekday.
      this.prevGrid.setNumColumns(7);
      // A transparent selector hides the press highlight on day cells.
      this.prevGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
      this.prevGrid.setGravity(Gravity.CENTER);
      this.currentGrid.setAdapter(this.currentGridAdapter);
      this.currentGrid.setNumColumns(7);
      this.currentGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
      this.currentGrid.setGravity(Gravity.CENTER);
      this.nextGrid.setAdapter(this.nextGridAdapter);
      this.nextGrid.setNumColumns(7);
      this.nextGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
      this.nextGrid.setGravity(Gravity.CENTER);
      this.calendarGroup.addView(this.prevGrid);
      this.calendarGroup.addView(this.currentGrid);
      this.calendarGroup.addView(this.nextGrid);
      // Page changes of the group go to ActionDispatcher code 24, and taps on the today button go
      // to ClickDispatcher code 5.
      this.calendarGroup.scrollListener = new ActionDispatcher(24, this);
      this.todayImage.setOnClickListener(new ClickDispatcher(5, this));
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 4);
      this.starRecycler.setLayoutManager(gridLayoutManager);
      this.starRecycler.setHasFixedSize(true);
      this.starRecycler.setItemViewCacheSize(10);
      this.starAdapter = new StarAdapter(this.getActivity());
      this.starRecycler.setAdapter(this.starAdapter);

      // 4 spans. The spacing decoration below uses the same 4 columns.
      this.wnlAdRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
      this.wnlAdRecycler.setHasFixedSize(true);
      this.wnlAdRecycler.setItemViewCacheSize(10);
      this.wnlAdRecycler.setDrawingCacheEnabled(true);
      this.wnlAdRecycler.setRecycledViewPool(this.viewPool);
      this.wnlAdRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
      // A pixel size taken from the contentpadding dimension, despite its name. It goes to
      // GridSpacingDecoration together with the column count 4.
      int density = this.getResources().getDimensionPixelSize(R.dimen.contentpadding);
      this.wnlAdRecycler.addItemDecoration(new GridSpacingDecoration(4, density, 1));
      this.wnlAdAdapter = new AdListAdapter(this, this.activity);
      this.wnlAdRecycler.setAdapter(this.wnlAdAdapter);
      this.wnlAdRecycler.setFocusable(false);
      // Today's date from CalendarUtils becomes the base for every month shift.
      this.currentYear = CalendarUtils.todayYear();
      this.currentMonth = CalendarUtils.todayMonth();
      this.todayDay = CalendarUtils.todayDay();
      // The heading, the month-day text and the title all show today. For 2024-03-05 these are
      // "2024年3月", "03-05" and "2024年 3月 5日" plus the date suffix.
      this.timeText.setText(String.format(this.yearMonthFormat, new Object[]{this.currentYear, this.currentMonth}));
      this.monthDayText = String.format(this.monthDayFormat, new Object[]{this.currentMonth, this.todayDay});
      this.titleTimeText.setText(String.format(this.dateFormatFull, new Object[]{this.currentYear, this.currentMonth, this.todayDay}) + " " + AppUtils.getDateSuffix());
      this.lastTodayDay = this.todayDay;
      // Binds today's month at index 498 with day -7. bindMonthGrid adds -7 to the count of
      // leading cells minus one, so 3 leading cells give position -5, which lies before every
      // cell.
      this.bindMonthGrid(this.currentGrid, this.currentMonthIndex, -7);
      this.adjustCalendarHeight();
      this.updateDate(this.currentDate);
      this.postRunnable(new ScrollRunnable(this, 0));
      this.huangliShareText.setOnClickListener(new CalendarActionClickListener(this, 0));
      // getWnlFirstDay 0 picks the ri week header, and any other value the one header. Only the
      // added layout differs.
      if(settings.getWnlFirstDay() == 0) {
         this.weekTopLayout.addView(this.inflater.inflate(R.layout.view_wnlfirstday_ri, this.weekTopLayout, false));
      } else {
         this.weekTopLayout.addView(this.inflater.inflate(R.layout.view_wnlfirstday_one, this.weekTopLayout, false));
      }

      // A transaction on the parent fragment manager is begun here and handed to DispatchTask code
      // 12 through postRunnable.
      FragmentManager fm = this.getParentFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      this.postRunnable(new DispatchTask(this, transaction, 12, false));
      // Weather source order. With fine-location permission, a fresh location is requested.
      // Without it, the saved county, then the saved city, names the label, and the saved
      // coordinates fetch weather. With neither, the label reads 获取本地天气, the same text onClick
      // checks to start a location request.
      if(XXPermissions.isGrantedPermission(this.activity, PermissionLists.getAccessFineLocationPermission())) {
         this.requestLocationWeather();
      } else if(!TextUtils.isEmpty(this.countyName)) {
         this.cityText.setText(this.countyName);
         this.updateWeather(this.longitude, this.latitude);
      } else if(!TextUtils.isEmpty(this.cityName)) {
         this.cityText.setText(this.cityName);
         this.updateWeather(this.longitude, this.latitude);
      } else {
         this.cityText.setText("获取本地天气");
      }

   }

   /**
    * With fine-location permission, starts the refresh spinner on refreshLayout and has
    * TextFormatter post DelayedRunnable after 100 ms. Without it, shows a permission dialog whose
    * result goes to CallbackRouter code 21.
    */
   public final void requestLocationWeather() {
      if(XXPermissions.isGrantedPermission(this.activity, PermissionLists.getAccessFineLocationPermission())) {
         this.startRotation(this.refreshLayout);
         TextFormatter.postDelayed(this, new DelayedRunnable(this), 100L);
      } else {
         PermissionDialog dialog = new PermissionDialog(this.activity, "为了正常使用相关功能，需向您申请以下权限", android.support.v4.media.session.PlatformInfo.isAtLeastS());
         dialog.callback = new CallbackRouter(21, this);
         dialog.create().show();
      }

   }

   /**
    * Picks one of two weather requests by isCaiyunShown. The first request gets the coordinates as
    * longitude then latitude, while TaskHolder and WeatherResponseHandler both receive latitude
    * then longitude; keep each order when changing a call. The second request itself takes no
    * coordinates, and only its handler carries them.
    */
   public final void updateWeather(String longitude, String latitude) {
      if(TimeAndVipUtil.isCaiyunShown()) {
         WnlApi api = WnlApi.getInstance();
         api.getCaiyunWeather(longitude, latitude, new TaskHolder(this, latitude, longitude, 7));
      } else {
         WnlApi api = WnlApi.getInstance();
         api.getWeather(new WeatherResponseHandler(this, latitude, longitude));
      }

   }

   /**
    * Turns monthIndex into a year and month around today's month, builds that month's cells and
    * puts them into the grid's adapter with one selected position. The loop counts the cells
    * before the month's first day, starting at -1, so the position is leading + day - 1. With 3
    * leading cells and day 15 it is 17, the cell of the 15th. If no cell belongs to the month, the
    * count ends at the list size minus one.
    */
   public final void bindMonthGrid(GridView grid, int monthIndex, int day) {
      int year = CalendarUtils.shiftByCycle(monthIndex, this.currentYear, this.currentMonth, "year");
      int month = CalendarUtils.shiftByCycle(monthIndex, this.currentYear, this.currentMonth, "month");
      String monthStart = CalendarUtils.getMonthStart(year, month);

      // On failure only a toast with the exception message is shown, and monthDays keeps whatever
      // list it held before.
      try {
         this.monthDays = CalendarUtils.getMonthDays(month, monthStart);
      } catch (Exception e) {
         ToastUtil.showToast("" + e.getMessage());
      }

      int selectedIndex = -1;
      Iterator iterator = this.monthDays.iterator();

      while(iterator.hasNext()) {
         CalendarDay calendarBean = (CalendarDay)iterator.next();
         if(calendarBean.isThisMonth()) {
            break;
         }

         ++selectedIndex;
      }

      CalendarAdapter adapter = (CalendarAdapter)grid.getAdapter();
      adapter.setSelectedPosition(selectedIndex + day);
      adapter.days = this.monthDays;
      adapter.notifyDataSetChanged();
      // A new click listener holding this grid, month and year replaces the old one on each bind.
      grid.setOnItemClickListener(new CalendarGridClickListener(this, grid, month, year, 1));
   }

   /**
    * Builds three fixed link entries with ids 1 to 3 (法定假日, 24节气, 热门节日). It then requests the
    * wnl_homewnlad2 ad list with an AdLoadCallback8 that holds those entries, so the callback has
    * them at hand when the reply comes.
    */
   public final void loadHolidayAds() {
      ArrayList<RespAd.AdMsg> dataList = new ArrayList();
      dataList.clear();
      RespAd.AdMsg admsg1 = (new RespAd()).new AdMsg();
      admsg1.setId(1);
      admsg1.setTitle("法定假日");
      admsg1.setCode("法定假日");
      admsg1.setUrl("http://h5.calendar.example:8091/holiday/index.html?from=app");
      dataList.add(admsg1);
      RespAd.AdMsg admsg2 = (new RespAd()).new AdMsg();
      admsg2.setId(2);
      admsg2.setTitle("24节气");
      admsg2.setCode("24节气");
      admsg2.setUrl("http://h5.calendar.example:8091/solar/index.html");
      dataList.add(admsg2);
      RespAd.AdMsg admsg3 = (new RespAd()).new AdMsg();
      admsg3.setId(3);
      admsg3.setTitle("热门节日");
      admsg3.setCode("热门节日");
      admsg3.setUrl("http://www.calendar.example/normal/dsr.html");
      dataList.add(admsg3);
      WnlApi api = WnlApi.getInstance();
      AdLoadCallback8 callback = new AdLoadCallback8(this, dataList);
      api.getAdvertList("wnl_homewnlad2", callback);
   }

   /**
    * Keeps the home banner hidden while its ads load; {@link #setupBanner} shows and fills it when
    * the ad list arrives, so a failed or empty answer leaves no blank pager.
    */
   public final void initBanner() {
      // A non-null pager with an empty data list is hidden. A pager that already has data keeps
      // its visibility.
      if (this.bannerPager != null && this.bannerPager.getData().isEmpty()) {
         this.bannerPager.setVisibility(View.GONE);
      }
   }

   /**
    * Feeds the rolling headline view from dataList, one title per entry. The caller's list is
    * changed in place. When shouldShowWarning holds, a membership entry is appended unless
    * isFreeActivation, and a rating entry is appended when shouldShowGoodComment. A list that is
    * still empty after that hides the whole strip.
    */
   public final void showHotNews(ArrayList<RespAd.AdMsg> dataList) {
      if(TimeAndVipUtil.shouldShowWarning()) {
         if(!TimeAndVipUtil.isFreeActivation()) {
            RespAd.AdMsg msg = new RespAd().new AdMsg();
            msg.setTitle("加入会员，尊享更多会员特权！");
            msg.setCode("我的会员");
            dataList.add(msg);
         }

         if(TimeAndVipUtil.shouldShowGoodComment()) {
            RespAd.AdMsg admsg = (new RespAd()).new AdMsg();
            admsg.setTitle("您的好评，对我们来说就是整个世界！");
            admsg.setCode("让中智万年历更好");
            dataList.add(admsg);
         }
      }

      if(dataList.size() > 0) {
         this.hotNewsLayout.setVisibility(View.VISIBLE);
         // Titles are collected in list order, so position i of the ticker and entry i of the
         // dataList given to the click listener refer to the same ad.
         ArrayList<String> texts = new ArrayList();
         Iterator adMsgsIterator = dataList.iterator();

         while(adMsgsIterator.hasNext()) {
            RespAd.AdMsg msg = (RespAd.AdMsg)adMsgsIterator.next();
            texts.add(msg.getTitle());
         }

         this.hotNewsView.setTexts(texts);
         this.hotNewsView.setTextStyle(15.0F, ColorCompat.getColor(this.activity, R.color.txthintcolor));
         // initHandler runs after the texts, style and duration are set, and before
         // startSwitching.
         this.hotNewsView.initHandler();
         this.hotNewsView.setAnimationDuration(600L);
         this.hotNewsView.textListener = new AdItemClickListener2(this, dataList);
         this.hotNewsView.startSwitching();
      } else {
         this.hotNewsLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public final void onClick(View view) {
      switch(view.getId()) {
      case R.id.imgMore:
         // Bottom menu dialog. Its views are looked up first, then it is sized to the screen
         // width, given a 4-column RecordAdapter grid, and wired to ToolMenuClickListener codes 0
         // to 3. Its item list starts empty before the wnl_homepop ads are requested through an
         // AdCallback built on the dialog.
         MenuDialog menuDialog = new MenuDialog(this.activity);
         menuDialog.setThemeStyle(R.style.ShareDialogStyle);
         menuDialog.setContentLayout(R.layout.dialog_home);
         menuDialog.setAnimationStyle(R.style.BottomAnimStyle);
         menuDialog.setGravity(Gravity.BOTTOM);
         menuDialog.recyclerView = (WrapRecyclerView)menuDialog.findView(R.id.rvBazi);
         menuDialog.button = (TintButton)menuDialog.findView(R.id.addBazi);
         menuDialog.remarkText = (TextView)menuDialog.findView(R.id.tvClose);
         menuDialog.layoutTop = (LinearLayout)menuDialog.findView(R.id.llJishi);
         menuDialog.layoutBottom = (LinearLayout)menuDialog.findView(R.id.llBrithDay);
         Activity activity = menuDialog.activity;
         menuDialog.setWidth(AppUtils.getScreenWidth(activity));
         AppUtils.dp2px(activity, 40);
         // 4 columns per row.
         LinearLayoutManager layoutManager = new GridLayoutManager(activity, 4);
         layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
         menuDialog.recyclerView.setLayoutManager(layoutManager);
         menuDialog.adapter = new RecordAdapter(menuDialog, activity);
         menuDialog.recyclerView.setAdapter(menuDialog.adapter);
         if(TimeAndVipUtil.shouldShowWarning()) {
            menuDialog.button.setVisibility(View.GONE);
         } else {
            menuDialog.button.setVisibility(View.GONE);
         }

         menuDialog.button.setOnClickListener(new ToolMenuClickListener(menuDialog, 0));
         menuDialog.layoutTop.setOnClickListener(new ToolMenuClickListener(menuDialog, 1));
         menuDialog.layoutBottom.setOnClickListener(new ToolMenuClickListener(menuDialog, 2));
         menuDialog.remarkText.setOnClickListener(new ToolMenuClickListener(menuDialog, 3));
         AppSettings.instance.getRecords();
         menuDialog.loadMenuItems(new ArrayList());
         WnlApi api = WnlApi.getInstance();
         AdCallback callback = new AdCallback(menuDialog);
         api.getAdvertList("wnl_homepop", callback);
         menuDialog.host = new EmptyHolder();
         menuDialog.show();
         break;
      case R.id.imgRiliYear:
         // The chosen year goes to MultiCallback code 23 on this fragment.
         YearCalendarDialog dialog = new YearCalendarDialog(this.activity);
         dialog.yearPicker = new MultiCallback(23, this);
         dialog.create().show();
         break;
      case R.id.imgVoiceWnl:
         if(this.isVoiceOn) {
            this.isVoiceOn = false;
            this.voicePlayer.speak(this.dayInfoFullText);
         } else {
            this.isVoiceOn = true;
            this.voicePlayer.stopSpeaking();
         }
         break;
      case R.id.llJieqi:
         AdNavigator.openWebUrl(this.getContext(), "http://h5.calendar.example:8091/solar/index.html", "");
         break;
      case R.id.llWnlDetail:
      case R.id.llYiji:
         // Both the detail row and the yi/ji panel open the 黄历 page for currentDate, the selected
         // day, not for today.
         AdNavigator.openNormalPageWithParam(this.activity, "黄历", this.currentDate);
         break;
      case R.id.ll_refresh:
         this.requestLocationWeather();
         break;
      case R.id.rl_temp:
         // Weather tap. If the application holds weather data, the weather page opens. If the
         // label still shows the prompt, a location request starts. Otherwise city selection
         // opens. The isCaiyunShown branch checks dataStore and the prompt 点击获取天气, and the other
         // branch checks weatherData and 获取本地天气.
         if(TimeAndVipUtil.isCaiyunShown()) {
            if(ApplicationWnl.instance.dataStore != null) {
               AdNavigator.openNormalPage(this.activity, "天气");
            } else if(this.cityText.getText().equals("点击获取天气")) {
               this.requestLocationWeather();
            } else {
               this.activity.startActivity(new Intent(this.activity, AcSelectCity.class));
            }
         } else if(ApplicationWnl.instance.weatherData != null) {
            AdNavigator.openNormalPage(this.activity, "天气");
         } else if(this.cityText.getText().equals("获取本地天气")) {
            this.requestLocationWeather();
         } else {
            this.activity.startActivity(new Intent(this.activity, AcSelectCity.class));
         }
         break;
      case R.id.tvSetModule:
         AdNavigator.openNormalPage(this.activity, "编辑模块");
         break;
      case R.id.tvTime:
         Calendar cal = Calendar.getInstance();
         // MONTH is 0-based, hence + 1. The picker opens at the current time, not at currentDate,
         // in 公历; the picker's own 农历 switch turns it to the last-used 农历 (闰 ticked in a
         // leap month).
         int year = cal.get(Calendar.YEAR);
         int month = cal.get(Calendar.MONTH) + 1;
         int day = cal.get(Calendar.DAY_OF_MONTH);
         TimePickerDialog picker = new TimePickerDialog(this.activity, year, month, day, cal.get(Calendar.HOUR_OF_DAY), 0);
         picker.listener = new TimePickerCallback(22, this);
         // A non-zero timePickerType presses the picker's lunarButton before the dialog is
         // created. Zero leaves the picker as built.
         if (this.timePickerType != 0) picker.onClick(picker.lunarButton);
         picker.create().show();
         break;
      case R.id.tvWish2:
         AdNavigator.openNormalPage(this.activity, "节日祝福语");
         break;
      default:
         break;
      }

   }

   @Override
   public final boolean usesEventBus() {
      return true;
   }

   @Override
   public final void onVisibleChanged(boolean isVisible) {
      if(isVisible) {
         (new Thread(new HomeAdLoader(this, 2))).start();
      }

   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Any non-zero screenWidthDp also triggers the resize.
      if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT || newConfig.screenWidthDp != 0) {
         Activity activity = this.getActivity();
         if(activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity = this.getActivity();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Example at density 3.0: 1080 - 48 = 1032 px.
            this.gridWidth = metrics.widthPixels - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics());
            if(this.calendarGroup != null) {
               this.calendarGroup.pageWidth = this.gridWidth;
               this.calendarGroup.requestLayout();
            }

            this.adjustCalendarHeight();
            // The null checks cover a change that arrives before initView has created the
            // adapters.
            if(this.prevGridAdapter != null) {
               this.prevGridAdapter.updateCellSize();
            }

            if(this.currentGridAdapter != null) {
               this.currentGridAdapter.updateCellSize();
            }

            if(this.nextGridAdapter != null) {
               this.nextGridAdapter.updateCellSize();
            }

         }

      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      LocationHelper helper = LocationHelper.getInstance(this.getContext());
      helper.stopLocationUpdates();
      helper.callback = null;
      helper.location = null;
      LocationHelper.instance = null;
      if(this.hotNewsView != null) {
         this.hotNewsView.showPrevious();
      }

      if(this.voicePlayer != null) {
         this.voicePlayer.release();
      }

      this.getView();
   }

   /**
    * Sets calendarGroup to six week rows when the middle grid holds more than 35 cells, else five,
    * plus calendarExtraHeight. The width is gridWidth, centred. With gridWidth 1032 and scale 1.0
    * a cell is 1032 / 7 = 147 px, giving 6 × 147 + 20 = 902 px or 5 × 147 + 20 = 755 px. The
    * integer division drops the remainder before scaling. Nothing happens until the group has a
    * middle child.
    */
   public final void adjustCalendarHeight() {
      int gap = this.calendarExtraHeight;
      float scale = this.scale;
      if(this.calendarGroup != null && this.calendarGroup.getChildAt(1) != null) {
         // The cell count comes from the middle grid's adapter, so it is the list last bound
         // there.
         ArrayList days = ((CalendarAdapter)((MyGridView)this.calendarGroup.getChildAt(1)).getAdapter()).days;
         if(days.size() > 35) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.gridWidth, (int)((float)(this.gridWidth / 7) * scale * 6.0F) + gap);
            params.gravity = Gravity.CENTER;
            this.calendarGroup.setLayoutParams(params);
         } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.gridWidth, (int)((float)(this.gridWidth / 7) * scale * 5.0F) + gap);
            params.gravity = Gravity.CENTER;
            this.calendarGroup.setLayoutParams(params);
         }

      }
   }

   /**
    * Refills the day panel for selectedDate, given as year-month-day separated by hyphens. That
    * covers the solar heading, lunar date, week, zodiac, nearby solar terms, events, festival
    * rows, speech text and the yi and ji lists. Empty or null input changes nothing. Any
    * exception, such as a non-numeric part or fewer than three parts, is caught and printed, and
    * the views set before the failure keep their new values. currentDate is not changed here;
    * callers set it.
    */
   public final void updateDate(String selectedDate) {
      if(!TextUtils.isEmpty(selectedDate)) {
         try {
            String[] dateParts = selectedDate.split("-");
            Calendar cal = Calendar.getInstance();
            // The current clock
            // time is attached to the selected date, so the hour-based parts of the almanac follow
            // the present moment.
            int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            // Solar takes a 1-based month, matching the parsed text, and getLunar converts the
            // date to the lunar calendar.
            Solar lunarCalendar = new Solar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), hourOfDay, minute, second);
            this.lunarDay = lunarCalendar.getLunar();
            this.topGongliText.setText(lunarCalendar.getYear() + "年" + lunarCalendar.getMonth() + "月");
            TextView textView = this.topDayText;
            int day = lunarCalendar.getDay();
            textView.setText("" + day);
            EightChar eightChar = this.lunarDay.getEightChar();
            String week = "第" + AppUtils.getWeekOfYear(selectedDate) + "周 周" + lunarCalendar.getWeekInChinese();
            this.weekText.setText(AppUtils.fromHtml(week));
            // getYearShengXiaoByLiChun counts the zodiac year from the start of spring, not from
            // the lunar new year.
            this.baziText.setText(this.lunarDay.getYearShengXiaoByLiChun() + "年");
            StringBuilder lunarDateBuilder = (new StringBuilder()).append(this.lunarDay.getMonthInChinese()).append("月");
            this.lunarDateText.setText(lunarDateBuilder.append(this.lunarDay.getDayInChinese()).toString());
            // The second title line is rewritten only when the selected day is todayDate, so it
            // keeps today's ganzhi year and lunar date while other days are shown.
            if(selectedDate.equals(this.todayDate)) {
               this.titleTimeText2.setText(eightChar.getYear() + "年 " + this.lunarDay.getMonthInChinese() + "月" + this.lunarDay.getDayInChinese());
            }

            // A difference text of 今天, or an empty one, hides the label. Any other text is shown.
            String diffText = AppUtils.getDayDiffText(this.todayDate, selectedDate);
            if(!TextUtils.isEmpty(diffText)) {
               if(diffText.equals("今天")) {
                  this.dayDescText.setVisibility(View.GONE);
                  this.dayDescText.setText("");
               } else {
                  this.dayDescText.setVisibility(View.VISIBLE);
                  this.dayDescText.setText(diffText + "");
               }
            } else {
               this.dayDescText.setVisibility(View.GONE);
            }

            this.zodiacText.setText(lunarCalendar.getXingZuo() + "座");
            String jieQiName = this.lunarDay.getJieQi();
            // The previous and next solar terms are listed on two lines with their times, each as
            // the term followed by "：03月05日 10:07" style text.
            JieQi prevJieQi = this.lunarDay.getPrevJieQi(false);
            JieQi nextJieQi = this.lunarDay.getNextJieQi(false);
            this.solarTermText.setText("农历");
            this.solarTermText.setVisibility(View.VISIBLE);
            Solar prevSolar = prevJieQi.getSolar();
            Solar nextSolar = nextJieQi.getSolar();
            StringBuffer jieqiBuilder = (new StringBuffer()).append(prevJieQi + "：" + String.format(this.timeFormat, new Object[]{prevSolar.getMonth(), prevSolar.getDay(), prevSolar.getHour(), prevSolar.getMinute()})).append("\n").append(nextJieQi + "：" + String.format(this.timeFormat, new Object[]{nextSolar.getMonth(), nextSolar.getDay(), nextSolar.getHour(), nextSolar.getMinute()}));
            this.jieqiNameText.setText(jieqiBuilder.toString());
            // Tapping the term lines starts SearchClickListener code 0 with the day's own term
            // name.
            this.jieqiNameText.setOnClickListener(new SearchClickListener(this, jieQiName, 0));
            ArrayList<String> lunarFestivalList = CalendarUtils.getLunarFestivals(this.lunarDay);
            ArrayList<String> festivalList = CalendarUtils.getFestivals(lunarCalendar);
            ArrayList<String> otherFestivalList = CalendarUtils.getOtherFestivals(lunarCalendar);
            // Lunar date key for events. Math.abs drops the minus sign lunar-java gives a leap
            // month, so lunar year 2023, month -2, day 15 becomes "2023-02-15", the same key as
            // the ordinary second month.
            String wnlDate = String.format("%04d-%02d-%02d", new Object[]{this.lunarDay.getYear(), Math.abs(this.lunarDay.getMonth()), this.lunarDay.getDay()});
            // Events are looked up by both the solar and the lunar date. Each one passes through
            // getNewEventBean with selectedDate before it is drawn.
            ArrayList<EventBean> eventList = AppDataStore.getEventsForDates(selectedDate, wnlDate);
            // Hidden before the lookup. Only setEventDatasView, called when events exist, works
            // with the layout again.
            this.eventLayout.setVisibility(View.GONE);
            if(eventList.size() > 0) {
               ArrayList<EventBean> eventBeanList = new ArrayList();
               Iterator eventsIterator = eventList.iterator();

               while(eventsIterator.hasNext()) {
                  EventBean eventBean = (EventBean)eventsIterator.next();
                  EventBean changedDate = DateUtils.getNewEventBean(eventBean, selectedDate);
                  eventBeanList.add(changedDate);
               }

               DateUtils.setEventDatasView(this.activity, this.eventLayout, eventBeanList);
            }

            // The festival area is cleared and hidden. Each non-empty source then shows it and
            // appends one row per name, prefixed with •. Search codes 1, 2 and 3 mark lunar
            // festivals, festivals and other festivals.
            this.solarTermLayout.setVisibility(View.GONE);
            this.solarTermLayout.removeAllViews();
            View solarTermItemView;
            TextView solarTermText;
            if(lunarFestivalList.size() > 0) {
               this.solarTermLayout.setVisibility(View.VISIBLE);
               Iterator lunarFestivalIterator = lunarFestivalList.iterator();

               while(lunarFestivalIterator.hasNext()) {
                  String planName = (String)lunarFestivalIterator.next();
                  solarTermItemView = this.inflater.inflate(R.layout.view_jieri, this.solarTermLayout, false);
                  solarTermText = solarTermItemView.findViewById(R.id.tv_jieri);
                  StringBuilder planTextBuilder = new StringBuilder();
                  solarTermText.setText(planTextBuilder.append("•").append(planName).toString());
                  solarTermText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                  solarTermText.setTextColor(ColorCompat.getColor(this.getContext(), R.color.jieriBg));
                  solarTermText.setOnClickListener(new SearchClickListener(this, planName, 1));
                  this.solarTermLayout.addView(solarTermItemView);
               }
            }

            if(festivalList.size() > 0) {
               this.solarTermLayout.setVisibility(View.VISIBLE);
               Iterator festivalIterator = festivalList.iterator();

               while(festivalIterator.hasNext()) {
                  String festivalName = (String)festivalIterator.next();
                  solarTermItemView = this.inflater.inflate(R.layout.view_jieri, this.solarTermLayout, false);
                  solarTermText = solarTermItemView.findViewById(R.id.tv_jieri);
                  StringBuilder festivalTextBuilder = new StringBuilder();
                  solarTermText.setText(festivalTextBuilder.append("•").append(festivalName).toString());
                  solarTermText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                  solarTermText.setTextColor(ColorCompat.getColor(this.getContext(), R.color.jieriBg));
                  solarTermText.setOnClickListener(new SearchClickListener(this, festivalName, 2));
                  this.solarTermLayout.addView(solarTermItemView);
               }
            }

            if(otherFestivalList.size() > 0) {
               this.solarTermLayout.setVisibility(View.VISIBLE);
               Iterator otherIterator = otherFestivalList.iterator();

               while(otherIterator.hasNext()) {
                  String otherFestivalName = (String)otherIterator.next();
                  solarTermItemView = this.inflater.inflate(R.layout.view_jieri, this.solarTermLayout, false);
                  solarTermText = solarTermItemView.findViewById(R.id.tv_jieri);
                  StringBuilder otherFestivalText = new StringBuilder();
                  solarTermText.setText(otherFestivalText.append("•").append(otherFestivalName).toString());
                  solarTermText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                  solarTermText.setTextColor(ColorCompat.getColor(this.getContext(), R.color.jieriBg));
                  solarTermText.setOnClickListener(new SearchClickListener(this, otherFestivalName, 3));
                  this.solarTermLayout.addView(solarTermItemView);
               }
            }

            // At most one row comes from here, and a fu period takes precedence over a shujiu
            // period. The row shows toFullString, while the search uses getName, with codes 4 and
            // 5.
            if(this.lunarDay.getFu() != null || this.lunarDay.getShuJiu() != null) {
               this.solarTermLayout.setVisibility(View.VISIBLE);
               String festivalName;
               if(this.lunarDay.getFu() != null) {
                  festivalName = this.lunarDay.getFu().getName();
                  solarTermItemView = this.inflater.inflate(R.layout.view_jieri, this.solarTermLayout, false);
                  solarTermText = solarTermItemView.findViewById(R.id.tv_jieri);
                  StringBuilder fuTextBuilder = new StringBuilder();
                  solarTermText.setText(fuTextBuilder.append("•").append(this.lunarDay.getFu().toFullString()).toString());
                  solarTermText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                  solarTermText.setTextColor(ColorCompat.getColor(this.getContext(), R.color.jieriBg));
                  solarTermText.setOnClickListener(new SearchClickListener(this, festivalName, 4));
                  this.solarTermLayout.addView(solarTermItemView);
               } else if(this.lunarDay.getShuJiu() != null) {
                  festivalName = this.lunarDay.getShuJiu().getName();
                  solarTermItemView = this.inflater.inflate(R.layout.view_jieri, this.solarTermLayout, false);
                  solarTermText = solarTermItemView.findViewById(R.id.tv_jieri);
                  StringBuilder shuJiuTextBuilder = new StringBuilder();
                  solarTermText.setText(shuJiuTextBuilder.append("•").append(this.lunarDay.getShuJiu().toFullString()).toString());
                  solarTermText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                  solarTermText.setTextColor(ColorCompat.getColor(this.getContext(), R.color.jieriBg));
                  solarTermText.setOnClickListener(new SearchClickListener(this, festivalName, 5));
                  this.solarTermLayout.addView(solarTermItemView);
               }
            }

            // Speech parts in order: prefix, solar month and day, lunar month and day, the ganzhi
            // of year, month and day, the week line, and the weekday.
            this.dayInfoFullText = AppUtils.getSpeechPrefix() + "... 今天是" + lunarCalendar.getMonth() + "月" + lunarCalendar.getDay() + "日... 农历" + this.lunarDay.getMonthInChinese() + "月" + this.lunarDay.getDayInChinese() + "... " + eightChar.getYearGan() + eightChar.getYearZhi() + "年.. " + eightChar.getMonthGan() + eightChar.getMonthZhi() + "月.. " + eightChar.getDayGan() + eightChar.getDayZhi() + "日... " + week + "... 星期" + lunarCalendar.getWeekInChinese();
            List yiArray = this.lunarDay.getDayYi();
            StringBuffer yiBuilder = new StringBuffer();
            Iterator yiIterator = yiArray.iterator();

            String shen;
            // Each yi item is followed by a space. An empty list yields 诸事不宜.
            while(yiIterator.hasNext()) {
               shen = (String)yiIterator.next();
               yiBuilder.append(shen + " ");
            }

            String yiResult;
            if(!TextUtils.isEmpty(yiBuilder.toString())) {
               yiResult = yiBuilder.toString();
            } else {
               yiResult = "诸事不宜";
            }

            this.yiText.setText(yiResult);
            List jiArray = this.lunarDay.getDayJi();
            StringBuffer jiBuilder = new StringBuffer();
            Iterator jiIterator = jiArray.iterator();

            // Each ji item is followed by a space, and an empty list yields 诸事有忌. 杨公忌 is added
            // after that fallback, so it can follow either text.
            while(jiIterator.hasNext()) {
               shen = (String)jiIterator.next();
               jiBuilder.append(shen + " ");
            }

            String jiResult;
            if(!TextUtils.isEmpty(jiBuilder.toString())) {
               jiResult = jiBuilder.toString();
            } else {
               jiResult = "诸事有忌";
            }

            if(this.lunarDay.getFoto().isDayYangGong()) {
               jiResult = jiResult + " 杨公忌";
            }

            if(!TextUtils.isEmpty(jiResult)) {
               // The ji text goes through fromHtml with a red 详情> tag after the spacing entities.
               this.jiText.setText(AppUtils.fromHtml(jiResult + "<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
            } else {
               this.jiText.setText(AppUtils.fromHtml("诸事有忌<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
            }

            shen = this.lunarDay.toString();
            this.lunarDay.getDayShengXiao();
            this.lunarDay.getDayChongShengXiao();
            this.lunarDay.getDaySha();
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(DateFlagEvent event) {
      String date = event.date;
      this.updateDate(date);
      this.currentDate = date;
      if(event.flag) {
         this.todayImage.setVisibility(View.VISIBLE);
      } else {
         this.todayImage.setVisibility(View.GONE);
         int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
         // The second test catches a change of todayDay while index 498 is already shown.
         if(this.currentMonthIndex != 498 || this.currentMonthIndex == 498 && this.lastTodayDay != this.todayDay) {
            this.timeText.setText(String.format(this.yearMonthFormat, new Object[]{this.currentYear, this.currentMonth}));
            this.monthDayText = String.format(this.monthDayFormat, new Object[]{this.currentMonth, this.todayDay});
            this.currentMonthIndex = 498;
            GridView prevMonthGrid = (GridView)this.calendarGroup.getChildAt(0);
            GridView currentMonthGrid = (GridView)this.calendarGroup.getChildAt(1);
            GridView nextMonthGrid = (GridView)this.calendarGroup.getChildAt(2);
            this.bindMonthGrid(currentMonthGrid, this.currentMonthIndex, -7);
            this.adjustCalendarHeight();
            this.postRunnable(new GridScrollRunnable(this, prevMonthGrid, nextMonthGrid, 1));
            this.lastTodayDay = this.todayDay;
         }
      }

   }

   /**
    * True only when backCalendarText exists, has text, and that text equals backToCalendarText
    * (回到日历) exactly. An ad remark or the fallback text gives false.
    */
   public final boolean isBackToCalendarShown() {
      return this.backCalendarText != null && this.backCalendarText.getText() != null?(!TextUtils.isEmpty(this.backCalendarText.getText().toString()) && this.backCalendarText.getText().toString().equals(this.backToCalendarText)?true:false):false;
   }

   /**
    * Returns grid and panel to today when another day is selected, and does nothing when
    * currentDate already equals todayDate. It sets index 498, rebinds and resizes the middle grid,
    * and posts GridScrollRunnable code 0 for the side grids. It then refreshes the panel and posts
    * DateFlagEvent with flag false, the flag updateCalendarTo sends for today.
    */
   public final void resetToToday() {
      if(!this.currentDate.equals(this.todayDate)) {
         this.timeText.setText(String.format(this.yearMonthFormat, new Object[]{this.currentYear, this.currentMonth}));
         this.monthDayText = String.format(this.monthDayFormat, new Object[]{this.currentMonth, this.todayDay});
         int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
         this.currentMonthIndex = 498;
         this.todayImage.setVisibility(View.GONE);
         GridView prevMonthGrid = (GridView)this.calendarGroup.getChildAt(0);
         GridView currentMonthGrid = (GridView)this.calendarGroup.getChildAt(1);
         GridView nextMonthGrid = (GridView)this.calendarGroup.getChildAt(2);
         this.bindMonthGrid(currentMonthGrid, this.currentMonthIndex, -7);
         // currentDate is set before the event post, so the DateFlagEvent carries today's date.
         this.currentDate = this.todayDate;
         this.adjustCalendarHeight();
         this.postRunnable(new GridScrollRunnable(this, prevMonthGrid, nextMonthGrid, 0));
         // The panel is filled from a fresh getTodayDate() call, while currentDate takes the
         // todayDate field read at construction.
         this.updateDate(AppUtils.getTodayDate());
         // In this class's own handler, flag false hides the today button.
         EventBus.getDefault().post(new DateFlagEvent(this.currentDate, false));
         this.lastTodayDay = this.todayDay;
      }
   }

   /**
    * Moves the grid to the target date's month and selects targetDay. The index moves by the month
    * distance from the shown month: shown 2024-11 and target 2025-02 give 1 × 12 + (2 − 11) = 3
    * months forward. The today button is hidden only at index 498 with targetDay equal to
    * todayDay. The DateFlagEvent flag follows the same test, false on today and true elsewhere.
    */
   public final void updateCalendarTo(int targetYear, int targetMonth, int targetDay) {
      int startYear = CalendarUtils.shiftByCycle(this.currentMonthIndex, this.currentYear, this.currentMonth, "year");
      int startMonth = CalendarUtils.shiftByCycle(this.currentMonthIndex, this.currentYear, this.currentMonth, "month");
      int yearOffset = targetYear - startYear;
      int monthOffset = targetMonth - startMonth;
      this.currentMonthIndex += yearOffset * 12 + monthOffset;
      int shownYear = CalendarUtils.shiftByCycle(this.currentMonthIndex, this.currentYear, this.currentMonth, "year");
      int shownMonth = CalendarUtils.shiftByCycle(this.currentMonthIndex, this.currentYear, this.currentMonth, "month");
      this.timeText.setText(String.format(this.yearMonthFormat, new Object[]{shownYear, shownMonth}));
      this.monthDayText = String.format(this.monthDayFormat, new Object[]{shownMonth, targetDay});
      if(this.currentMonthIndex == 498) {
         if(this.todayDay != targetDay) {
            this.todayImage.setVisibility(View.VISIBLE);
         } else {
            this.todayImage.setVisibility(View.GONE);
         }
      } else {
         this.todayImage.setVisibility(View.VISIBLE);
      }

      GridView prevGrid = (GridView)this.calendarGroup.getChildAt(0);
      GridView currentGrid = (GridView)this.calendarGroup.getChildAt(1);
      GridView nextGrid = (GridView)this.calendarGroup.getChildAt(2);
      this.bindMonthGrid(currentGrid, this.currentMonthIndex, targetDay);
      this.adjustCalendarHeight();
      this.currentDate = String.format(this.dateFormat, new Object[]{targetYear, targetMonth, targetDay}).toString();
      this.updateDate(this.currentDate);
      // GridScrollRunnable code 2 gets the side grids after the middle one has been rebound.
      this.postRunnable(new GridScrollRunnable(this, prevGrid, nextGrid, 2));
      if(this.currentMonthIndex == 498 && this.todayDay == targetDay) {
         EventBus.getDefault().post(new DateFlagEvent(this.currentDate, false));
      } else {
         EventBus.getDefault().post(new DateFlagEvent(this.currentDate, true));
      }

   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(TextFlagEvent event) {
      String date = event.text;
      this.updateDate(date);
      this.currentDate = date;
      String[] dateParts = this.currentDate.split("-");
      this.selectedYear = Integer.parseInt(dateParts[0]);
      this.selectedMonth = Integer.parseInt(dateParts[1]);
      this.selectedDay = Integer.parseInt(dateParts[2]);
      this.updateCalendarTo(this.selectedYear, this.selectedMonth, this.selectedDay);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(AreaHolder holder) {
      RespArea.ZyArea area = holder.area;
      if(area != null) {
         this.countyName = "" + area.getCounty();
         this.cityName = "" + area.getCity();
         this.provinceName = "" + area.getProvince();
         if(!TextUtils.isEmpty(area.getCounty())) {
            this.cityText.setText(this.countyName);
         } else if(!TextUtils.isEmpty(area.getCity())) {
            this.cityText.setText(this.cityName);
         } else if(!TextUtils.isEmpty(area.getProvince())) {
            this.cityText.setText(this.provinceName);
         } else {
            this.cityText.setText("选择城市");
         }

         this.longitude = area.getLon();
         this.latitude = area.getLat();
         this.updateWeather(this.longitude, this.latitude);
      }

   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(LabelFlagEvent event) {
      String date = event.text;
      this.updateDate(date);
      this.currentDate = date;
      String[] dateParts = this.currentDate.split("-");
      this.selectedYear = Integer.parseInt(dateParts[0]);
      this.selectedMonth = Integer.parseInt(dateParts[1]);
      this.selectedDay = Integer.parseInt(dateParts[2]);
      this.updateCalendarTo(this.selectedYear, this.selectedMonth, this.selectedDay);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(RefreshEvent event) {
   }
}
