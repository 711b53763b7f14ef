/*
 * Home calendar page: a pager of three month grids, the chosen day's almanac details, a hot-news
 * ticker, voice reading and date pickers. initView finds the views, builds three seven-column
 * grids inside calendarGroup and sets today's year, month and day. It then selects the incoming or
 * today's date through onDateSelected and posts a HomeInitTask for the rest of the page.
 * onDateSelected turns a date into a month index counted from 498, binds the middle grid through
 * bindMonthGrid and resizes the group. It then starts a day-info fetch on the executor and posts a
 * task that fills the side grids.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.MyGridView;
import com.galbetia.wnl.widget.NoshadowTextView;
import com.galbetia.wnl.widget.RoundAngleImageView;
import com.galbetia.wnl.widget.ThreeGroup;
import com.galbetia.wnl.widget.VerticalTextview;
import com.galbetia.wnl.widget.observableScrollable.ObservableScrollView;
import com.galbetia.wnl.widget.pullextend.MoreHeadLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import net.csdn.roundview.RoundLinearLayout;

import app.almanac.ActionDispatcher;
import androidx.appcompat.widget.DelayedAction;
import app.base.LazyFragment;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.FoCalendarAdapter;
import app.ui.callback.CallbackRouter;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.SpeechManager;
import com.galbetia.almanac.util.TimeAndVipUtil;
import compat.ColorCompat;
import app.ui4.TimePickerDialog;
import app.ui4.YearCalendarDialog;
import event.LabelFlagEvent;
import event.RefreshEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.dispatch3.MultiCallback;
import settings.AppSettings;
import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;

/**
 *  描述:首页日历页面
 */
public class HomeCalendarFragment extends LazyFragment {

    /**
     * The calendar text size that FoCalendarAdapter scales its cell height by. Read once when the
     * fragment is constructed. A later change is not picked up here.
     */
    public final float scale = AppSettings.instance.getCalendarScale();

    public TintImageView voiceButton;
    public TintTextView jieqiTitleText;
    public TintTextView jieqiMinText;
    public TintTextView jieqiText;
    public TintTextView nongliText;
    public ImageView imgmore;
    public VerticalTextview hotNewsView;
    public LinearLayout hotNewsLayout;

    public int lastIndex;
    public boolean isLoaded;
    public boolean isRefreshing;
    public int scrollOffset;
    public int headerHeight;
    public int titleHeight;
    public boolean isTop;

    public LinearLayout weekTopLayout;
    public ThreeGroup calendarGroup;

    public LinearLayout jieqiLayout;
    public TextView tvTitleTime;
    public TextView tvTitleTime2;
    public TextView tvDayDesc;
    public ImageView todayImage;
    public NoshadowTextView homeTopText;
    public BannerViewPager bvpBanner;

    /**
     * voiceStopped is true while no reading is in progress; the voice button flips it and calls
     * speak or stopSpeaking to match.
     */
    public boolean firstLoad = true;
    public boolean voiceStopped = true;

    /**
     * Vertical gap between grid rows, in pixels. initView replaces the 2 with 12 dp converted to
     * pixels, and resizeGroupHeight adds one gap for each row boundary.
     */
    public int gridSpacing = 2;
    public ImageView imgHomeTop;
    public ImageView imgRiliYear;
    public TextView tvTime;

    public String voiceText;
    public LinearLayout yijiLayout;
    public TextView tvJieqiDay;
    public TextView tvJieqiName;

    public TextView tvZhou;
    public TextView tvWeek;
    public TextView tvXingzuo;
    public TextView tvBazi;
    public LinearLayout detailLayout;

    /**
     * The grids are added to calendarGroup in this order as children 0, 1 and 2. The middle one
     * shows the displayed month, and the outer two go to GridPageSwitchTask as the left and right
     * grids.
     */
    public MyGridView yiGrid, middleGrid, jiGrid;
    public FoCalendarAdapter yiGridAdapter, middleGridAdapter, jiGridAdapter;

    public TextView yi;
    public TextView ji;
    public RoundLinearLayout eventLayout;
    public TintTextView tvDaoLi;
    public LinearLayout rlDaojieri;
    public RoundLinearLayout rlDaojieri2;
    public TintButton btnGood;
    public LinearLayout llcontainer;
    public TintButton btnShare;
    public TintView tvStatus;
    public LinearLayout llBottom;

