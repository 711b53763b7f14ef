/*
 * Shows a month calendar with the almanac details of the chosen day: lunar date, ganzhi pillars,
 * solar terms, yi/ji lists, user events and Taoist festivals, most of it computed with the
 * com.nlf.calendar library. initView builds three month grids inside threeGroup (previous, shown,
 * next), sets year/month/day to the device's today and calls refreshMonth for the starting date.
 * refreshMonth moves the shared monthOffset, refills the middle grid, resizes the group and calls
 * updateDate. updateDate either binds the cached Solar, Lunar and EightChar through bindDayInfo or
 * hands the work to a two-thread executor. Date changes also travel as TextFlagEvent posts, whose
 * handler here calls updateDate again and toggles the back-to-today mark. The news switcher,
 * speech and executor are stopped in onDestroy.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.galbetia.wnl.model.resp.RespAd;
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
import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;

import app.almanac.ActionDispatcher;
import app.base.LazyFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.DaoCalendarAdapter;
import app.dispatch3.MultiCallback;
import compat.ColorCompat;
import settings.AppSettings;
import app.ui4.TimePickerDialog;
import app.ui4.YearCalendarDialog;
import event.RefreshEvent;
import event.TextFlagEvent;
import app.work.migration.ToastUtil;
import app.almanac2.ClickHandler;
import app.ui.callback.CallbackRouter;
import app.camera.CommonHelpers;
import lifecycle.DelayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import net.csdn.roundview.RoundLinearLayout;

/**
 * 日历页：月历、黄历宜忌与道历节日
 */
public class HomeCalendarFragment2 extends LazyFragment {


    /**
     * Size factor from app settings; resizeCalendarGrid multiplies the grid height by it.
     */
    public final float scale = AppSettings.instance.getCalendarScale();
    /**
     * Vertical gap in pixels between grid rows; initView replaces the 10 with 12dp before the
     * grids are built, and resizeCalendarGrid adds one gap between each pair of rows.
     */
    public int gridSpacing = 10;
    /**
     * Gives for example 2024年3月; the month is not zero padded.
     */
    public final String yearMonthFormat = "%04d年%d月";
    public final String dateFormat = "%04d-%02d-%02d";
    public final String monthDayFormat = "%02d-%02d";
    /**
     * %2d pads with a space, not a zero, so March 5 reads as 2024年 3月 5日.
     */
    public final String fullDateFormat = "%04d年%2d月%2d日";
    /**
     * Formats a solar term's hour, minute and second, for example 08:05:09.
     */
    public final String timeFormat = "%02d:%02d:%02d";
    public VerticalTextview hotNewsView;
    public LinearLayout hotNewsLayout;
    public RoundLinearLayout eventLayout;
    /**
     * Captured once when the fragment object is created; bindDayInfo and the solar-term countdown
     * measure against this string, not against the clock.
     */
    public final String todayDate = AppUtils.today();
    /**
     * Base date, set to the device's today in initView; every grid month is this base shifted by
     * monthOffset through CalendarUtils.shiftByCycle.
     */
    public int year;
    public int month;
    public int day;
    public int currentHour = 0;
    /** Whether the picked date is in a leap lunar month (the picker's leap check box). */
    public boolean isMonthExpanded;
    public boolean firstRun = true;
    public int lastGridHeight;
    public int lastGridWidth;
    public int lastSelectedDay;
    public int lastHeaderHeight;
    public int headerOffset;
    public int cellWidth;
    public ImageView todayMark;
    public ImageView homeTopImage;
    /**
     * Last chosen date in the yyyy-MM-dd form of dateFormat; the 黄历 detail page opens with it.
     */
    public String selectedDate = todayDate;
    public boolean dataLoaded;
    public TextView timeText;
    public LinearLayout daojieriLayout;
    public RoundLinearLayout daojieri2Layout;
    /**
     * Month offset applied to the base year and month; refreshMonth moves it, and the today checks
     * compare it with this starting value of 498.
     */
    public int monthOffset = 498;
    public boolean pendingRefresh;
    /**
     * True while idle: a tap on the voice button speaks when this is true and stops speech when it
     * is false.
     */
    public boolean voicePlaying = true;
    public SpeechManager voiceHelper;
    /**
     * Cached day data: updateDate reuses ganZhiDate, lunarDate and solar for bindDayInfo only when
     * solar matches the requested date.
     */
    public EightChar ganZhiDate;
    /**
     * Cells of the month most recently filled by fillMonthGrid; if CalendarUtils.getMonthDays
     * throws, the previous list stays in place and is used again.
     */
    public ArrayList monthDays;
    public DaoCalendarAdapter prevAdapter;
    public DaoCalendarAdapter currentAdapter;
    public DaoCalendarAdapter nextAdapter;
    public MyGridView prevMonthGrid;
    public MyGridView currentMonthGrid;
    public MyGridView nextMonthGrid;
    public Lunar lunarDate;
    public ArrayList dayList;
    /**
     * Two worker threads for updateDate's work on dates that miss the cache; shut down in
     * onDestroy.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public Solar solar;
    /**
     * Text read aloud by the voice button; rebuilt on each bindDayInfo.
     */
    public String speechText;
    public TextView yiText;
    public TextView jiText;
    public LinearLayout detailLayout;
    public TextView xingzuoText;
    public TextView weekText;
    public TextView baziText;
    public TextView zhouText;
    public TintTextView jieqiText;
    public TintTextView nongliText;
    public TextView jieqiDayText;
    public TextView jieqiNameText;
    public TextView dayDescText;
    public NoshadowTextView homeTopText;
    public ImageView yearButton;
    public TextView timeText2;
    public TextView lunarTitleText;
    public LinearLayout weekTopLayout;
    public TintTextView daoliText;
    public TintImageView voiceButton;
    public LinearLayout jieqiLayout;
    public TintTextView jieqiText2;
    public TintTextView jieqiText3;
    public ThreeGroup threeGroup;
    public TintButton shareButton;
    public TintButton goodButton;
    public TintView tvStatus;
    public LinearLayout llcontainer;
    public BannerViewPager bvpBanner;
    public ImageView imgMore;
    public LinearLayout yijiLayout;
    public LinearLayout bottomLayout;
    public boolean voiceHidden;
    /** Grid position tapped in a neighbouring month, selected once the grid has turned. */
    public int lastYear;

