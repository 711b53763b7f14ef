/*
 * Shows a month calendar as three side-by-side grids (previous, current and next month) in a
 * ThreeGroup, plus a detail panel for one chosen date: lunar date, eight-character stems and
 * branches, week number, zodiac sign, solar term, the day's yi and ji lists and stored events.
 * initView finds the views, registers this fragment as click listener and builds each grid with
 * its own CalendarAdapter2. bindCalendarGrid fills one grid for a month shifted from
 * baseYear/baseMonth, and resizeCalendarGroup sizes the group for five or six week rows. showDate
 * fills the detail panel from a date string and is driven by DateFlagEvent from EventBus, so
 * initView must have run before any date is shown.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.jolky.magicasakurax.widgets.TintView;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.widget.MyGridView;
import com.galbetia.wnl.widget.NoshadowTextView;
import com.galbetia.wnl.widget.RoundAngleImageView;
import com.galbetia.wnl.widget.ThreeGroup;
import com.galbetia.wnl.widget.VerticalTextview;
import com.galbetia.wnl.widget.observableScrollable.ObservableScrollView;
import com.galbetia.wnl.widget.pullextend.MoreHeadLayout;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.DateUtils;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.SpeechManager;
import com.galbetia.almanac.util.TimeAndVipUtil;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.dispatch3.ActionDispatcher;
import app.api.WnlApi;
import app.base.LazyFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.calendar.CalendarAdapter2;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.dispatch2.DispatchingCallback;
import app.almanac2.ClickDispatcher;
import app.ui4.TimePickerDialog;
import app.ui4.YearCalendarDialog;
import event.DateFlagEvent;
import event.LoginHolder;
import event.RefreshEvent;
import app.ui.callback.CallbackRouter;
import settings.AppSettings;
import util.future.DispatchTask;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.csdn.roundview.RoundLinearLayout;

public class WnlHomeFragment extends LazyFragment {
    public String dateText;
    public boolean showStatus;
    public SpeechManager voiceReader;
    /**
     * True when the next tap on the voice icon starts reading dailyNote aloud; onClick flips it on
     * every tap, so it alternates between speaking and stopping.
     */
    public boolean voicePlaying = true;
    /**
     * Spoken text built by showDate from the shown date's solar and lunar parts, week number and
     * weekday; read by voiceReader when the voice icon is tapped.
     */
    public String dailyNote;
    /**
     * When non-null, showDate posts a DispatchTask with it after filling the detail views.
     */
    public EightChar selectedCalendar;
    /**
     * Passed to TimePickerDialog as its last argument when the time text is tapped; starts at 0.
     */
    public int selectedHour;
    public int selectedMinute;
    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;
    public String shareText;
    public String defaultDays = "30";
    public boolean isScrolling;
    public int pageCount;
    public int pageRow;
    public ArrayList dayCells;
    public int spacing;
    public String noteText = "";
    public String tipText = "";
    public String summaryText = "";
    public String detailText = "";
    /** The daily fortune (每日运事) page URL for the saved birth data; DispatchTask builds it. */
    public String remarkText = "";
    public boolean isLoggedIn;
    public boolean isLoaded;
    /**
     * Starts at 10 but initView replaces it with 12dp in pixels before the grids use it as
     * vertical spacing, and resizeCalendarGroup adds it once per gap between rows.
     */
    public int gridSpacing = 10;
    /**
     * The three month pages, added to calendarGroup in this order; resizeCalendarGroup reads child
     * 1, the middle grid, as the month on show.
     */
    public MyGridView gridPrev, gridCurrent, gridNext;
    public CalendarAdapter2 adapterPrev, adapterCurrent, adapterNext;
    /**
     * Anchor month that bindCalendarGrid shifts by a page index through CalendarUtils.shiftByCycle
     * to get the year and month to draw.
     */
    public int baseYear, baseMonth;
    /**
     * The calendar text size that CalendarAdapter2 scales its cell height by. Read once when the
     * fragment is built. Later changes to the setting are not picked up.
     */
    public final float scale = AppSettings.instance.getCalendarScale();
    public int gridSpan;
    /**
     * gridCellWidth is set in initView to the screen width less 12dp and is the full width of the
     * calendar group, not of one cell; resizeCalendarGroup divides it by 7 for a column.
     */
    public int gridCellWidth, gridCellHeight;
    public int maxYear;
    /**
     * monthDays holds the day list last built by bindCalendarGrid and is handed to the adapter of
     * the grid being bound.
     */
    public ArrayList monthDays, monthEvents;
    public boolean isRefreshing;
    /** True while the grid turns to a neighbouring month because one of its days was tapped. */
    public boolean pendingRefresh;
    /** Today's month, to tell whether the selected day is today. */
    public int todayMonth = CalendarUtils.todayMonth();
    /**
     * Format strings used with String.format; showDate uses formatYmd for the lunar date key of
     * event lookups and formatHms for solar term times.
     */
    public final String formatYearMonth;
    public final String formatYmd;
    public final String formatMonthDay;
    public final String formatChineseYmd;
    public final String formatHms;
    /**
     * showDate compares this to the date it shows with equals, so it only matches when both are
     * written the same way.
     */
    public final String todayString;
    /**
     * Date on show; starts as today, is replaced by each DateFlagEvent and is passed to the
     * almanac detail page on tap.
     */
    public String currentDate;
    public final String emptyString;
    public String goldText;

    /**
     * Fixes the format strings and today's date once per instance; views and adapters stay null
     * until initView runs.
     */
    public WnlHomeFragment() {
        formatYearMonth = "%04d年%d月";
        formatYmd = "%04d-%02d-%02d";
        formatMonthDay = "%02d-%02d";
        formatChineseYmd = "%04d年%2d月%2d日";
        formatHms = "%02d:%02d:%02d";
        todayString = AppUtils.getTodayString();
        currentDate = todayString;
        emptyString = "";
        selectedHour = 0;
        selectedMinute = 0;
        // Read only for its side effect of loading the calendar utilities.
        int firstDay = CalendarUtils.firstDayOfWeek;
        maxYear = 498;
        // The compiled pattern is not kept.
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
        adapterPrev = null;
        adapterCurrent = null;
        adapterNext = null;
        monthDays = null;
        monthEvents = null;
        showStatus = true;
        isRefreshing = false;
        goldText = "金";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_homeyiji_home3_person;
    }

    /**
     * Looks up the layout's views, wires click listeners and builds the three calendar grids; must
     * run before showDate or bindCalendarGrid, which write to the fields set here.
     */
    @Override
    public final void initView() {
        LinearLayout mainLayout = findViewById(R.id.fl_main);
        TintRelativeLayout titleLayout = findViewById(R.id.titleRl);
        yearButton = findViewById(R.id.imgRiliYear);
        timeText = findViewById(R.id.tvTime);
        LinearLayout llTitle = findViewById(R.id.llTitle);
        titleTimeText = findViewById(R.id.tvTitleTime);
        titleLunarText = findViewById(R.id.tvTitleTime2);
        dayDescText = findViewById(R.id.tvDayDesc);
        todayImage = findViewById(R.id.today);
        yearText = findViewById(R.id.tvHomeTop);
        backCalendarText = findViewById(R.id.tvBackRili);
        moreImage = findViewById(R.id.imgMore);
        RoundAngleImageView rightImage = findViewById(R.id.imgRight);
        MoreHeadLayout pullLayout = findViewById(R.id.pullLayout);
        LinearLayout headLayout = findViewById(R.id.headLayout);
        BannerViewPager bvpBanner = findViewById(R.id.bvpBanner);
        ObservableScrollView svContainer = findViewById(R.id.svContainer);
        LinearLayout llContainer = findViewById(R.id.llcontainer);
        TintLinearLayout topLayout = findViewById(R.id.topLayout);
        LinearLayout llRili = findViewById(R.id.llRili);
        weekTopLayout = findViewById(R.id.llWeekTop);
        calendarGroup = findViewById(R.id.threeGroup);
        solarTermLayout = findViewById(R.id.llJieqi);
        solarTermTitleText = findViewById(R.id.tvJieQiTitle);
        solarTermTimeText = findViewById(R.id.tvJieQiMin);
        solarTermDayText = findViewById(R.id.tvJieQiDay);
        yiJiLayout = findViewById(R.id.llYiji);
        LinearLayout titleRow = findViewById(R.id.rlTitle);
        LinearLayout rlNongli = findViewById(R.id.llNongli2);
        solarTermButton = findViewById(R.id.tvJieqi);
        lunarDateText = findViewById(R.id.tvNongli2);
        voiceImage = findViewById(R.id.imgVoiceWnl);
        solarTermNameText = findViewById(R.id.tvJieqiName);
        LinearLayout llWnladFragment = findViewById(R.id.llWnladFragment);
        weekNumberText = findViewById(R.id.tvZhou);
        weekdayText = findViewById(R.id.tvWeek);
        zodiacText = findViewById(R.id.tvXingzuo);
        baziText = findViewById(R.id.tvBazi);
        wnlDetailLayout = findViewById(R.id.llWnlDetail);
        yiText = findViewById(R.id.yi);
        jiText = findViewById(R.id.ji);
        LinearLayout festivalLayout = findViewById(R.id.rl_gjieri);
        LinearLayout llHotNews = findViewById(R.id.llhotNews);
        hotNewsView = findViewById(R.id.tvhotNews);
        eventLayout = findViewById(R.id.llEvent);
        shareButton = findViewById(R.id.btnShare);
        myButton = findViewById(R.id.btnMy);
        baziLayout = findViewById(R.id.llBazi);
        otherButton = findViewById(R.id.btnOther);
        bottomLayout = findViewById(R.id.llBottom);
        bazi2Layout = findViewById(R.id.llBazi2);
        statusView = findViewById(R.id.tvStatus);
        LinearLayout llContainerCopy = findViewById(R.id.llcontainer);
        // Converted to pixels before any grid is configured, so every grid gets the same spacing
        // as the height sum in resizeCalendarGroup.
        gridSpacing = AppUtils.dp2px(activity, 12);
        // These views route taps to this fragment's onClick, which picks the action by view id.
        yiJiLayout.setOnClickListener(this);
        yearText.setSelected(true);
        timeText.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        yearButton.setOnClickListener(this);
        wnlDetailLayout.setOnClickListener(this);
        solarTermLayout.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        // Used by resizeCalendarGroup as the group's width and, divided by 7, as the base row
        // height.
        gridCellWidth = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(getContext(), 12);
        int heightPixels = AppUtils.getDisplayMetrics(activity).heightPixels;
        // showStatus is set true in the constructor, so the status view is shown unless the flag
        // changes before initView.
        if (showStatus) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        // The bottom section and both bazi sections are shown or hidden together on the same
        // check.
        if (TimeAndVipUtil.shouldShowWarning()) {
            bottomLayout.setVisibility(View.VISIBLE);
            baziLayout.setVisibility(View.VISIBLE);
            bazi2Layout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            baziLayout.setVisibility(View.GONE);
            bazi2Layout.setVisibility(View.GONE);
        }
        // A first-day setting of 0 inflates one week header layout, any other value the other.
        if (AppSettings.instance.getFirstDayOfWeek() == 0) {
            weekTopLayout.addView(inflater.inflate(R.layout.view_wnlfirstday_ri, weekTopLayout, false));
        } else {
            weekTopLayout.addView(inflater.inflate(R.layout.view_wnlfirstday_one, weekTopLayout, false));
        }
        // Cleared first so the group holds exactly the three grids added below, in the order prev,
        // current, next.
        calendarGroup.removeAllViews();
        gridPrev = new MyGridView(activity);
        gridCurrent = new MyGridView(activity);
        gridNext = new MyGridView(activity);
        adapterPrev = new CalendarAdapter2(activity);
        adapterCurrent = new CalendarAdapter2(activity);
        adapterNext = new CalendarAdapter2(activity);
        gridPrev.setAdapter(adapterPrev);
        // Seven columns, one per weekday; the transparent selector removes the default tap
        // highlight, and each grid is set up the same way.
        gridPrev.setNumColumns(7);
        gridPrev.setVerticalSpacing(gridSpacing);
        gridPrev.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridPrev.setGravity(Gravity.CENTER);
        gridCurrent.setAdapter(adapterCurrent);
        gridCurrent.setNumColumns(7);
        gridCurrent.setVerticalSpacing(gridSpacing);
        gridCurrent.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridCurrent.setGravity(Gravity.CENTER);
        gridNext.setAdapter(adapterNext);
        gridNext.setNumColumns(7);
        gridNext.setVerticalSpacing(gridSpacing);
        gridNext.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridNext.setGravity(Gravity.CENTER);
        calendarGroup.addView(gridPrev);
        calendarGroup.addView(gridCurrent);
        calendarGroup.addView(gridNext);
        // The group's scroll listener calls back into this fragment through a CallbackRouter.
        calendarGroup.scrollListener = new CallbackRouter(24, this);
        shareButton.setOnClickListener(new BaziSubmitListener(this));
        // One listener class serves three views, told apart by the second constructor argument.
        otherButton.setOnClickListener(new MineClickListener(this, 0));
        myButton.setOnClickListener(new MineClickListener(this, 1));
        backCalendarText.setOnClickListener(new MineClickListener(this, 2));
        todayImage.setOnClickListener(new ClickDispatcher(7, this));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            TextFormatter.postDelayed(this, new TaskRunnable(2, this), 200L);
        }
    }

    /**
     * Fills one grid with the days of the month that lies index steps from baseYear/baseMonth and
     * marks one cell as selected; column is added to the count of leading cells from the previous
     * month.
     */
    public final void bindCalendarGrid(GridView gridView, int index, int column) {
        String dateText;
        // Both the year and the month come from the same shift, so a shift across a year boundary
        // moves both.
        int offset = CalendarUtils.shiftByCycle(index, baseYear, baseMonth, "year");
        int month = CalendarUtils.shiftByCycle(index, baseYear, baseMonth, "month");
        dateText = CalendarUtils.getMonthStart(offset, month);
        try {
            monthDays = CalendarUtils.getMonthDays(month, dateText);
        } catch (Exception e) {
            ToastUtil.show(e.getMessage() + "");
            return;
        }
        Iterator iterator = monthDays.iterator();
        // Starts at -1 so that with three previous-month cells it ends at 2; with column 1 the
        // selection is cell 3, the first day of the month.
        int selectedPosition = -1;
        // Count the leading cells that belong to the previous month.
        while (iterator.hasNext() && !((CalendarDay) iterator.next()).isThisMonth()) {
            selectedPosition++;
        }
        // The cast relies on the grid having a CalendarAdapter2, as every grid built in initView
        // does.
        CalendarAdapter2 adapter = (CalendarAdapter2) gridView.getAdapter();
        adapter.selectedPosition = selectedPosition + column;
        adapter.notifyDataSetChanged();
        // The new day list replaces the adapter's list and the grid redraws from it.
        adapter.days = monthDays;
        adapter.notifyDataSetChanged();
        // The listener captures this page's year and month, so each rebind replaces it with the
        // new month's values.
        gridView.setOnItemClickListener(new CalendarGridClickListener(this, gridView, offset, month, 3));
    }

    /**
     * Sets the group's height for five or six week rows from the day count of the middle grid;
     * does nothing before initView has added the grids.
     */
    public final void resizeCalendarGroup() {
        if (calendarGroup != null && calendarGroup.getChildAt(1) != null) {
            int n = ((CalendarAdapter2) ((MyGridView) calendarGroup.getChildAt(1)).getAdapter()).days.size();
            FrameLayout.LayoutParams params;
            // Months spanning more than five weeks need a sixth row.
            if (n > 35) {
                // Height is six rows: (width / 7) * 6 * scale, plus five vertical gaps, plus 20dp
                // per row. width / 7 is integer division, done before scaling. For example, width
                // 700, scale 1.0, spacing 24 and 20dp = 40px give 600 + 120 + 240 = 960.
                params = new FrameLayout.LayoutParams(gridCellWidth,
                        (int) (gridCellWidth / 7 * 6 * scale) + gridSpacing * 5 + AppUtils.dp2px(activity, 20) * 6);
                params.gravity = Gravity.CENTER;
                calendarGroup.setLayoutParams(params);
            } else {
                // Five rows: width 700, scale 1.0, spacing 24 and 20dp = 40px give 500 + 96 + 200
                // = 796.
                params = new FrameLayout.LayoutParams(gridCellWidth,
                        (int) (gridCellWidth / 7 * 5 * scale) + gridSpacing * 4 + AppUtils.dp2px(activity, 20) * 5);
                params.gravity = Gravity.CENTER;
                calendarGroup.setLayoutParams(params);
            }

        }
    }

    /**
     * Checked before event handlers touch views, so events that arrive after the fragment is
     * detached or its activity is finishing are ignored.
     */
    public final boolean isPageActive() {
        return isAdded() && activity != null && !activity.isFinishing();
    }

    /**
     * Fills the detail panel for a date written as year-month-day with hyphens; a null or empty
     * string leaves the views unchanged.
     */
    public final void showDate(String dateString) {
        if (!TextUtils.isEmpty(dateString)) {
            String weekText;
            try {
                // A string without three numeric parts throws here, and the catch below leaves
                // every view as it was before the call.
                String[] array = dateString.split("-");
                int year = Integer.parseInt(array[0]);
                int month = Integer.parseInt(array[1]);
                int day = Integer.parseInt(array[2]);
                Solar lunarCalendar = new Solar(year, month, day);
                Lunar lunar = lunarCalendar.getLunar();
                EightChar eightChar = lunar.getEightChar();
                // Kept with its trailing space because dailyNote reuses it.
                weekText = "第" + AppUtils.getWeekOfYear(dateString) + "周 ";
                weekNumberText.setText(AppUtils.fromHtml(weekText));
                baziText.setText(eightChar.getYearGan() + "" + eightChar.getYearZhi() + "年 " + eightChar.getMonthGan() + "" + eightChar.getMonthZhi() + "月 " + eightChar.getDayGan() + "" + eightChar.getDayZhi() + "日 [属" + lunar.getYearShengXiaoExact() + "]");
                lunarDateText.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
                // The title's lunar line only changes when the shown date is today.
                if (dateString.equals(todayString)) {
                    titleLunarText.setText(eightChar.getYearGan() + "" + eightChar.getYearZhi() + "年 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
                }
                weekdayText.setText("星期" + lunarCalendar.getWeekInChinese());
                // The "今天" result and an empty result both hide the description, so only other
                // days show their distance from today.
                String dayDesc = AppUtils.getDayDiffDesc(todayString, dateString);
                if (!TextUtils.isEmpty(dayDesc)) {
                    if (dayDesc.equals("今天")) {
                        dayDescText.setVisibility(View.GONE);
                        dayDescText.setText("");
                    } else {
                        dayDescText.setVisibility(View.VISIBLE);
                        dayDescText.setText(dayDesc);
                    }
                } else {
                    dayDescText.setVisibility(View.GONE);
                }
                zodiacText.setText(lunarCalendar.getXingZuo() + "座");
                String currentJq = lunar.getJieQi();
                JieQi nextJq = lunar.getNextJieQi(true);
                JieQi prevJq = lunar.getPrevJieQi(true);
                // With no solar term on this day, the panel shows the next term's name, time and
                // date, and the label names the previous term and the distance to the next; the
                // button loses its click listener.
                if (TextUtils.isEmpty(currentJq)) {
                    solarTermButton.setText("农历");
                    solarTermButton.setOnClickListener(null);
                    solarTermButton.setVisibility(View.VISIBLE);
                    String timeDesc = AppUtils.getDayDiffDesc(todayString, nextJq.getSolar().toYmd());
                    solarTermNameText.setText(prevJq + "节气，" + timeDesc + nextJq);
                    solarTermTitleText.setText(nextJq.getName());
                    solarTermTimeText.setText(String.format(formatHms, nextJq.getSolar().getHour(), nextJq.getSolar().getMinute(), nextJq.getSolar().getSecond()));
                    solarTermDayText.setText(nextJq.getSolar().toYmd() + " 周" + nextJq.getSolar().getWeekInChinese() + " " + timeDesc);
                } else {
                    // On a term day, the button names the term and opens a search link for it, and
                    // the panel shows the current term's time and date.
                    solarTermNameText.setText("今天：" + currentJq);
                    solarTermButton.setText(currentJq);
                    solarTermButton.setVisibility(View.VISIBLE);
                    solarTermButton.setOnClickListener(new SearchLinkClickListener(this, currentJq, 0));
                    JieQi currentJqItem = lunar.getCurrentJieQi();
                    solarTermTitleText.setText(currentJq);
                    solarTermTimeText.setText(String.format(formatHms, currentJqItem.getSolar().getHour(), currentJqItem.getSolar().getMinute(), currentJqItem.getSolar().getSecond()));
                    solarTermDayText.setText(currentJqItem.getSolar().toYmd() + " 周" + currentJqItem.getSolar().getWeekInChinese());
                }
                // Set in both cases with the current term, which is empty on days without a term.
                solarTermNameText.setOnClickListener(new SearchLinkClickListener(this, currentJq, 1));
                // Events are looked up by the solar date and by the lunar date in formatYmd;
                // Math.abs drops the negative sign the lunar library gives leap months.
                ArrayList<EventBean> eventList = AppDataStore.getEventsForDates(dateString, String.format(formatYmd, lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay()));
                // Hidden before each lookup so a date without events does not keep the previous
                // date's list.
                eventLayout.setVisibility(View.GONE);
                if (eventList.size() > 0) {
                    ArrayList<EventBean> newEventList = new ArrayList<>();
                    for (EventBean eventBean : eventList) {
                        // Each stored event is converted against the shown date before it is
                        // drawn.
                        newEventList.add(DateUtils.getNewEventBean(eventBean, dateString));
                    }
                    DateUtils.setEventDatasView(activity, eventLayout, newEventList);
                }
                dailyNote = AppUtils.getVoicePrefix() + "... 今天是" + lunarCalendar.getMonth() + "月" + lunarCalendar.getDay() + "日... 农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "... " + eightChar.getYearGan() + eightChar.getYearZhi() + "年.. " + eightChar.getMonthGan() + eightChar.getMonthZhi() + "月.. " + eightChar.getDayGan() + eightChar.getDayZhi() + "日... " + weekText + "... 星期" + lunarCalendar.getWeekInChinese();
                List<String> listYi = lunar.getDayYi();
                StringBuilder yiString = new StringBuilder();
                for (String s : listYi) {
                    yiString.append(s);
                    yiString.append(' ');
                }
                // Each entry is followed by a space; an empty list shows the fallback text
                // instead.
                String yiDesc = yiString.length() > 0 ? yiString.toString() : "诸事不宜";
                yiText.setText(yiDesc);
                List<String> listJi = lunar.getDayJi();
                StringBuilder jiString = new StringBuilder();
                for (String s : listJi) {
                    jiString.append(s);
                    jiString.append(' ');
                }
                String jiDesc = jiString.length() > 0 ? jiString.toString() : "诸事有忌";
                // The Yang Gong taboo is appended to the ji text, after the fallback if the list
                // was empty.
                if (lunar.getFoto().isDayYangGong()) {
                    jiDesc += " 杨公忌";
                }
                if (!TextUtils.isEmpty(jiDesc)) {
                    jiText.setText(AppUtils.fromHtml(jiDesc + "<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
                } else {
                    jiText.setText(AppUtils.fromHtml("诸事有忌<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
                }
                voiceImage.setVisibility(View.VISIBLE);
                lunar.toString();
                String shengXiao = lunar.getDayShengXiao();
                String chongShengXiao = lunar.getDayChongShengXiao();
                String sha = lunar.getDaySha();
                // The extra task is posted only once a birth chart has been set, and after the
                // views above are filled.
                if (selectedCalendar != null) {
                    postRunnable(new DispatchTask(this, selectedCalendar, 14, false));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hotNewsView != null) {
            hotNewsView.stopSwitching();
        }
        if (voiceReader != null) {
            voiceReader.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder loginHolder) {
        int userId = AppSettings.instance.getUserId();
        if (userId != 0) {
            WnlApi.getInstance();
            WnlApi.getUserInfo(userId, userId, new LoginCallback8(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DateFlagEvent dateFlagEvent) {
        if (!isPageActive()) {
            return;
        }
        currentDate = dateFlagEvent.date;
        showDate(currentDate);
        if (dateFlagEvent.flag) {
            todayImage.setVisibility(View.VISIBLE);
        } else {
            todayImage.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent eventObj) {
        // Received but needs no handling here.
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgRiliYear:
                YearCalendarDialog yearCalendarDialog = new YearCalendarDialog(activity);
                // The year picker's choice comes back to this fragment through a
                // DispatchingCallback.
                yearCalendarDialog.yearPicker = new DispatchingCallback(25, this);
                yearCalendarDialog.create().show();
                break;
            case R.id.tvTime:
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH counts from 0, so 1 is added to give the month number the dialog
                // gets.
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), selectedHour);
                timePickerDialog.listener = new ActionDispatcher(26, this);
                timePickerDialog.create().show();
                break;
            case R.id.llWnlDetail:
                // Opens the almanac detail page for the date on show.
                AdNavigator.openNormalPageWithParam(activity, "黄历", currentDate);
                break;
            case R.id.imgVoiceWnl:
                // The same tap starts or stops reading, driven by voicePlaying rather than by the
                // reader's own state.
                if (voicePlaying) {
                    voicePlaying = false;
                    voiceReader.speak(dailyNote);
                } else {
                    voicePlaying = true;
                    voiceReader.stopSpeaking();
                }
                break;
            case R.id.llJieqi:
                AdNavigator.openWebUrl(getContext(), "http://h5.calendar.example:8091/solar/index.html", "");
                break;
            case R.id.imgMore:
                // Closes the hosting activity.
                activity.finish();
                break;
            case R.id.tvSetModule:
                AdNavigator.openNormalPage(activity, "编辑模块");
                break;
        }
    }

    /**
     * Most view fields below are assigned in initView and are null before it runs.
     */
    public LinearLayout weekTopLayout, solarTermLayout, yiJiLayout, wnlDetailLayout;

    public NoshadowTextView yearText;
    public TextView timeText, weekdayText, weekNumberText, zodiacText;

    public ImageView yearButton, moreImage, todayImage;
    public TintImageView voiceImage;
    public ThreeGroup calendarGroup;

    public TintTextView solarTermTitleText, solarTermTimeText, solarTermButton, lunarDateText;
    public TextView solarTermDayText, solarTermNameText, yiText, jiText, dayDescText, titleTimeText, titleLunarText, backCalendarText;
    public RoundLinearLayout eventLayout, bazi2Layout;
    public TintButton shareButton, myButton, otherButton;
    /**
     * The membership upsell entry, hidden for members by ToggleVisibilityTask after the user info
     * loads. This page's layout has no such entry, so it stays null unless a layout provides one.
     */
    public View vipEntryView;
    public TintView statusView;
    public FrameLayout frameLayout;

    public LinearLayout baziLayout, bottomLayout;
    /**
     * Stopped in onDestroy so its text switching does not outlive the fragment.
     */
    public VerticalTextview hotNewsView;
    public TextView baziText;
}