    /**
     * The year is zero-padded to four digits and the month is not padded, e.g. year 1999 and month
     * 7 give 1999年7月.
     */
    public final String yearMonthFormat = "%04d年%d月";
    /**
     * selectedDate is built with this pattern, so it has the year-month-day form that initView
     * splits on '-'.
     */
    public final String ymdFormat = "%04d-%02d-%02d";
    public final String monthDayFormat = "%02d-%02d";
    /**
     * %2d pads the month and day with a space, not a zero.
     */
    public final String ymdChineseFormat = "%04d年%2d月%2d日";
    public final String hmsFormat = "%02d:%02d:%02d";

    /**
     * Three worker threads run HomeInitTask day-info fetches. onDestroy shuts the pool down, and a
     * shut-down pool rejects new tasks, so fetchDayInfo must not run after it.
     */
    public final ExecutorService executor;

    /**
     * Read by the detail link in onClick. It is rewritten by onDateSelected, by the LabelFlagEvent
     * handler and, from the "selectTime" argument, by initView.
     */
    public String selectedDate; //选择日期
    /**
     * Today's date, taken once when the fragment is built. It is also the starting selectedDate.
     */
    public final String defaultDate;
    /**
     * Read when the time picker opens: a nonzero value makes the picker press its lunar button
     * before it is shown.
     */
    public int hour;
    /**
     * currentYear, currentMonth and currentDay hold today's date, set in initView. shiftByCycle
     * resolves each month index from them, and the today-button test compares currentDay with the
     * chosen day.
     */
    public int currentDay;
    public int currentMonth;
    public int currentYear;
    /**
     * Width given to calendarGroup and the basis of the cell size in resizeGroupHeight: screen
     * width minus 12 dp.
     */
    public int gridWidth;
    public int gridHeight;

    /**
     * Each step of one is one month. onDateSelected moves the index by the month distance to the
     * chosen date.
     */
    public int displayIndex; //当前显示月份的索引, 498 为本月
    /** Day cells of the month grid last tapped (set by the grid's click listener). */
    public java.util.List unusedList;
    /** True while the pager turns to another month because a neighbouring month's cell was tapped. */
    public boolean unusedH;
    /** Grid position tapped in a neighbouring month, selected once the pager has turned. */
    public int unusedZ;
    /** Day of the month last selected in the grid. */
    public int unusedF;
    /** Year, month and day last picked in the date dialog. */
    public int selectedYear, selectedMonth, selectedDay;
    /** Whether the picked date is in a leap lunar month (the picker's leap check box). */
    public boolean isLunar;

    /**
     * Day lists keyed by month index. bindMonthGrid fills an entry on a miss and reuses it
     * afterwards, and onDestroy clears the cache.
     */
    public final SparseArray gridCache;
    /**
     * Obtained in initView, used by the voice button, and told to stop in onDestroy.
     */
    public SpeechManager voiceHelper;

    /**
     * Day list last bound by bindMonthGrid. The middle grid's adapter is given this same list.
     */
    public List currentDays;

    public List cachedList;


    /**
     * Starts with today's date selected and displayIndex 498, the current month. The three
     * adapters stay null until initView creates them.
     */
    public HomeCalendarFragment() {
        defaultDate = AppUtils.getTodayDate();
        selectedDate = defaultDate;
        hour = 0;
        currentDay = 0;
        final int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
        displayIndex = 498;
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
        gridCache = new SparseArray();
        executor = Executors.newFixedThreadPool(3);
        yiGridAdapter = null;
        middleGridAdapter = null;
        jiGridAdapter = null;
        currentDays = null;
        cachedList = null;
    }


    /**
     * Every visibility change, shown or hidden, schedules a DelayedAction with code 15 about 300
     * ms later. The visible flag itself is not passed on.
     */
    @Override
    public final void onVisibleChanged(boolean visible) {
        TextFormatter.runDelayed(this, new DelayedAction(15, this), 300L);
    }