    public HomeCalendarFragment2() {
        int startPosition = CalendarUtils.startPosition;
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
    }

    /**
     * Loads the month lying offset months from the base date into gridView's adapter and selects
     * the cell of day number index. The grid's click listener is replaced each time with one bound
     * to that year and month.
     */
    public final void fillMonthGrid(GridView gridView, int offset, int index) {
        int year1 = CalendarUtils.shiftByCycle(offset, year, month, "year");
        int month1 = CalendarUtils.shiftByCycle(offset, year, month, "month");
        String date_1 = CalendarUtils.getMonthStart(year1, month1);
        // A failure only shows the message as a toast; monthDays then keeps the list from the
        // previous call, and the code below goes on with it.
        try {
            monthDays = CalendarUtils.getMonthDays(month1, date_1);
        } catch (Exception e) {
            ToastUtil.showToast("" + e.getMessage());
        }

        // 本月一号之前的格子数减一，加上日期即为选中格子的位置
        int count = -1;
        for (Iterator it0 = monthDays.iterator(); it0.hasNext(); ) {
            CalendarDay cd = (CalendarDay) it0.next();
            if (cd.isThisMonth()) {
                break;
            }
            count++;
        }

        DaoCalendarAdapter adapter = (DaoCalendarAdapter) gridView.getAdapter();
        // Example: if the first two cells belong to the previous month, the loop ends with count
        // 1, so day 5 selects position 6, the zero-based index of the 5th.
        adapter.selectedPosition = count + index;
        adapter.notifyDataSetChanged();

        // The days list is swapped after the selection is set; the second notify redraws with the
        // new cells.
        adapter.days = monthDays;
        adapter.notifyDataSetChanged();
        // A new listener on every fill, so taps resolve against the month just loaded.
        CalendarGridClickListener obj1 = new CalendarGridClickListener(this, gridView, year1, month1, 2);
        gridView.setOnItemClickListener(obj1);
    }


    /**
     * Makes year-month-day the shown date: monthOffset moves by the month distance between the
     * target and the month shown now, so later shiftByCycle calls land on the target. Example:
     * shown 2024-03 and target 2023-11 give (2023-2024)*12 + (11-3) = -4. Only the middle grid is
     * filled here; a GridPagerRefresher posted afterwards refills the outer two.
     */
    public final void refreshMonth(int year, int month, int day) {
        // The parameters shadow the fields; the this. names refer to the base date and the stored
        // offset.
        int shownYear = CalendarUtils.shiftByCycle(monthOffset, this.year, this.month, "year");
        int shownMonth = CalendarUtils.shiftByCycle(monthOffset, this.year, this.month, "month");
        int monthOffset = (year - shownYear) * 12 + (month - shownMonth);
        this.monthOffset = this.monthOffset + monthOffset;
        // Read back through shiftByCycle, so the title shows the month that the new offset
        // resolves to.
        int yyy = CalendarUtils.shiftByCycle(this.monthOffset, this.year, this.month, "year");
        int mmm = CalendarUtils.shiftByCycle(this.monthOffset, this.year, this.month, "month");

        timeText.setText(String.format(yearMonthFormat, yyy, mmm));

        String dateString = String.format(monthDayFormat, mmm, day);

        // The back-to-today mark is hidden only while the offset is still 498 and the day equals
        // the base day; any other month or day shows it.
        if (this.monthOffset != 498) {
            todayMark.setVisibility(View.VISIBLE);
        } else {
            if (this.day != day) {
                todayMark.setVisibility(View.VISIBLE);
            } else {
                todayMark.setVisibility(View.GONE);
            }
        }

        GridView g0 = (GridView) threeGroup.getChildAt(0);
        GridView g1 = (GridView) threeGroup.getChildAt(1);
        GridView g2 = (GridView) threeGroup.getChildAt(2);
        // day goes in as the index, so that day's cell is selected in the middle grid.
        fillMonthGrid(g1, this.monthOffset, day);
        // Runs after the fill because the height depends on whether the middle grid now holds more
        // than 35 cells.
        resizeCalendarGrid();

        // Built from the target year and month, not the shifted ones, for example 2024-03-05.
        String dateStr = String.format(dateFormat, year, month, day).toString();
        selectedDate = dateStr;
        updateDate(dateStr);

        // Posted rather than run now, so the neighbouring grids are refilled after the current
        // pass.
        postRunnable(new GridPagerRefresher(this, g0, g2, 0));

        // The flag is false only for the base day at the starting offset, matching the todayMark
        // rule above; the TextFlagEvent handler in this class calls updateDate again and sets
        // todayMark from the flag.
        if (this.monthOffset == 498 && this.day == day) {
            TextFlagEvent tfe = new TextFlagEvent(selectedDate, false);
            EventBus.getDefault().post(tfe);
        } else {
            TextFlagEvent tfe2 = new TextFlagEvent(selectedDate, true);
            EventBus.getDefault().post(tfe2);
        }
    }


