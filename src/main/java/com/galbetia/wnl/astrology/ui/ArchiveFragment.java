/*
 * Renders a birth-record archive page: when the fragment becomes visible it first draws a built-in
 * sample record, then requests the user's records through WnlApi with an ArchiveCallback, and each
 * position the adapter reports through onPositionBound is drawn with showRecord. showRecord splits
 * the record's birthday into the shared birthYear/birthMonth/birthDay/birthHour/birthMinute string
 * fields. It fills solar and lunar dates, constellation, zodiac, days to the next solar and lunar
 * birthdays, and elapsed years, months, weeks, days, hours and minutes. It then restarts the
 * countdown timer and finally calls updateLifeStats, which reads those same fields together with a
 * predicted lifespan from AppSettings. EventBus events re-tint the header arc or reload the
 * records.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.camera.CommonHelpers;
import app.ui2.TextFormatter;

import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.CountdownTimer;
import com.galbetia.almanac.util.DateUtils;
import com.galbetia.almanac.util.PerfectArcView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import event.EventHolder;
import event.RefreshEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;

import theme.ColorUtil;
import net.csdn.roundview.RoundLinearLayout;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import settings.AppSettings;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NewApi")
public class ArchiveFragment extends LazyFragment implements OnAdapterPositionListener {
    public SwipeRefreshLayout refreshLayout;
    public TintLinearLayout siliLayout;
    public WrapRecyclerView recyclerView;
    public TintLinearLayout addLayout;
    public PerfectArcView arcBackground;
    public TextView nameText;
    public TextView birthText;
    public TextView birthLunarText;
    public TextView starText;
    public TextView zodiacText;
    public LinearLayout sendMsgLayout;
    public LinearLayout sendGreetingLayout;
    public LinearLayout sendWxLayout;
    public LinearLayout sendWishLayout;

    public TextView birthTitleText;
    public TextView birthDaysText;
    public TextView birthShowText1;
    public TextView birthNlTitleText;
    public TextView birthNlDaysText;
    public TextView birthNlShowText1;
    public TextView ageDaysText;
    public TextView birthShowText2;

    public ImageView headImage;
    public TextView xsgNameText;
    public TextView xsgSuiText;
    public TextView xsgYearText;
    public TextView xsgMonthText;
    public TextView xsgWeekText;
    public TextView xsgDayText;
    public TextView xsgHourText;
    public TextView xsgMinuteText;

    public RoundLinearLayout mrzsLayout;
    public BannerViewPager bannerPager;
    public RoundLinearLayout adLayout;

    public TextView ageEndText;
    public TextView weekEndText;
    public TextView holidayEndText;
    public TextView mealEndText;
    public TextView birthEndText;
    public ProgressBar lifeProgress;
    public TextView lifeDescText;
    public TextView lifePercentText;
    public DecimalFormat percentFormat;

    public CountdownTimer countdownTimer;

    public LinearLayoutManager layoutManager;
    public ArchiveAdapter adapter;
    public ArrayList recordList;
    /**
     * Record last reported by the adapter through onPositionBound and passed to showRecord.
     */
    public RespSmRecode.SmRecode selectedRecord;

    /**
     * Re-read from AppSettings on every loadRecords call, so a change of user is picked up on the
     * next reload.
     */
    public int userId;
    /**
     * Predicted lifespan in years, read from AppSettings at the start of each updateLifeStats
     * call.
     */
    public int ageYears;
    /**
     * Parsed with Joda's LocalDate.parse, so AppUtils.getToday must return an ISO yyyy-MM-dd
     * string for the age calculations to succeed.
     */
    public String todayDate;

    /**
     * Birth fields shared by showRecord and updateLifeStats; these defaults hold until a record
     * with a usable birthday replaces them, and every reader converts them with Integer.parseInt.
     */
    public String birthYear = "2017";
    public String birthMonth = "10";
    public String birthDay = "18";
    public String birthHour = "12";
    public String birthMinute = "18";

    public String userName = "";

    @Override
    public final int getLayoutId() {
        return R.layout.fra_dangan;
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            showSampleRecord();
            loadRecords();
            // Posts DelayedStep code 26 back to this fragment after 300 ms.
            TextFormatter.postDelayed(this, new androidx.activity.DelayedStep(26, this), 300);
        } else if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    @Override
    public final void onLazyInvisible() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    @Override
    public final void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById2(R.id.swipe_container);
        siliLayout = (TintLinearLayout) findViewById2(R.id.llSili);
        recyclerView = (WrapRecyclerView) findViewById2(R.id.rvDangan);
        addLayout = (TintLinearLayout) findViewById2(R.id.llAdd);
        arcBackground = (PerfectArcView) findViewById2(R.id.bgArc);
        //基础数据初始化
        nameText = (TextView) findViewById2(R.id.tvName);
        birthText = (TextView) findViewById2(R.id.tvBrith);
        birthLunarText = (TextView) findViewById2(R.id.tvBrithNl);
        starText = (TextView) findViewById2(R.id.tvStar);
        zodiacText = (TextView) findViewById2(R.id.tvShengxiao);

        sendMsgLayout = (LinearLayout) findViewById2(R.id.llSendMsg);
        sendGreetingLayout = (LinearLayout) findViewById2(R.id.llSendGreeting);
        sendWxLayout = (LinearLayout) findViewById2(R.id.llSendWx);
        sendWishLayout = (LinearLayout) findViewById2(R.id.llSendWish);

        //距生日*天生日日期
        birthTitleText = (TextView) findViewById2(R.id.tvBirthTitle);
        LinearLayout birthDayTextLayout = (LinearLayout) findViewById2(R.id.llBirthDays);
        birthDaysText = (TextView) findViewById2(R.id.tvBirthDays);
        birthShowText1 = (TextView) findViewById2(R.id.tvBirthShow1);
        //距生日*天农历生日日期
        birthNlTitleText = (TextView) findViewById2(R.id.tvBirthNlTitle);
        LinearLayout birthNlDaysTextLayout = (LinearLayout) findViewById2(R.id.llBirthNlDays);
        birthNlDaysText = (TextView) findViewById2(R.id.tvBirthNlDays);
        birthNlShowText1 = (TextView) findViewById2(R.id.tvBirthNlShow1);
        //已经*********天  **岁
        TextView ageTitleText = (TextView) findViewById2(R.id.tvAgeTitle);
        LinearLayout ageDaysTextLayout = (LinearLayout) findViewById2(R.id.llAgeDays);
        ageDaysText = (TextView) findViewById2(R.id.tvAgeDays);
        birthShowText2 = (TextView) findViewById2(R.id.tvBirthShow2);
        //生肖
        headImage = (ImageView) findViewById2(R.id.imgHead);
        xsgNameText = (TextView) findViewById2(R.id.tvXsgName);
        xsgSuiText = (TextView) findViewById2(R.id.tvXsgSui);
        xsgYearText = (TextView) findViewById2(R.id.tvXsgYear);
        xsgMonthText = (TextView) findViewById2(R.id.tvXsgMonth);
        xsgWeekText = (TextView) findViewById2(R.id.tvXsgWeek);
        xsgDayText = (TextView) findViewById2(R.id.tvXsgDay);
        xsgHourText = (TextView) findViewById2(R.id.tvXsgHour);
        xsgMinuteText = (TextView) findViewById2(R.id.tvXsgMinute);

        mrzsLayout = (RoundLinearLayout) findViewById2(R.id.llMrzs);
        bannerPager = (BannerViewPager) findViewById2(R.id.bvpBanner);
        adLayout = (RoundLinearLayout) findViewById2(R.id.rlDanganAd);

        ageEndText = (TextView) findViewById2(R.id.tvAgeend);
        weekEndText =  (TextView) findViewById2(R.id.tvWeekend);
        holidayEndText = (TextView) findViewById2(R.id.tvHolidayend);
        mealEndText = (TextView) findViewById2(R.id.tvMealend);
        birthEndText = (TextView) findViewById2(R.id.tvBirthend);
        lifeProgress = (ProgressBar) findViewById2(R.id.pbLife);
        lifeDescText = (TextView) findViewById2(R.id.tvLifeDes);
        lifePercentText = (TextView) findViewById2(R.id.tvLifePro);
        // Two fixed decimals, so a ratio of 12.3456 percent is shown as "12.35".
        percentFormat = new DecimalFormat("0.00");

        int primaryColor = ColorUtil.getColor(getContext(), R.color.theme_color_primary);
        // Both arc colours are the theme's primary colour; the RefreshEvent handler repeats this
        // so the arc follows the current value.
        arcBackground.setColors(primaryColor, primaryColor);
        refreshLayout.setOnRefreshListener(new TaskRunner(this, 0));
        layoutManager = new LinearLayoutManager(activity);
        // Records scroll horizontally, one item per saved birth record.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArchiveAdapter(activity);
        // The adapter reports positions back to this fragment, which lands in onPositionBound and
        // redraws the header for that record.
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(adapter);
        // The integer passed to ArchiveClickListener selects which action that view triggers; the
        // message and WeChat buttons use their own listener classes instead.
        siliLayout.setOnClickListener(new ArchiveClickListener(this, 2));
        addLayout.setOnClickListener(new ArchiveClickListener(this, 3));
        sendGreetingLayout.setOnClickListener(new ArchiveClickListener(this, 4));
        sendMsgLayout.setOnClickListener(new SendMsgClickListener(this));
        sendWxLayout.setOnClickListener(new SendMsgClickListener2(this));
        sendWishLayout.setOnClickListener(new ArchiveClickListener(this, 5));
        headImage.setOnClickListener(new ArchiveClickListener(this, 0));
    }

    public final void loadRecords() {
        // Fetches the record list for the current user id; the response goes to ArchiveCallback,
        // not to this method.
        userId = AppSettings.instance.getUserId();
        WnlApi.getInstance().getEventList(userId, 1, new ArchiveCallback(this));
    }

    public final void showSampleRecord() {
        // SmRecode is an inner class, so it needs an outer RespSmRecode instance to be created.
        RespSmRecode.SmRecode smRecode = new RespSmRecode().new SmRecode();
        smRecode.setName("示例");
        // The birthday string carries year, month, day and hour, which AppUtils.splitDate must
        // turn into at least four parts for showRecord to accept it.
        smRecode.setBirthday("1940年11月27日21时");
        smRecode.setSex("男");
        // Must be numeric: showRecord runs Integer.parseInt on it, which throws on a null or
        // non-numeric value.
        smRecode.setIsf("0");
        showRecord(smRecode);
    }

    public final void showRecord(RespSmRecode.SmRecode record) {
        // An empty birthday, fewer than four split parts, or unbound views leave every view and
        // the shared birth fields exactly as they were.
        String birthday = record.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            String[] birthArray = AppUtils.splitDate(birthday);
            if (birthArray.length > 3 && nameText != null) {
                birthYear = birthArray[0];
                birthMonth = birthArray[1];
                birthDay = birthArray[2];
                birthHour = birthArray[3];

                userName = record.getName();
                String sex = record.getSex();
                int showChina = Integer.parseInt(record.getIsf());
                // The split birthday stops at the hour, so the minute is always reset to zero and
                // every minute-based figure counts from the start of the birth hour.
                birthMinute = "0";
                // Seconds are fixed at zero; the lunar date, constellation and zodiac are all
                // derived from this one solar instant.
                Solar cal =
                        new Solar(
                                Integer.parseInt(birthYear),
                                Integer.parseInt(birthMonth),
                                Integer.parseInt(birthDay),
                                Integer.parseInt(birthHour),
                                Integer.parseInt(birthMinute),0);
                Lunar lunar = cal.getLunar();
                CommonHelpers.appendTwoAndShow(new StringBuilder(), userName, "", nameText);
                CommonHelpers.appendTwoAndShow(new StringBuilder().append(birthMonth).append("月"), birthDay, "日", birthText);
                CommonHelpers.appendTwoAndShow(new StringBuilder().append(birthYear).append("年").append(birthMonth).append("月"), birthDay, "日", birthShowText1);
                CommonHelpers.appendTwoAndShow(new StringBuilder().append(birthYear).append("年").append(birthMonth).append("月"), birthDay, "日", birthShowText2);
                birthNlShowText1.setText(lunar.getYear() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
                birthLunarText.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
                birthLunarText.setOnClickListener(new BirthdayPwdClickListener(this));
                birthText.setOnClickListener(new BirthdayClickListener(this));
                //星座
                starText.setText(cal.getXingZuo() + "座");
                starText.setOnClickListener(new StarDailyClickListener(this, cal));
                //属相
                zodiacText.setText("属" + lunar.getYearShengXiaoExact());
                zodiacText.setOnClickListener(new ShengXiaoClickListener(this, lunar));
                //生肖
                headImage.setBackgroundResource(com.bumptech.glide.ZodiacLookup.calendarIcon(lunar.getYearShengXiaoExact()));

                //距离生日*天
                EventBean birthEvent = new EventBean();
                // isLunar 0 makes the countdown helper read the date as a solar date, unlike the
                // lunar event further down.
                birthEvent.setIsLunar(0);
                birthEvent.setEdate(birthYear + "-" + birthMonth + "-" + birthDay);
                birthEvent.setNotetype(1);
                String[] birthDays = DateUtils.getDescriptionWithDaysHome(birthEvent);
                // The guard requires at least three elements, though only the first two are used:
                // the title suffix and the day count.
                if (birthDays != null && birthDays.length > 2) {
                    CommonHelpers.appendAndShow(new StringBuilder().append("距离").append(userName), birthDays[0], birthTitleText);
                    birthDaysText.setText(birthDays[1]);
                }
                //已经***天  **岁
                todayDate = AppUtils.getToday();
                // Zero-padding turns fields such as "5" into "05", which gives the ISO date form
                // the day-difference helper receives.
                ageDaysText.setText(AppUtils.getDaysDiff(String.format("%04d-%02d-%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay)), todayDate) + "");

                xsgNameText.setText( record.getName()+ "："+"今天");

                String birthDateAgeYear = String.format("%04d-%02d-%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay));
                String todayAgeYear = todayDate;
                int years = 0;
                if (!TextUtils.isEmpty(birthDateAgeYear) && !TextUtils.isEmpty(todayAgeYear)) {
                    LocalDate start = LocalDate.parse(birthDateAgeYear);
                    LocalDate end = LocalDate.parse(todayAgeYear);
                    // A single-field period gives whole years completed: a birth on the 15th of a
                    // month, measured on the 14th of the same month 20 years later, gives 19.
                    Period period = new Period(start, end, PeriodType.years());
                    years = period.getYears();
                }
                CommonHelpers.appendIntAndShow(new StringBuilder(), years, "", xsgYearText);

                String birthDateAgeMonth = String.format("%04d-%02d-%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay));
                String todayAgeMonth = todayDate;
                int months = 0;
                if (!TextUtils.isEmpty(birthDateAgeMonth) && !TextUtils.isEmpty(todayAgeMonth)) {
                    LocalDate start = LocalDate.parse(birthDateAgeMonth);
                    LocalDate end = LocalDate.parse(todayAgeMonth);
                    // With a months-only period the result is the total month count, not months
                    // past the last birthday; 2 years and 3 months give 27.
                    Period period = new Period(start, end, PeriodType.months());
                    months = period.getMonths();
                }
                CommonHelpers.appendIntAndShow(new StringBuilder(), months, "", xsgMonthText);

                String birthDateAgeWeek = String.format("%04d-%02d-%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay));
                String todayAgeWeek = todayDate;
                int weeks = 0;
                if (!TextUtils.isEmpty(birthDateAgeWeek) && !TextUtils.isEmpty(todayAgeWeek)) {
                    LocalDate start = LocalDate.parse(birthDateAgeWeek);
                    LocalDate end = LocalDate.parse(todayAgeWeek);
                    // Likewise the total number of whole weeks since birth, not the remainder
                    // after years.
                    Period period = new Period(start, end, PeriodType.weeks());
                    weeks = period.getWeeks();
                }
                CommonHelpers.appendIntAndShow(new StringBuilder(), weeks, "", xsgWeekText);

                xsgDayText.setText(AppUtils.getDaysDiff(String.format("%04d-%02d-%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay)), todayDate) + "");


                // Must match the yyyy-MM-dd HH:mm:ss pattern used below, otherwise DateTime.parse
                // throws.
                String today = AppUtils.getNow();

                String birthDateAgeHour = String.format("%04d-%02d-%02d %02d:%02d:%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay),Integer.parseInt(birthHour),Integer.parseInt(birthMinute),0);
                int hours = 0;
                if (!TextUtils.isEmpty(birthDateAgeHour) && !TextUtils.isEmpty(today)) {
                    DateTime start = DateTime.parse(birthDateAgeHour, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                    DateTime end = DateTime.parse(today, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                    // Total hours between the birth hour and now in the default time zone; 3 days
                    // and 5 hours give 77.
                    Period period = new Period(start, end, PeriodType.hours());
                    hours = period.getHours();
                }
                CommonHelpers.appendIntAndShow(new StringBuilder(), hours, "", xsgHourText);


                String birthDateAgeMinute = String.format("%04d-%02d-%02d %02d:%02d:%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay), Integer.parseInt(birthHour), Integer.parseInt(birthMinute), 0);
                int minutes = 0;
                if (!TextUtils.isEmpty(birthDateAgeMinute) && !TextUtils.isEmpty(today)) {
                    DateTime start = DateTime.parse(birthDateAgeMinute, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                    DateTime end = DateTime.parse(today, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                    Period period = new Period(start, end, PeriodType.minutes());
                    minutes = period.getMinutes();
                }
                CommonHelpers.appendIntAndShow(new StringBuilder(), minutes, "", xsgMinuteText);

                // The old timer is stopped before the field is replaced, otherwise the fragment
                // would lose its only reference to it and could no longer stop it.
                if (countdownTimer != null) {
                    countdownTimer.stop();
                }
                //当前时间计时
                    countdownTimer = new CountdownTimer();
                    // 30 × 60 × 1000 = 1,800,000 ms, a thirty-minute run; the HostHolder listener
                    // receives the timer's callbacks.
                    countdownTimer.totalMillis = 30*60*1000;
                    countdownTimer.listener = new HostHolder(this);
                countdownTimer.start();


                //距离农历生日*天
                EventBean birthNlEvent = new EventBean();
                birthNlEvent.setIsLunar(1);
                // The lunar birthday date feeds the countdown, with isLunar set to 1 so it is read
                // as a lunar date; a leap month (negative) counts to its ordinary month.
                birthNlEvent.setEdate(lunar.getYear()+"-"+Math.abs(lunar.getMonth())+"-"+lunar.getDay());
                // Uses the same note type as the solar birthday, so the only difference between
                // the two countdowns is the lunar flag and date.
                birthNlEvent.setNotetype(1);
                String[] birthNlDays = DateUtils.getDescriptionWithDaysHome(birthNlEvent);
                if (birthNlDays != null && birthNlDays.length > 2) {
                    CommonHelpers.appendAndShow(new StringBuilder().append("距离").append(userName), birthNlDays[0], birthNlTitleText);
                    birthNlDaysText.setText(birthNlDays[1]);
                }

                // Called last because it reads the birth fields that were just overwritten above.
                updateLifeStats();
            }
        }
    }

    /**
     * Uses the shared birth fields, so called on its own it works from the defaults or from the
     * last record showRecord accepted.
     */
    public final void updateLifeStats() {
        ageYears = AppSettings.instance.getAgeYears();
        LocalDateTime birthTime = new LocalDateTime(Integer.parseInt(birthYear),
                Integer.parseInt(birthMonth),
                Integer.parseInt(birthDay),
                Integer.parseInt(birthHour),
                Integer.parseInt(birthMinute));
        // Predicted end of life: the same birth month, day, hour and minute, ageYears later (a
        // Feb 29 birth ends on Feb 28 of a common year).
        LocalDateTime ageTime = birthTime.plusYears(ageYears);
        // Current local time; the remaining-life counts below are measured from this instant to
        // the predicted end.
        LocalDateTime todayDateTime = new LocalDateTime();
        String todayStr = AppUtils.getToday();
        String birthStr = birthYear+"-"+birthMonth+"-"+birthDay;
        // Counts days from birth to today through AppUtils on unpadded strings such as
        // "2017-10-18"; the result feeds only the description text.
        int lifeDays = AppUtils.getDaysBetween(birthStr,todayStr);

        // Each period is a single-unit total from now to the predicted end, and all of them come
        // out negative once that end has passed.
        Period period = new Period(todayDateTime, ageTime, PeriodType.days());
        Period periodWeek = new Period(todayDateTime, ageTime, PeriodType.weeks());
        Period periodyear = new Period(todayDateTime, ageTime, PeriodType.years());
        ageEndText.setText("预测年龄"+ageYears+"岁");
        int weeks = periodWeek.getWeeks();
        weekEndText.setText("度过"+weeks+"次周末");
        int years = periodyear.getYears();
        // Two long holidays per remaining year and three meals per remaining day: 10 years give 20
        // holidays, and 3,650 days give 10,950 meals.
        holidayEndText.setText("享受"+years*2+"个长假");
        int days = period.getDays();
        mealEndText.setText("吃"+days*3+"顿饭");
        birthEndText.setText("过"+years+"次生日");
        ageEndText.setOnClickListener(new ArchiveClickListener(this, 1));
        // The progress bar's maximum is the whole predicted lifespan in hours and its progress is
        // the hours lived so far; 80 years is about 701,280 hours, so halfway shows 350,640 of
        // that.
        Period period2 = new Period(birthTime, ageTime, PeriodType.hours());
        Period lifedayPeriod = new Period(birthTime, todayDateTime, PeriodType.hours());
        int totalHours = period2.getHours();
        int lifedayTotalHours = lifedayPeriod.getHours();
        lifeProgress.setMax(totalHours);
        lifeProgress.setProgress(lifedayTotalHours);
        // The same two hour counts give the percentage, e.g. 350,640 / 701,280 × 100 is shown as
        // "50.00%".
        lifePercentText.setText(percentFormat.format((double)lifedayTotalHours/(double)totalHours *100d) + "%");
        // Shows days lived over the predicted lifespan in years, e.g. "30000/80".
        lifeDescText.setText(lifeDays+"/"+ageYears);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onPositionBound(RecyclerView parent, int position) {
        // The adapter items must be SmRecode objects; anything else fails the cast with a
        // ClassCastException.
        selectedRecord = (RespSmRecode.SmRecode) adapter.items.get(position);
        showRecord(selectedRecord);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        int primaryColor = ColorUtil.getColor(getContext(), R.color.theme_color_primary);
        arcBackground.setColors(primaryColor, primaryColor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHolder holder) {
        loadRecords();
    }

    /**
     * Shows the advert banner of the archive page: round indicators, a 5 s interval, page clicks
     * opened through BannerPageListener, and a 10dp margin and reveal when there are several pages.
     */
    public final void showBanner(BannerViewPager pager, java.util.ArrayList list) {
        pager.setIndicatorStyle(4);
        pager.setIndicatorSliderColor(getColor2(R.color.red_normal_color), getColor2(R.color.red_checked_color));
        int size = getResources().getDimensionPixelOffset(R.dimen.dimen5);
        pager.setIndicatorSliderWidth(size, size);
        androidx.lifecycle.Lifecycle lifecycle = getLifecycle();
        // The pager observes the fragment's lifecycle, so its autoplay can follow the fragment's
        // state.
        lifecycle.addObserver(pager);
        pager.setLifecycleRegistry(lifecycle);
        pager.setAdapter(new banner.IndicatorAdapter());
        pager.setOnPageClickListener(new app.base.BannerPageListener(this, pager));
        pager.setInterval(5000);
        // Margin and reveal width are set only for two or more pages, so a single page fills the
        // full width.
        if (list.size() > 1) {
            pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen10));
            pager.setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dimen10));
        }
        // create is called last, after the style, adapter, listener and interval are configured,
        // and it receives the page list.
        pager.create(list);
    }
}