    /**
     * Inflates one festival row into container and makes rlDaojieri visible. The title and remark
     * fill the row's two text views, and a tap runs ShareClickListener with the title and mode 2.
     * Each call appends another row, and nothing here removes earlier ones.
     */
    public final void addJieriView(final String title, String remark, final ViewGroup container) {
        rlDaojieri.setVisibility(View.VISIBLE);
        final LayoutInflater inflater1 = this.inflater;
        final int layoutId = R.layout.view_jieri_daofo;
        // Inflated against container so it gets layout params, but not attached, so the addView at
        // the end is its only attach.
        View inflate = inflater1.inflate(layoutId, container, false);
        TextView tvDaoFo = inflate.findViewById(R.id.tvDaoFo);
        TextView tvDaoFoRemark = inflate.findViewById(R.id.tvDaoFoRemark);
        tvDaoFo.setText(title);
        tvDaoFo.setTextColor(ColorCompat.getColor(this.getContext(), R.color.left3));
        tvDaoFoRemark.setText(remark);
        inflate.setOnClickListener(new ShareClickListener(this, title, 2));
        container.addView(inflate);
    }


    /**
     * Builds the switching ticker from a list of RespAd.AdMsg. When shouldShowWarning holds,
     * llBottom is shown and up to two fixed items are added to the caller's own list: a membership
     * prompt unless free activation is on, and a rating prompt when shouldShowGoodComment holds.
     * Only the titles go to the view, while the whole list goes to BannerAdClickListener for taps.
     * For example, two news items plus both extras rotate four titles.
     */
    public final void showHotNews(ArrayList arrayList) {
        if (TimeAndVipUtil.shouldShowWarning()) {

            llBottom.setVisibility(View.VISIBLE);
            if (!TimeAndVipUtil.isFreeActivation()) {
                RespAd respAd = new RespAd();
                RespAd.AdMsg adMsg2 = respAd.new AdMsg();
                adMsg2.setTitle("加入会员，尊享更多会员特权！");
                adMsg2.setCode("我的会员");
                arrayList.add(adMsg2);
            }

            if (TimeAndVipUtil.shouldShowGoodComment()) {
                RespAd respAd2 = new RespAd();
                RespAd.AdMsg adMsg3 = respAd2.new AdMsg();
                adMsg3.setTitle("您的好评，对我们来说就是整个世界！");
                adMsg3.setCode("让中智万年历更好");
                arrayList.add(adMsg3);
            }

        } else {
            llBottom.setVisibility(View.GONE);
        }

        // The layout is hidden only when no item is left, with no news and no added extras.
        if (arrayList.size() > 0) {
            hotNewsLayout.setVisibility(View.VISIBLE);

            ArrayList newsTitles = new ArrayList();

            Iterator i = arrayList.iterator();

            while (i.hasNext()) {
                RespAd.AdMsg adMsg;
                // Every element must be a RespAd.AdMsg, or this cast throws ClassCastException.
                adMsg = (RespAd.AdMsg) i.next();
                newsTitles.add(adMsg.getTitle());
            }

            hotNewsView.removeAllViews();
            hotNewsView.setTexts(newsTitles);
            VerticalTextview verticalTextView = hotNewsView;

            verticalTextView.setTextStyle(15.0f, ColorCompat.getColor(this.getContext(), R.color.txtcolor));
            verticalTextView.initHandler();
            verticalTextView.setAnimationDuration(600L);
            verticalTextView.textListener = new BannerAdClickListener(this, arrayList);
            verticalTextView.startSwitching();
        } else {
            hotNewsLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Gets the day list for the month index and puts it in the grid's adapter. The highlighted
     * cell is the index of the month's first day, minus one, plus the selectedPosition argument.
     * If three days of the month before lead the list, the loop stops with position 2, so
     * selectedPosition 5 highlights cell 7. Cells 3 to 7 are days 1 to 5, so cell 7 is day 5. If
     * no day belongs to the month, position ends at the list size minus one.
     */
    public final void bindMonthGrid(final GridView gridView, final int index, final int selectedPosition) {
        int resolvedYear;
        int resolvedMonth;
        final SparseArray sparseArray = this.gridCache;
        List days = (List) sparseArray.get(index);
        if (days != null) {
            this.currentDays = days;
        } else {
            // Resolves the year and month of the index from today's year and month, so currentYear
            // and currentMonth must already be set.
            resolvedYear = CalendarUtils.shiftByCycle(index, this.currentYear, this.currentMonth, "year");
            resolvedMonth = CalendarUtils.shiftByCycle(index, this.currentYear, this.currentMonth, "month");
            final String monthStart = CalendarUtils.getMonthStart(resolvedYear, resolvedMonth);
            try {
                this.currentDays = CalendarUtils.getMonthDays(resolvedMonth, monthStart);
                sparseArray.put(index, this.currentDays);
            } catch (Exception ex) {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(ex.getMessage());
                ToastUtil.show(sb.toString());
            }
        }

        // 统计本月第一天之前的非本月日期数 (从 -1 起算)
        Iterator iterator = this.currentDays.iterator();
        int position;
        for (position = -1; iterator.hasNext(); ++position) {
            if (((CalendarDay) iterator.next()).isThisMonth()) {
                break;
            }
        }

        // The grid's adapter must be a FoCalendarAdapter, as initView installs on all three grids.
        final FoCalendarAdapter ca = (FoCalendarAdapter) gridView.getAdapter();
        ca.selectedPosition = position + selectedPosition;
        ca.notifyDataSetChanged();
        ca.days = this.currentDays;
        ca.notifyDataSetChanged();
        // A new click listener is set on every bind so that it carries the index just bound.
        gridView.setOnItemClickListener(new CalendarDayClickListener(this, gridView, index));
    }


    /**
     * Sizes the group from the middle grid, child 1. Cell width is gridWidth / 7 in integer
     * division. More than 35 cells means six rows: 12 units and 5 gaps; otherwise 10 units and 4
     * gaps, each unit scaled by the text size. With gridWidth 1050, scale 1.0 and spacing 36, six
     * rows give 150 * 12 + 180 = 1980.
     */
    public final void resizeGroupHeight() {
        // Returns without change until initView has filled the group, or when it has no middle
        // child.
        if ((calendarGroup == null) || (calendarGroup.getChildAt(1) == null)) return;
        final GridView g = (GridView) calendarGroup.getChildAt(1);
        int days = ((FoCalendarAdapter) g.getAdapter()).days.size();
        int vh;
        if (days > 35) {
            vh = (int) (gridWidth / 7 * 12 * scale) + (gridSpacing * 5);
        } else {
            vh = (int) (gridWidth / 7 * 10 * scale) + (gridSpacing * 4);
        }

        ViewGroup.LayoutParams lp = calendarGroup.getLayoutParams();
        // New params are made only when the group has none. In either case they are cast to
        // FrameLayout.LayoutParams for the gravity, so any existing params must be of that type.
        if (lp == null) {
            lp = new android.widget.FrameLayout.LayoutParams(gridWidth, vh);
        } else {
            lp.width = gridWidth;
            lp.height = vh;
        }
        ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
        calendarGroup.setLayoutParams(lp);
    }


    /**
     * A null or empty date does nothing. Otherwise a HomeInitTask in mode 1 with the date runs on
     * the executor, off the main thread.
     */
    public final void fetchDayInfo(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return;
        }
        Runnable runnable = new HomeInitTask(this, dateStr, 1);
        executor.execute(runnable);
    }


    /**
     * Shows the month of the chosen date and selects its day. The displayed year Y and month M are
     * resolved from displayIndex, and the index moves by (month - M) + 12 * (year - Y). From 498
     * showing month 11, choosing month 2 of the next year gives (2 - 11) + 12 = 3, so the index
     * becomes 501. The title, today button, middle grid, group height, selectedDate, day info,
     * side grids and a LabelFlagEvent are then updated in that order.
     */
    public final void onDateSelected(int year, int month, int day) {
        final int index = CalendarUtils.shiftByCycle(displayIndex, currentYear, currentMonth, "year");
        int i = CalendarUtils.shiftByCycle(displayIndex, currentYear, currentMonth, "month");
        int c = (month - i) + 12 * (year - index);
        displayIndex += c;

        int year2 = CalendarUtils.shiftByCycle(displayIndex, currentYear, currentMonth, "year");
        int month2 = CalendarUtils.shiftByCycle(displayIndex, currentYear, currentMonth, "month");
        Object[] args;
        tvTime.setText(String.format(this.yearMonthFormat, args = new Object[]{Integer.valueOf(year2), Integer.valueOf(month2)}));
        String.format(this.monthDayFormat, args = new Object[]{Integer.valueOf(month2), Integer.valueOf(day)});

        // The today button shows whenever the choice is not today: another month, or another day
        // in this month.
        if ((displayIndex != 498) || (currentDay != day)) {
            todayImage.setVisibility(View.VISIBLE);
        } else {
            todayImage.setVisibility(View.GONE);
        }

        GridView left = (GridView) calendarGroup.getChildAt(0);
        GridView g = (GridView) calendarGroup.getChildAt(1);
        GridView right = (GridView) calendarGroup.getChildAt(2);
        bindMonthGrid(g, displayIndex, day);
        resizeGroupHeight();

        // selectedDate uses the year and month as passed in; the title uses the values resolved
        // from the new index.
        selectedDate = String.format(this.ymdFormat, year, month, day).toString();

        fetchDayInfo(selectedDate);
        // The side grids are not filled here; a GridPageSwitchTask with the left and right grids
        // is posted to do it.
        postRunnable(new GridPageSwitchTask(this, left, right, 0));

        // The event's flag repeats the same not-today test that drives the today button.
        if (displayIndex != 498 || currentDay != day) {
            EventBus.getDefault().post(new LabelFlagEvent(selectedDate, true));
        } else {
            EventBus.getDefault().post(new LabelFlagEvent(selectedDate, false));
        }

    }


    /**
     * Handles taps by view id; an id without a case does nothing.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgMore:
                // imgMore closes the whole hosting activity.
                activity.finish();
                return;
            case R.id.tvTime:
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                // The picker starts at today's date and the current hour of day in 公历; the
                // picker's own 农历 switch turns it to the last-used 农历 (this.hour), 闰 ticked in a leap month.
                TimePickerDialog timePicker = new TimePickerDialog(activity, year, month, day, hourOfDay, 0);
                // The picked time comes back through CallbackRouter with code 23 and this
                // fragment.
                timePicker.listener = new CallbackRouter(23, this);
                if (this.hour != 0) timePicker.onClick(timePicker.lunarButton);
                timePicker.create().show();
                return;
            case R.id.llJieqi:
                AdNavigator.openWebUrl(getContext(), "http://h5.calendar.example:8091/solar/index.html", "");
                return;
            case R.id.llWnlDetail:
                AdNavigator.openNormalPageWithParam(this.activity, "黄历", this.selectedDate);
                return;
            case R.id.tvSetModule:
                AdNavigator.openNormalPage(this.activity, "编辑模块");
                return;
            case R.id.imgVoiceWnl:
                // Alternate taps speak voiceText and stop it, with voiceStopped tracking which one
                // comes next.
                if (voiceStopped) {
                    voiceStopped = false;
                    voiceHelper.speak(voiceText);
                } else {
                    voiceStopped = true;
                    voiceHelper.stopSpeaking();
                }
                return;
            case R.id.imgRiliYear:
                YearCalendarDialog yearCalendarDialog = new YearCalendarDialog(activity);
                // The year chosen in the dialog comes back through ActionDispatcher with code 24.
                yearCalendarDialog.yearPicker = new ActionDispatcher(24, this);
                yearCalendarDialog.create().show();
                return;
            default:
        }

    }


    /**
     * Stops the ticker and any reading, shuts the executor down and empties the month cache. Tasks
     * already queued still run, but new ones are refused.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hotNewsView != null) {
            hotNewsView.stopSwitching();
        }
        if (voiceHelper != null) {
            voiceHelper.stopSpeaking();
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        gridCache.clear();
    }


    /**
     * Handled on the main thread. It fetches info for event.text, makes that date selectedDate and
     * shows the today button when the flag is true. displayIndex and the grids are not moved here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelFlagEvent event) {
        final String date = event.text;
        fetchDayInfo(date);
        selectedDate = date;

        if ((event.flag == true)) {
            todayImage.setVisibility(View.VISIBLE);
        } else {
            todayImage.setVisibility(View.GONE);
        }

    }


    @Override
    public final int getLayoutId() {
        return R.layout.fra_homeyiji_home3_fo;
    }


    /**
     * The order matters. Views, listeners, gridSpacing, gridWidth and the three grids must all
     * exist before today's date is set and onDateSelected runs, because that path reads the grids
     * as children 0 to 2 and sizes the group from gridWidth and gridSpacing.
     */
    @Override
    public final void initView() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // A "selectTime" argument replaces the date chosen at construction; a missing or empty
            // value falls back to today's date.
            this.selectedDate = bundle.getString("selectTime");
        }
        if (TextUtils.isEmpty(this.selectedDate)) {
            this.selectedDate = AppUtils.getTodayDate();
        }