    /**
     * Fills the vertically switching text row with the titles in dataList. When
     * TimeAndVipUtil.shouldShowWarning holds, up to two prompts are first appended to the caller's
     * own list: a membership prompt unless isFreeActivation, and a review prompt if
     * shouldShowGoodComment. Clicks go to AdItemClickCallback with that same list, so its indexes
     * line up with the titles.
     */
    public final void showHotNews(ArrayList dataList) {

        if (TimeAndVipUtil.shouldShowWarning()) {
            bottomLayout.setVisibility(View.VISIBLE);

            if (!TimeAndVipUtil.isFreeActivation()) {

                RespAd adr = new RespAd();
                RespAd.AdMsg vipMsg = adr.new AdMsg();
                vipMsg.setTitle("加入会员，尊享更多会员特权！");
                vipMsg.setCode("我的会员");
                dataList.add(vipMsg);
            }

            if (TimeAndVipUtil.shouldShowGoodComment()) {

                RespAd adr = new RespAd();
                RespAd.AdMsg commentMsg = adr.new AdMsg();
                commentMsg.setTitle("您的好评，对我们来说就是整个世界！");
                commentMsg.setCode("让中智万年历更好");
                dataList.add(commentMsg);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }


        // An empty list, including one that received no prompts, hides the whole row.
        if (dataList.size() > 0) {
            hotNewsLayout.setVisibility(View.VISIBLE);
            ArrayList titles = new ArrayList();
            for (Iterator it0 = dataList.iterator(); it0.hasNext(); ) {
                RespAd.AdMsg msg = (RespAd.AdMsg) it0.next();
                titles.add(msg.getTitle());
            }
            // Old views are removed before the new texts are set, and initHandler runs before
            // startSwitching begins the 600 ms animated rotation.
            hotNewsView.removeAllViews();
            hotNewsView.setTexts(titles);
            hotNewsView.setTextStyle(15.0F, ColorCompat.getColor(getContext(), R.color.txtcolor));
            hotNewsView.initHandler();
            hotNewsView.setAnimationDuration(600L);
            AdItemClickCallback adItemClickCallback = new AdItemClickCallback(this, dataList);
            hotNewsView.textListener = adItemClickCallback;
            hotNewsView.startSwitching();
        } else {
            hotNewsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Adds one row holding a name and its description to daojieriLayout; a tap calls ClickHandler
     * mode 11 with the name string, while the festival rows in bindDayInfo use mode 10 with the
     * TaoFestival object.
     */
    public final void addFestivalItem(String festivalName, String description) {
        // Inflated against the parent for its layout params but not attached, so the addView below
        // adds it exactly once.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_jieri_daofo, daojieriLayout, false);
        TextView tvDaoFo = itemView.findViewById(R.id.tvDaoFo);
        TextView tvDaoFoRemark = itemView.findViewById(R.id.tvDaoFoRemark);
        tvDaoFo.setText(festivalName);
        tvDaoFo.setTextColor(ColorCompat.getColor(getContext(), R.color.left2));
        tvDaoFoRemark.setText(description);
        itemView.setOnClickListener(new ClickHandler(11, this, festivalName));
        daojieriLayout.addView(itemView);
    }


    /**
     * More than 35 cells means six week rows, otherwise five. The height is rows of (cellWidth/7)
     * scaled by 1.7 and the text size, as DaoCalendarAdapter sizes its cells, plus one spacing
     * between each pair of rows. For example, with cellWidth 1050, scale 1.0 and spacing 36 in six
     * rows: 150*6*1.7 = 1530, plus 36*5 = 1710.
     * cellWidth/7 is an integer division done before the scaling.
     */
    public final void resizeCalendarGrid() {
        if (threeGroup != null && threeGroup.getChildAt(1) != null) {
            int childSize = ((DaoCalendarAdapter) ((MyGridView) threeGroup.getChildAt(1)).getAdapter()).days.size();
            if (childSize > 35) {
                int calendarHeight = (int) ((this.cellWidth / 7 * 6) * 1.7 * this.scale) + (gridSpacing * 5);
                FrameLayout.LayoutParams gridLayoutParams = new FrameLayout.LayoutParams(this.cellWidth, calendarHeight);
                gridLayoutParams.gravity = Gravity.CENTER;
                this.threeGroup.setLayoutParams(gridLayoutParams);
                return;
            } else {
                int calendarHeight = (int) ((this.cellWidth / 7 * 5) * 1.7 * this.scale) + (gridSpacing * 4);
                FrameLayout.LayoutParams gridLayoutParams = new FrameLayout.LayoutParams(this.cellWidth, calendarHeight);
                // Centred, as in the six-row branch.
                gridLayoutParams.gravity = Gravity.CENTER;
                this.threeGroup.setLayoutParams(gridLayoutParams);
                return;
            }
        }
    }


    /**
     * Writes every detail view for targetDate (yyyy-MM-dd) from the given Solar, Lunar and
     * EightChar, which must all describe that date; as it touches views it belongs on the main
     * thread. The blocks run in this order: headings and pillars, solar term, user events, today's
     * Taoist days, the next six festival days, speech text, then yi and ji.
     */
    public final void bindDayInfo(Solar solarCalendar, Lunar lunar, EightChar eightChar, String targetDate) {
        String weekOfMonth = "第" + AppUtils.weekNumber(targetDate) + "周 ";
        this.zhouText.setText(AppUtils.toHtml(weekOfMonth));
        // Year, month and day pillars as stem plus branch, followed by the zodiac animal of a year
        // that begins at 立春.
        this.baziText.setText(eightChar.getYearGan() + eightChar.getYearZhi() + "年 " + eightChar.getMonthGan() + eightChar.getMonthZhi() + "月 " + eightChar.getDayGan() + eightChar.getDayZhi() + "日 [属" + lunar.getYearShengXiaoByLiChun() + "]");
        this.nongliText.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        // The title line changes only when the bound date is today.
        if (targetDate.equals(this.todayDate)) {
            this.lunarTitleText.setText(eightChar.getYearGan() + eightChar.getYearZhi() + "年 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        }
        this.weekText.setText("星期" + solarCalendar.getWeekInChinese());
        // Relative wording measured from todayDate; a result of 今天 or an empty result hides the
        // line.
        String somedays = AppUtils.describeDayOffset(this.todayDate, targetDate);
        if (!TextUtils.isEmpty(somedays)) {
            if (somedays.equals("今天")) {
                this.dayDescText.setVisibility(View.GONE);
                this.dayDescText.setText("");
            } else {
                this.dayDescText.setVisibility(View.VISIBLE);
                this.dayDescText.setText(somedays + "");
            }
        } else {
            this.dayDescText.setVisibility(View.GONE);
        }
        this.xingzuoText.setText(solarCalendar.getXingZuo() + "座");
        // getJieQi is empty on days that are not a solar term; the else branch then shows the next
        // term instead.
        String currentJieqi = lunar.getJieQi();
        JieQi nextJieqiSolar = lunar.getNextJieQi(true);
        JieQi previousJieqiSolar = lunar.getPrevJieQi(true);
        if (!TextUtils.isEmpty(currentJieqi)) {
            this.jieqiNameText.setText("今天：" + currentJieqi);
            this.jieqiText.setText("" + currentJieqi);
            this.jieqiText.setVisibility(View.VISIBLE);
            this.jieqiText.setOnClickListener(new LinkClickListener(this, currentJieqi, 0));
            JieQi currentJieqiSolar = lunar.getCurrentJieQi();
            this.jieqiText2.setText(currentJieqi);
            // The exact moment of the term comes from getCurrentJieQi's Solar and is formatted
            // with timeFormat.
            this.jieqiText3.setText(String.format(timeFormat, currentJieqiSolar.getSolar().getHour(), currentJieqiSolar.getSolar().getMinute(), currentJieqiSolar.getSolar().getSecond()));
            this.jieqiDayText.setText(currentJieqiSolar.getSolar().toYmd() + " 周" + currentJieqiSolar.getSolar().getWeekInChinese());
        } else {
            this.jieqiText.setText("农历");
            this.jieqiText.setOnClickListener(null);
            this.jieqiText.setVisibility(View.VISIBLE);
            // diff is measured from todayDate, not from targetDate, unlike the festival rows
            // further down.
            String diff = AppUtils.describeDayOffset(this.todayDate, nextJieqiSolar.getSolar().toYmd());
            // The two JieQi objects are joined into the text through their toString.
            this.jieqiNameText.setText(previousJieqiSolar + "节气，" + diff + nextJieqiSolar);
            this.jieqiText2.setText(nextJieqiSolar.getName());
            this.jieqiText3.setText(String.format(timeFormat, nextJieqiSolar.getSolar().getHour(), nextJieqiSolar.getSolar().getMinute(), nextJieqiSolar.getSolar().getSecond()));
            this.jieqiDayText.setText(nextJieqiSolar.getSolar().toYmd() + " 周" + nextJieqiSolar.getSolar().getWeekInChinese() + " " + diff);
        }
        // Set in both branches with currentJieqi, which is empty on days that are not a term.
        this.jieqiNameText.setOnClickListener(new LinkClickListener(this, currentJieqi, 1));
        // Events are looked up by the solar date and the lunar date; the library returns a
        // negative month for a leap lunar month, so Math.abs gives its plain number, for example
        // 2023-02-10 for a day in leap month 2.
        ArrayList eventList = AppDataStore.getEventsForDates(targetDate, String.format(dateFormat, lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay()));
        // Hidden first; only a non-empty list is passed on to DateUtils.setEventDatasView along
        // with the layout.
        this.eventLayout.setVisibility(View.GONE);
        if (eventList.size() > 0) {
            ArrayList<EventBean> mEventList = new ArrayList<>();
            for (Iterator it0 = eventList.iterator(); it0.hasNext(); ) {
                EventBean ev = (EventBean) it0.next();
                // Each event is rebuilt for targetDate through DateUtils.getNewEventBean before
                // display.
                mEventList.add(DateUtils.getNewEventBean(ev, targetDate));
            }
            DateUtils.setEventDatasView(activity, this.eventLayout, mEventList);
        }
        Tao todayDao = lunar.getTao();
        ArrayList<TaoFestival> todayFestivals = (ArrayList<TaoFestival>) todayDao.getFestivals();
        this.daoliText.setText(todayDao.toString());
        // Cleared and hidden on every bind so rows never pile up across dates; any festival or
        // special-day flag below shows it again.
        this.daojieriLayout.setVisibility(View.GONE);
        this.daojieriLayout.removeAllViews();
        if (todayFestivals != null && todayFestivals.size() > 0) {
            this.daojieriLayout.setVisibility(View.VISIBLE);
            for (TaoFestival festival : todayFestivals) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_jieri_daofo, this.daojieriLayout, false);
                TextView tvDaoFo = itemView.findViewById(R.id.tvDaoFo);
                TextView tvDaoFoRemark = itemView.findViewById(R.id.tvDaoFoRemark);
                tvDaoFoRemark.setVisibility(View.GONE);
                // Rows for library festivals get a trailing newline on the name and a hidden
                // remark view.
                tvDaoFo.setText(festival.getName() + "\n");
                tvDaoFo.setTextColor(ColorCompat.getColor(getContext(), R.color.left2));
                itemView.setOnClickListener(new ClickHandler(10, this, festival));
                this.daojieriLayout.addView(itemView);
            }
        }
        // The checks are independent, so several fixed-text rows can show for one day.
        if (todayDao.isDaySanHui()) {
            this.daojieriLayout.setVisibility(View.VISIBLE);
            addFestivalItem("三会日", "正月七日，名：举迁赏会，此日上元赐福，天官同地水二官考校罪福。\n七月七日，名：庆生中会，此日中元赦罪，地官同天水二官考校罪福。\n十月十五日，名：建生大会，此日下元解厄，水官同天地二官考校罪福。\n其三会之日，三官考核功过，三魂攒送生人善恶。又谓之三魂会日，宜焚香忏过。\n");
        }
        if (todayDao.isDaySanYuan()) {
            this.daojieriLayout.setVisibility(View.VISIBLE);
            addFestivalItem("三元日", "正月十五，上元节；七月十五，中元节，十月十五，下元节。\n其三元之日，天地水三官二十七府百二十曹之神，先于三会日考校罪福，至三元日上奏金阙，以降祸福。其日可行道建斋，修身谢过。\n");
        }
        if (todayDao.isDayBaJie()) {
            this.daojieriLayout.setVisibility(View.VISIBLE);
            addFestivalItem("八节日", "立春：东北方度仙上圣天尊同梵炁始青天君下降。\n春分：东方玉宝星上天尊同青帝九炁天君下降。\n立夏：东南方好生度命天尊同梵炁始丹天君下降。\n夏至：南方玄真万福天尊同赤帝三炁天君下降。\n立秋：西南方太灵虚皇天尊同梵炁始素天君下降。\n秋分：西方太妙至极天尊同白帝七炁天君下降。\n立冬：西北方无量太华天尊同梵炁始玄天君下降。\n冬至：北方玄上玉宸天尊同黑帝五炁天君下降。\n其曰八极天尊天君同下人问，录人罪福，观察善恶。\n");
        }
        if (todayDao.isDayWuLa()) {
            this.daojieriLayout.setVisibility(View.VISIBLE);
            addFestivalItem("五腊日", "正月一日，名天腊，此日五帝会于东方九炁青天。\n五月五日，名地腊，此日五帝会于南方三炁丹天。\n七月七日，名道德腊，此日五帝会于西方七炁素天。\n十月一日，名民岁腊，此日五帝会于北方五炁黑天。\n十一月八日，名王侯腊，此日五帝会于上方玄都玉京。\n其五帝攒会之日，此日酆都北阴天帝考校鬼魂，查生人祖考及见世子孙所行善恶，以定罪福。此日皆累生人，宜当醮谢，须凭法力祭祀，追赎涂苦，一一得福，常日祭祀，不可享也。\n");
        }
        if (todayDao.isDayBaHui()) {
            this.daojieriLayout.setVisibility(View.VISIBLE);
            addFestivalItem("八会日", "天会丙午，地会壬午，人会壬子，日会庚午，月会庚申，星辰会辛酉，五行会甲辰，四时会甲戌。\n其节会宜斋戒焚香，醮告星辰，看经拜忏，祭祀先灵，可以延年益算。\n");
        }
        if (todayDao.isDayMingWu()) {
            this.daojieriLayout.setVisibility(View.VISIBLE);
            addFestivalItem("明戊日", "戊日为禁忌日，道场会在戊日休息。戊日又分为明戊日、暗戊日。\n明戊日即天干为戊的日子。\n暗戊日则按口诀推算：\n正羊（未日）二犬（戍日）三在辰，四月期间不犯寅，五午六子七鸡（酉日）位，八月周流又到申，九蛇（巳日）十猪（亥日）十一兔（卯日），十二牛头（丑日）重千斤。\n");
        }
        if (todayDao.isDayAnWu()) {
            this.daojieriLayout.setVisibility(View.VISIBLE);
            addFestivalItem("暗戊日", "戊日为禁忌日，道场会在戊日休息。戊日又分为明戊日、暗戊日。\n明戊日即天干为戊的日子。\n暗戊日则按口诀推算：\n正羊（未日）二犬（戍日）三在辰，四月期间不犯寅，五午六子七鸡（酉日）位，八月周流又到申，九蛇（巳日）十猪（亥日）十一兔（卯日），十二牛头（丑日）重千斤。\n");
        }
        if (todayDao.isDayTianShe()) {
            this.daojieriLayout.setVisibility(View.VISIBLE);
            addFestivalItem("天赦日", "天赦日，四时专气、生育万物、免罪赦过、天帝赦免众生罪过吉日，最利于消灾化煞，祈福延寿。天赦日最忌杀生，遇此日婚娶、宴请不要肆意杀生，尽量提前购买三净肉以备使用或者干脆素宴。\n天赦日规则：\n春戊寅、夏甲午、秋戊申、冬甲子。\n");
        }
        this.daojieri2Layout.setVisibility(View.GONE);
        this.daojieri2Layout.removeAllViews();
        // Searches forward one day at a time from the day after solarCalendar until six days with
        // at least one festival are found; the loop has no other exit.
        int jieRiThisYear = 6;
        ArrayList<List<TaoFestival>> festivalLists = new ArrayList<>();
        ArrayList<Solar> festivalDays = new ArrayList<>();
        // 向后逐日查找，直到找到六个有道教节日的日子
        int found = 0;
        int dayOffset = 0;
        while (found < jieRiThisYear) {
            dayOffset++;
            Solar nextDay = solarCalendar.next(dayOffset);
            ArrayList<TaoFestival> nextFestivals = (ArrayList<TaoFestival>) nextDay.getLunar().getTao().getFestivals();
            if (nextFestivals != null && nextFestivals.size() > 0) {
                found++;
                festivalDays.add(nextDay);
                festivalLists.add(nextFestivals);
            }
        }
        // One row per day found, with all of that day's festival names stacked one per line; trim
        // drops the final newline.
        for (int i = 0; i < 6; i++) {
            if (i >= festivalLists.size()) {
                break;
            }
            this.daojieri2Layout.setVisibility(View.VISIBLE);
            List<TaoFestival> dayFestivals = festivalLists.get(i);
            Solar festivalDay = festivalDays.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_jieri_daofo2, this.daojieri2Layout, false);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvTime = itemView.findViewById(R.id.tvTime);
            TextView tvDays = itemView.findViewById(R.id.tvDays);
            StringBuffer sb = new StringBuffer();
            for (TaoFestival dayFestival : dayFestivals) {
                sb.append(dayFestival.getName() + "\n");
            }
            tvName.setText(sb.toString().trim());
            tvTime.setText(festivalDay.toYmd() + "  " + festivalDay.getLunar().getMonthInChinese() + "月" + festivalDay.getLunar().getDayInChinese() + "  " + "星期" + festivalDay.getWeekInChinese());
            // Counted from targetDate, so these rows read relative to the chosen day.
            tvDays.setText(AppUtils.describeDayOffset(targetDate, festivalDay.toYmd()));
            this.daojieri2Layout.addView(itemView);
        }
        // Ellipses and double dots separate the spoken parts; the voice button reads this string.
        this.speechText = AppUtils.appTitle() + "... 今天是" + solarCalendar.getMonth() + "月" + solarCalendar.getDay() + "日... 农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "... " + eightChar.getYearGan() + eightChar.getYearZhi() + "年.. " + eightChar.getMonthGan() + eightChar.getMonthZhi() + "月.. " + eightChar.getDayGan() + eightChar.getDayZhi() + "日... " + weekOfMonth + "... 星期" + solarCalendar.getWeekInChinese();
        List<String> dayYi = lunar.getDayYi();
        StringBuffer yiBuffer = new StringBuffer();
        // Each yi entry is joined onto the buffer with a space; an empty result falls back to
        // 诸事不宜.
        for (String yi : dayYi) {
            UiHelper.appendConcatToBuffer(yi, " ", yiBuffer);
        }
        String yiLine = !TextUtils.isEmpty(yiBuffer.toString()) ? yiBuffer.toString() : "诸事不宜";
        this.yiText.setText(yiLine);
        List<String> dayJi = lunar.getDayJi();
        StringBuffer jiBuffer = new StringBuffer();
        for (String ji : dayJi) {
            UiHelper.appendConcatToBuffer(ji, " ", jiBuffer);
        }
        String jiLine = !TextUtils.isEmpty(jiBuffer.toString()) ? jiBuffer.toString() : "诸事有忌";
        // The 杨公忌 marker comes from the Buddhist calendar (getFoto) of the same lunar day.
        if (lunar.getFoto().isDayYangGong()) {
            jiLine = CommonHelpers.concat(jiLine, " 杨公忌");
        }
        if (!TextUtils.isEmpty(jiLine)) {
            // The ji line is rendered as HTML, with a red 详情> hint after the list.
            this.jiText.setText(AppUtils.toHtml(jiLine + "<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
        } else {
            this.jiText.setText(AppUtils.toHtml("诸事有忌<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
        }
        // The voice button appears once speechText has been built.
        this.voiceButton.setVisibility(View.VISIBLE);
        String wuxing = lunar.toString();
        String shengxiao = lunar.getDayShengXiao();
        String chongsha = lunar.getDayChongShengXiao();
        String dayShaDirection = lunar.getDaySha();
    }


    /**
     * Shows the details of targetDate, given in yyyy-MM-dd form. When the cached solar holds the
     * same year, month and day, bindDayInfo runs at once on the caller's thread; otherwise an
     * ExecutorStep carrying the split parts and the date runs on the executor. Null or empty input
     * does nothing.
     */
    public final void updateDate(String targetDate) {
        if (!TextUtils.isEmpty(targetDate)) {
            try {
                String[] parts = targetDate.split("-");
                // The year is compared as text against String.valueOf, the month and day as
                // integers, so 2024-03-05 matches a Solar of 2024, 3, 5.
                if (this.solar != null && parts[0].equals(String.valueOf(this.solar.getYear())) && Integer.parseInt(parts[1]) == this.solar.getMonth() && Integer.parseInt(parts[2]) == this.solar.getDay()) {
                    bindDayInfo(this.solar, this.lunarDate, this.ganZhiDate, targetDate);
                } else {
                    this.executor.execute(new androidx.camera.camera2.internal.compat.ExecutorStep(this, parts, targetDate, 6));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }


    @Override
    public final int getLayoutId() {
        // The layout whose ids initView looks up.
        return R.layout.fra_homeyiji_home3_dao;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {

    }


    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        // Runs PostedStep mode 14 after 300 ms, whatever the value of the visibility flag.
        DelayUtil.postDelayed(this, new androidx.appcompat.widget.PostedStep(14, this), 300L);
    }

    /**
     * Handles a posted date change, including those from refreshMonth: it rebinds the date details
     * and shows todayMark when the flag is true, hiding it when false. The grids do not move here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextFlagEvent tfe) {
        String text = tfe.text;
        updateDate(text);
        // Set after updateDate, which reads only its argument.
        this.selectedDate = text;
        if (tfe.flag) {
            this.todayMark.setVisibility(View.VISIBLE);
        } else {
            this.todayMark.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initView() {

        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // selectTime must be yyyy-MM-dd, because it is split on - and parsed into three
            // numbers below; a bundle without the key gives null, which falls back to today.
            this.selectedDate = arguments.getString("selectTime");
        }
        if (TextUtils.isEmpty(this.selectedDate)) {
            this.selectedDate = AppUtils.today();
        }
        LinearLayout flMain = (LinearLayout) findViewById2(R.id.fl_main);

        TintRelativeLayout titleRl = (TintRelativeLayout) findViewById2(R.id.titleRl);

        this.homeTopImage = (ImageView) findViewById2(R.id.imgHomeTop);

        this.yearButton = (ImageView) findViewById2(R.id.imgRiliYear);
        this.timeText = (TextView) findViewById2(R.id.tvTime);
        LinearLayout llTitle = (LinearLayout) findViewById2(R.id.llTitle);
        this.timeText2 = (TextView) findViewById2(R.id.tvTitleTime);
        this.lunarTitleText = (TextView) findViewById2(R.id.tvTitleTime2);
        this.dayDescText = (TextView) findViewById2(R.id.tvDayDesc);
        this.todayMark = (ImageView) findViewById2(R.id.today);
        this.homeTopText = (NoshadowTextView) findViewById2(R.id.tvHomeTop);
        TextView backRili = (TextView) findViewById2(R.id.tvBackRili);
        this.imgMore = (ImageView) findViewById2(R.id.imgMore);
        RoundAngleImageView imgRight = (RoundAngleImageView) findViewById2(R.id.imgRight);
        MoreHeadLayout pullLayout = (MoreHeadLayout) findViewById2(R.id.pullLayout);
        LinearLayout llHeader = (LinearLayout) findViewById2(R.id.headLayout);
        this.bvpBanner = (BannerViewPager) findViewById2(R.id.bvpBanner);
        ObservableScrollView svContainer = (ObservableScrollView) findViewById2(R.id.svContainer);
        TintLinearLayout topLayout = (TintLinearLayout) findViewById2(R.id.topLayout);
        LinearLayout llRili = (LinearLayout) findViewById2(R.id.llRili);
        this.weekTopLayout = (LinearLayout) findViewById2(R.id.llWeekTop);
        this.threeGroup = (ThreeGroup) findViewById2(R.id.threeGroup);
        this.jieqiLayout = (LinearLayout) findViewById2(R.id.llJieqi);
        this.jieqiText2 = (TintTextView) findViewById2(R.id.tvJieQiTitle);
        this.jieqiText3 = (TintTextView) findViewById2(R.id.tvJieQiMin);
        this.jieqiDayText = (TextView) findViewById2(R.id.tvJieQiDay);
        this.yijiLayout = (LinearLayout) findViewById2(R.id.llYiji);
        LinearLayout rlTitle = (LinearLayout) findViewById2(R.id.rlTitle);
        LinearLayout llNongli = (LinearLayout) findViewById2(R.id.llNongli2);
        this.jieqiText = (TintTextView) findViewById2(R.id.tvJieqi);
        this.nongliText = (TintTextView) findViewById2(R.id.tvNongli2);
        this.voiceButton = (TintImageView) findViewById2(R.id.imgVoiceWnl);
        this.voiceHelper = SpeechManager.getInstance(getContext());

        this.jieqiNameText = (TextView) findViewById2(R.id.tvJieqiName);
        LinearLayout llWnlad = (LinearLayout) findViewById2(R.id.llWnladFragment);
        this.zhouText = (TextView) findViewById2(R.id.tvZhou);
        this.weekText = (TextView) findViewById2(R.id.tvWeek);
        this.xingzuoText = (TextView) findViewById2(R.id.tvXingzuo);
        this.baziText = (TextView) findViewById2(R.id.tvBazi);
        this.detailLayout = (LinearLayout) findViewById2(R.id.llWnlDetail);
        this.yiText = (TextView) findViewById2(R.id.yi);
        this.jiText = (TextView) findViewById2(R.id.ji);
        LinearLayout rlGjieri = (LinearLayout) findViewById2(R.id.rl_gjieri);

        this.hotNewsLayout = (LinearLayout) findViewById2(R.id.llhotNews);
        this.hotNewsView = (VerticalTextview) findViewById2(R.id.tvhotNews);
        this.eventLayout = (RoundLinearLayout) findViewById2(R.id.llEvent);
        this.daoliText = (TintTextView) findViewById2(R.id.tvDaoLi);
        this.daojieriLayout = (LinearLayout) findViewById2(R.id.rl_daojieri);
        this.daojieri2Layout = (RoundLinearLayout) findViewById2(R.id.rl_daojieri2);
        this.goodButton = (TintButton) findViewById2(R.id.btnGood);
        this.llcontainer = (LinearLayout) findViewById2(R.id.llcontainer);
        this.shareButton = (TintButton) findViewById2(R.id.btnShare);
        this.tvStatus = (TintView) findViewById2(R.id.tvStatus);
        // Set before the grids get their vertical spacing, so both the grids and
        // resizeCalendarGrid use 12dp.
        this.gridSpacing = AppUtils.dpToPx(activity, 12);
        this.yijiLayout.setOnClickListener(this);
        this.homeTopText.setSelected(true);
        this.timeText.setOnClickListener(this);
        this.imgMore.setOnClickListener(this);
        this.yearButton.setOnClickListener(this);
        this.detailLayout.setOnClickListener(this);
        this.jieqiLayout.setOnClickListener(this);
        this.voiceButton.setOnClickListener(this);
        // Width of the calendar group, the screen width less 12dp; resizeCalendarGrid divides it
        // by 7 to get the cell size.
        this.cellWidth = AppUtils.screenWidth(activity) - AppUtils.dpToPx(getContext(), 12);
        int screenHeight = AppUtils.getDisplayMetrics(activity).heightPixels;

        // The child order matters: refreshMonth reads child 0 as the previous month, 1 as the
        // shown month and 2 as the next.
        threeGroup.removeAllViews();
        this.prevMonthGrid = new MyGridView(activity);
        this.currentMonthGrid = new MyGridView(activity);
        this.nextMonthGrid = new MyGridView(activity);
        this.prevAdapter = new DaoCalendarAdapter(activity);
        this.currentAdapter = new DaoCalendarAdapter(activity);
        this.nextAdapter = new DaoCalendarAdapter(activity);
        this.prevMonthGrid.setAdapter(this.prevAdapter);
        this.prevMonthGrid.setNumColumns(7);
        this.prevMonthGrid.setVerticalSpacing(gridSpacing);
        this.prevMonthGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.prevMonthGrid.setGravity(Gravity.CENTER);
        this.currentMonthGrid.setAdapter(this.currentAdapter);
        this.currentMonthGrid.setNumColumns(7);
        this.currentMonthGrid.setVerticalSpacing(gridSpacing);
        this.currentMonthGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.currentMonthGrid.setGravity(Gravity.CENTER);
        this.nextMonthGrid.setAdapter(this.nextAdapter);
        this.nextMonthGrid.setNumColumns(7);
        this.nextMonthGrid.setVerticalSpacing(gridSpacing);
        this.nextMonthGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.nextMonthGrid.setGravity(Gravity.CENTER);
        threeGroup.addView(this.prevMonthGrid);
        threeGroup.addView(this.currentMonthGrid);
        threeGroup.addView(this.nextMonthGrid);
        // Scroll callbacks from the group go to MultiCallback mode 24 with this fragment.
        threeGroup.scrollListener = new MultiCallback(24, this);
        this.todayMark.setOnClickListener(new MainClickListener(this, 2));

        // The base date is always the device's today, whatever selectTime holds; refreshMonth
        // reaches the starting date by moving monthOffset.
        this.year = CalendarUtils.todayYear();
        this.month = CalendarUtils.todayMonth();
        this.day = CalendarUtils.todayDay();

        timeText.setText(String.format(yearMonthFormat, this.year, this.month));
        String monthDayText = String.format(monthDayFormat, this.month, this.day);
        this.timeText2.setText(String.format(fullDateFormat, this.year, this.month, this.day) + " " + AppUtils.currentWeekday());

        // Found before HomeInitTask is posted, since showHotNews sets its visibility.
        bottomLayout = (LinearLayout) findViewById2(R.id.llBottom);
        // Fill the grids at the date handed in ("selectTime"), or today.
        String[] picked = this.selectedDate.split("-");
        // todayMark, threeGroup and the detail views are bound above because refreshMonth and
        // bindDayInfo write to them.
        refreshMonth(Integer.parseInt(picked[0]), Integer.parseInt(picked[1]), Integer.parseInt(picked[2]));
        // Then, as the home page does, the banners, the hot-news row and the almanac card load (HomeInitTask's mode 0).
        postRunnable(new HomeInitTask(this, getChildFragmentManager().beginTransaction(), 0));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgMore:
                // The more icon closes the hosting activity.
                activity.finish();
                break;
            case R.id.imgRiliYear:
                YearCalendarDialog yearBuilder = new YearCalendarDialog(activity);
                // The chosen year comes back through ActionDispatcher mode 23.
                yearBuilder.yearPicker = new ActionDispatcher(23, this);
                yearBuilder.build().show();
                break;
            case R.id.llJieqi:
                AdNavigator.openWebUrl(getContext(), "http://h5.almanac.example:8091/solar/index.html", "");
                break;
            case R.id.llWnlDetail:
                AdNavigator.openNormalPageWithParam(activity, "黄历", this.selectedDate);
                break;
            case R.id.tvTime:
                // The picker starts from the device's current date and hour, not from the selected
                // date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int selectedHour = this.currentHour;
                // today's 公历 numbers open in 公历; the picker's own 农历 switch turns them to the last-used 农历
                TimePickerDialog timeBuilder = new TimePickerDialog(activity, year, month, day, hour, 0);
                // The picked time is delivered to CallbackRouter mode 22.
                timeBuilder.listener = new CallbackRouter(22, this);
                // A non-zero currentHour clicks lunarButton before build, so the picker opens on
                // its lunar side.
                if (selectedHour != 0) timeBuilder.onClick(timeBuilder.lunarButton);
                timeBuilder.build().show();
                break;
            case R.id.tvSetModule:
                AdNavigator.openNormalPage(activity, "编辑模块");
                break;
            case R.id.imgVoiceWnl:
                // A true value means idle here: the tap starts speaking speechText and flips it to
                // false, and the next tap stops speech and flips it back.
                if (this.voicePlaying) {
                    this.voicePlaying = false;
                    this.voiceHelper.speak(this.speechText);
                } else {
                    this.voicePlaying = true;
                    this.voiceHelper.stopSpeaking();
                }
                break;
            default:
                break;
        }
    }

    /** The top banner request failed: the banner stays hidden and the request count drops. */
    public final void onAdLoadFailed() {
        if (this.bvpBanner != null) {
            this.bvpBanner.setVisibility(View.GONE);
        }
        endRequest();
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first; the switcher, speech and executor are stopped after it.
        super.onDestroy();
        if (hotNewsView != null) {
            hotNewsView.stopSwitching();
        }
        if (voiceHelper != null) {
            voiceHelper.stopSpeaking();
        }
        if (executor != null && !executor.isShutdown()) {
            // shutdown accepts no new work but lets tasks already queued run to the end.
            executor.shutdown();
        }
    }
}