        LinearLayout mainLayout = (LinearLayout) findViewById2(R.id.fl_main);
        TintRelativeLayout fltitle = (TintRelativeLayout) findViewById2(R.id.titleRl);

        imgHomeTop = (ImageView) this.findViewById2(R.id.imgHomeTop);
        imgRiliYear = (ImageView) this.findViewById2(R.id.imgRiliYear);
        tvTime = (TextView) this.findViewById2(R.id.tvTime);
        LinearLayout llTitle = (LinearLayout) this.findViewById2(R.id.llTitle);
        tvTitleTime = (TextView) this.findViewById2(R.id.tvTitleTime);
        tvTitleTime2 = (TextView) this.findViewById2(R.id.tvTitleTime2);
        tvDayDesc = (TextView) this.findViewById2(R.id.tvDayDesc);
        todayImage = (ImageView) this.findViewById2(R.id.today);
        homeTopText = (NoshadowTextView) this.findViewById2(R.id.tvHomeTop);
        TextView backCalendar = (TextView) this.findViewById2(R.id.tvBackRili);
        imgmore = (ImageView) this.findViewById2(R.id.imgMore);

        RoundAngleImageView imgRight = (RoundAngleImageView) this.findViewById2(R.id.imgRight);

        MoreHeadLayout pullLayout = (MoreHeadLayout) this.findViewById2(R.id.pullLayout);
        LinearLayout headLayout = (LinearLayout) this.findViewById2(R.id.headLayout);

        bvpBanner = (BannerViewPager) this.findViewById2(R.id.bvpBanner);

        ObservableScrollView svContainer = (ObservableScrollView) this.findViewById2(R.id.svContainer);
        TintLinearLayout topLayout = (TintLinearLayout) this.findViewById2(R.id.topLayout);

        LinearLayout rili = (LinearLayout) this.findViewById2(R.id.llRili);
        weekTopLayout = (LinearLayout) this.findViewById2(R.id.llWeekTop);
        calendarGroup = (ThreeGroup) this.findViewById2(R.id.threeGroup);

        jieqiLayout = (LinearLayout) this.findViewById2(R.id.llJieqi);
        jieqiTitleText = (TintTextView) this.findViewById2(R.id.tvJieQiTitle);
        jieqiMinText = (TintTextView) this.findViewById2(R.id.tvJieQiMin);
        tvJieqiDay = (TextView) this.findViewById2(R.id.tvJieQiDay);

        yijiLayout = (LinearLayout) this.findViewById2(R.id.llYiji);
        LinearLayout centerLayout = (LinearLayout) this.findViewById2(R.id.rlTitle);
        LinearLayout llNongli2 = (LinearLayout) this.findViewById2(R.id.llNongli2);
        jieqiText = (TintTextView) this.findViewById2(R.id.tvJieqi);
        nongliText = (TintTextView) this.findViewById2(R.id.tvNongli2);
        voiceButton = (TintImageView) this.findViewById2(R.id.imgVoiceWnl);
        voiceHelper = SpeechManager.getInstance(getContext());
        tvJieqiName = (TextView) this.findViewById2(R.id.tvJieqiName);
        LinearLayout llWnlFragment = (LinearLayout) this.findViewById2(R.id.llWnladFragment);

        tvZhou = (TextView) this.findViewById2(R.id.tvZhou);
        tvWeek = (TextView) this.findViewById2(R.id.tvWeek);
        tvXingzuo = (TextView) this.findViewById2(R.id.tvXingzuo);//星座
        tvBazi = (TextView) this.findViewById2(R.id.tvBazi);

        detailLayout = (LinearLayout) this.findViewById2(R.id.llWnlDetail);
        yi = (TextView) this.findViewById2(R.id.yi);
        ji = (TextView) this.findViewById2(R.id.ji);
        LinearLayout rlGjieri = (LinearLayout) this.findViewById2(R.id.rl_gjieri);

        hotNewsLayout = (LinearLayout) this.findViewById2(R.id.llhotNews);
        hotNewsView = (VerticalTextview) this.findViewById2(R.id.tvhotNews);
        eventLayout = (RoundLinearLayout) this.findViewById2(R.id.llEvent);
        tvDaoLi = (TintTextView) this.findViewById2(R.id.tvDaoLi);
        rlDaojieri = (LinearLayout) this.findViewById2(R.id.rl_daojieri);
        rlDaojieri2 = (RoundLinearLayout) this.findViewById2(R.id.rl_daojieri2);

        btnGood = (TintButton) this.findViewById2(R.id.btnGood);
        llcontainer = (LinearLayout) this.findViewById2(R.id.llcontainer);
        btnShare = (TintButton) this.findViewById2(R.id.btnShare);
        tvStatus = (TintView) this.findViewById2(R.id.tvStatus);
        llBottom = (LinearLayout) this.findViewById2(R.id.llBottom);

        // 12 dp in pixels, used as the grids' row spacing and in resizeGroupHeight.
        gridSpacing = AppUtils.dp2px(activity, 12);

        yijiLayout.setOnClickListener(this);
        homeTopText.setSelected(true);
        tvTime.setOnClickListener(this);

        imgmore.setOnClickListener(this);

        imgRiliYear.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        jieqiLayout.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        gridWidth = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(getContext(), 12);
        int screenheight = AppUtils.getDisplayMetrics(activity).heightPixels;
        // Clears the group so the three grids added below sit at indices 0, 1 and 2.
        calendarGroup.removeAllViews();

        yiGrid = new MyGridView(activity);
        middleGrid = new MyGridView(activity);
        jiGrid = new MyGridView(activity);

        yiGridAdapter = new FoCalendarAdapter(activity);
        middleGridAdapter = new FoCalendarAdapter(activity);
        jiGridAdapter = new FoCalendarAdapter(activity);

        yiGrid.setAdapter(yiGridAdapter);
        yiGrid.setNumColumns(7);
        yiGrid.setVerticalSpacing(gridSpacing);
        yiGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        yiGrid.setGravity(Gravity.CENTER);
        middleGrid.setAdapter(middleGridAdapter);
        middleGrid.setNumColumns(7);
        middleGrid.setVerticalSpacing(gridSpacing);
        middleGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        middleGrid.setGravity(Gravity.CENTER);
        jiGrid.setAdapter(jiGridAdapter);
        jiGrid.setNumColumns(7);
        jiGrid.setVerticalSpacing(gridSpacing);
        jiGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        jiGrid.setGravity(Gravity.CENTER);

        calendarGroup.addView(yiGrid);
        calendarGroup.addView(middleGrid);
        calendarGroup.addView(jiGrid);
        // The group's scroll callbacks go to a MultiCallback with code 25 and this fragment.
        calendarGroup.scrollListener = new MultiCallback(25, this);

        todayImage.setOnClickListener(new HomeClickListener2(this, 2));
        // These must be set before onDateSelected, because month indices are resolved from today's
        // year and month.
        this.currentYear = CalendarUtils.todayYear();
        this.currentMonth = CalendarUtils.todayMonth();
        this.currentDay = CalendarUtils.todayDay();
        tvTime.setText(String.format(this.yearMonthFormat, new Object[]{Integer.valueOf(this.currentYear), Integer.valueOf(this.currentMonth)}));
        String.format(this.monthDayFormat, new Object[]{Integer.valueOf(this.currentMonth), Integer.valueOf(this.currentDay)});

        tvTitleTime.setText(String.format(this.ymdChineseFormat, this.currentYear, this.currentMonth, this.currentDay) + " " + AppUtils.getWeekText());

        // Fill the grids at the date handed in ("selectTime"), or today.
        String[] picked = this.selectedDate.split("-");
        // selectedDate must have three numeric parts joined by '-'. Otherwise parseInt or the
        // array access throws.
        onDateSelected(Integer.parseInt(picked[0]), Integer.parseInt(picked[1]), Integer.parseInt(picked[2]));
        // Then, as the home page does, the banners, the hot-news row and the almanac card load (HomeInitTask's page mode).
        postRunnable(new HomeInitTask(this, getChildFragmentManager().beginTransaction(), 2));
    }


    @Override
    public final boolean usesEventBus() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
    }

}
