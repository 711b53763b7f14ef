/*
 * A three-tab date calculator: shift a base date forward or back by a typed day count, count the
 * days between two dates, or show the almanac for one chosen date. initView binds every view,
 * seeds all three panels with the current date and opens the offset tab. onClick switches tabs,
 * flips the direction label, opens the date picker, or runs the submit action for whichever panel
 * is visible. The offset and single-date paths both end in showDate, which fills the result panel
 * from lunar-calendar data for that day.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

import java.util.Calendar;
import java.util.List;

import net.csdn.roundview.RoundTextView;

import app.base.LazyFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.camera.CommonHelpers;
import compat.ColorCompat;
import app.ui4.TimePickerDialog;
import event.LoginHolder;
import theme.ColorUtil;
import app.work.migration.ToastUtil;

@SuppressLint("NewApi")
public class CountTimeFragment extends LazyFragment {

    /**
     * Base date for the offset panel, seeded from the current Calendar with a 1-based month; it
     * seeds the picker and becomes the Joda LocalDate that submit shifts.
     */
    public int baseYear;
    public int baseMonth;
    public int baseDay;
    public int baseHour;

    public RoundTextView tabOffset;

    /**
     * Seed values for the interval panel's start picker; the day count itself is computed from the
     * startDate and endDate strings, not from these ints.
     */
    public int startYear;
    public int startMonth;
    public int startDay;
    public int startHour;

    public int endYear;
    public int endMonth;
    public int endDay;
    public int endHour;

    /**
     * Date strings handed to AppUtils.daysBetween on submit, both seeded with
     * AppUtils.formatDate(0, now) in initView.
     */
    public String startDate;
    public String endDate;

    /**
     * Seed values for the single-date panel's picker, taken from the same Calendar snapshot as the
     * other panels.
     */
    public int lunarYear;

    public int lunarMonth;

    public int lunarDay;
    public int lunarHour;

    /**
     * Date passed straight to showDate on submit, so it must split on "-" into three integer
     * parts: year, month, day.
     */
    public String lunarStartDate;

    public RoundTextView tabInterval;
    public RoundTextView tabLunar;
    public TextView alertText;
    public TintButton submitButton;

    public LinearLayout offsetPanel;
    public TextView offsetStartText;
    public TintTextView directionToggle;
    public EditText dayCountInput;


    public LinearLayout intervalPanel;
    public TextView intervalStartText;
    public TextView intervalEndText;
    public LinearLayout lunarPanel;
    public TextView lunarStartText;
    public TextView resultAlert;
    public LinearLayout resultPanel;

    public TextView resultYearMonth;
    public LinearLayout resultDateBottom;
    public TextView resultDay;
    public TextView resultWeek;


    public TintTextView resultLunar;
    public TextView resultJi;
    public TextView resultXiong;
    public LinearLayout chongPanel;
    public TextView chongText;
    public TextView chongDetailText;
    /**
     * Set to "start0", "start3", "start" or "end" just before the picker opens, naming the field
     * being picked; it defaults to "start".
     */
    public String pickerTarget = "start";


    @Override
    public final void onVisibleChanged(boolean isVisible) {
    }

    /**
     * Parses dayTime as three dash-separated integers and builds a Solar at midnight. Fewer than
     * three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    public final void showDate(String dayTime) {
        resultPanel.setVisibility(View.VISIBLE);
        String[] split = dayTime.split("-");
        Solar solar =
                new Solar(Integer.parseInt(split[0]),
                        Integer.parseInt(split[1]),
                        Integer.parseInt(split[2]), 0, 0, 0);
        Lunar lunar = solar.getLunar();
        List<String> dayYi = lunar.getDayYi();
        // Each suitable activity is appended followed by a space, so the text ends with a trailing
        // space; an empty list leaves an empty string and the fallback text is shown instead.
        StringBuffer stringBuffer = new StringBuffer();
        for (String a : dayYi) {
            stringBuffer.append(a + " ");
        }
        String yi = !TextUtils.isEmpty(stringBuffer.toString()) ? stringBuffer.toString() : "诸事不宜";
        resultJi.setText(yi);
        List<String> dayJi = lunar.getDayJi();
        StringBuffer stringBufferji = new StringBuffer();
        for (String b : dayJi) {
            stringBufferji.append(b + " ");
        }
        String ji = !TextUtils.isEmpty(stringBufferji.toString()) ? stringBufferji.toString() : "诸事有忌";
        // The extra marker is appended after the avoid list only when
        // lunar.getFoto().isDayYangGong() is true.
        if (lunar.getFoto().isDayYangGong()) {
            ji = CommonHelpers.concat(ji, " 杨公忌");
        }
        resultXiong.setText(ji);
        resultWeek.setText("星期" + solar.getWeekInChinese());
        resultLunar.setText(lunar.toString());
        // Year and month are plain int concatenation with no zero padding, so month 3 shows as
        // ".3".
        resultYearMonth.setText(solar.getYear() + "." + solar.getMonth());
        resultDay.setText(solar.getDay() + "日");

        // weekends (Sunday = 0, Saturday = 6) use the highlighted text color
        if (solar.getWeek() == 0 || solar.getWeek() == 6) {
            // Only the week and day colours differ between branches; the year-month text is white
            // either way.
            resultWeek.setTextColor(ColorCompat.getColor(getContext(), R.color.txtscolor));
            resultDay.setTextColor(ColorCompat.getColor(getContext(), R.color.txtscolor));
            resultYearMonth.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
        } else {
            resultWeek.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
            resultDay.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
            resultYearMonth.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
        }
        resultYearMonth.setBackgroundResource(R.drawable.shape_red);
        resultDateBottom.setBackgroundResource(R.drawable.shape_yi_bottom);
        // The same clashing zodiac sign fills both the short warning and the detail sentence.
        String dayChongShengXiao = lunar.getDayChongShengXiao();
        chongPanel.setVisibility(View.VISIBLE);
        chongText.setText("属" + dayChongShengXiao + "回避");
        chongDetailText.setText("此日冲" + dayChongShengXiao + ",属" + dayChongShengXiao + "之人不宜在此日办事");

        // Each call replaces the previous listener, and the lambda captures this call's solar, so
        // a tap opens the almanac for the date shown most recently.
        resultPanel.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), AcNormalFragment.class);
            intent.putExtra("flag", "黄历");
            intent.putExtra("param", solar.toString());
            startActivity(intent);
        });
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fra_counttime;
    }



    /**
     * Every field must be bound before hideAllPanels and the tab styling below run, because both
     * dereference the panels and tabs.
     */
    @Override
    public final void initView() {
        tabOffset = findViewById(R.id.tvTime1);
        tabInterval = findViewById(R.id.tvTime2);
        tabLunar = findViewById(R.id.tvTime3);
        alertText = findViewById(R.id.tvAlert);
        submitButton = findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);

        // 面板1
        offsetPanel = findViewById(R.id.llTime1);
        offsetStartText = findViewById(R.id.tvStartTime1);
        directionToggle = findViewById(R.id.tvIntervalAlert);
        dayCountInput = findViewById(R.id.tvInterval1);
        directionToggle.setOnClickListener(this);
        offsetStartText.setOnClickListener(this);

        // 面板2
        intervalPanel = findViewById(R.id.llTime2);
        intervalStartText = findViewById(R.id.tvStartTime2);
        intervalEndText = findViewById(R.id.tvEndTime2);
        intervalStartText.setOnClickListener(this);
        intervalEndText.setOnClickListener(this);

        // 面板3
        lunarPanel = findViewById(R.id.llTime3);
        lunarStartText = findViewById(R.id.tvStartTime3);
        lunarStartText.setOnClickListener(this);

        // Tab 切换
        tabOffset.setOnClickListener(this);
        tabInterval.setOnClickListener(this);
        tabLunar.setOnClickListener(this);

        //结果面板
        resultAlert = findViewById(R.id.tvResultAlert);
        resultPanel = findViewById(R.id.llTime1Result);

        resultYearMonth = findViewById(R.id.tv_riqi);
        resultDateBottom = findViewById(R.id.ll_riqi_bottom);
        resultDay = findViewById(R.id.tv_day);

        resultWeek = findViewById(R.id.tv_week);

        findViewById(R.id.line3);

        resultLunar = findViewById(R.id.tv_nongli);


        LinearLayout lineJi = findViewById(R.id.ll_yi);
        resultJi = findViewById(R.id.tv_ji);

        LinearLayout lineXiong = findViewById(R.id.ll_xiong);
        resultXiong = findViewById(R.id.tv_xiong);

        chongPanel = findViewById(R.id.ll_chong);
        chongText = findViewById(R.id.tv_chong);
        chongDetailText = findViewById(R.id.tv_chongdetail);


        // Starts on the offset tab: all panels are hidden and tabs unstyled, then only the offset
        // panel is shown and its tab highlighted.
        hideAllPanels();
        offsetPanel.setVisibility(View.VISIBLE);
        tabOffset.setBackgroundColor(ColorUtil.getThemeColor(getActivity(), R.color.theme_color_primary));
        tabOffset.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
        alertText.setText("推算某日期前/后几天是什么日子");

        AppUtils.formatDate(0, AppUtils.now());
        // The offset start label shows today, matching the base fields seeded from the Calendar
        // below.
        offsetStartText.setText(AppUtils.formatDateText(0, AppUtils.now()));
        directionToggle.setText("向后推");

        // The result panel stays hidden until a submit produces a date.
        resultPanel.setVisibility(View.GONE);

        AppUtils.formatDate(0, AppUtils.now());
        offsetStartText.setText(AppUtils.formatDateText(0, AppUtils.now()));


        // A single Calendar snapshot seeds all three panels, so they start at the same instant;
        // Calendar.MONTH is zero-based, hence the +1 on each month.
        Calendar calendar = Calendar.getInstance();
        baseYear = calendar.get(Calendar.YEAR);
        baseMonth = calendar.get(Calendar.MONTH) + 1;
        baseDay = calendar.get(Calendar.DAY_OF_MONTH);
        baseHour = calendar.get(Calendar.HOUR_OF_DAY);

        // --- Panel 2 初始化 ---
        startDate = AppUtils.formatDate(0, AppUtils.now());
        endDate = AppUtils.formatDate(0, AppUtils.now());
        intervalStartText.setText(AppUtils.formatDateText(0, AppUtils.now()));
        intervalEndText.setText(AppUtils.formatDateText(0, AppUtils.now()));

        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        startHour = calendar.get(Calendar.HOUR_OF_DAY);

        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH) + 1;
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
        endHour = calendar.get(Calendar.HOUR_OF_DAY);

        // --- Panel 3 初始化 ---
        lunarStartDate = AppUtils.formatDate(0, AppUtils.now());
        lunarStartText.setText(AppUtils.formatDateText(0, AppUtils.now()));

        lunarYear = calendar.get(Calendar.YEAR);
        lunarMonth = calendar.get(Calendar.MONTH) + 1;
        lunarDay = calendar.get(Calendar.DAY_OF_MONTH);
        lunarHour = calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns true; the subscriber below takes LoginHolder events on the main thread, and its body
     * is empty.
     */
    @Override
    public final boolean usesEventBus() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder event) {
    }

    /**
     * Opens the picker at the given date and hour with minute 0, and attaches an ActionDispatcher
     * built with code 19 and this fragment; callers set pickerTarget before calling this.
     */
    public final void showDatePicker(int year, int month, int day, int hour) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, year, month, day, hour, 0);
        timePickerDialog.listener = new app.almanac.ActionDispatcher(19, this);
        timePickerDialog.create().show();
    }

    /**
     * Hides all three panels and gives all three tabs the unselected colours; each caller then
     * shows one panel and highlights its tab, so exactly one panel stays visible.
     */
    public final void hideAllPanels() {
        offsetPanel.setVisibility(View.GONE);
        intervalPanel.setVisibility(View.GONE);
        lunarPanel.setVisibility(View.GONE);
        tabOffset.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.windowBackground));
        tabInterval.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.windowBackground));
        tabLunar.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.windowBackground));
        tabOffset.setTextColor(ColorCompat.getColor(getContext(), R.color.txthintcolor));
        tabInterval.setTextColor(ColorCompat.getColor(getContext(), R.color.txthintcolor));
        tabLunar.setTextColor(ColorCompat.getColor(getContext(), R.color.txthintcolor));
    }

    /**
     * One listener serves every clickable view, and the branches match on view identity.
     */
    @Override
    public final void onClick(View view) {
        // Every tab switch hides the result panel and clears resultAlert, so no result from
        // another mode stays on screen.
        if (view == tabOffset) {
            resultPanel.setVisibility(View.GONE);
            hideAllPanels();
            offsetPanel.setVisibility(View.VISIBLE);
            tabOffset.setBackgroundColor(ColorUtil.getThemeColor(getActivity(), R.color.theme_color_primary));
            tabOffset.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
            alertText.setText("推算某日期前/后几天是什么日子");
            resultAlert.setText("");
        } else if (view == tabInterval) {
            resultPanel.setVisibility(View.GONE);
            hideAllPanels();
            intervalPanel.setVisibility(View.VISIBLE);
            tabInterval.setBackgroundColor(ColorUtil.getThemeColor(getActivity(), R.color.theme_color_primary));
            tabInterval.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
            alertText.setText("推算两个日期之间的间隔");
            resultAlert.setText("");
        } else if (view == tabLunar) {
            resultPanel.setVisibility(View.GONE);
            hideAllPanels();
            lunarPanel.setVisibility(View.VISIBLE);
            tabLunar.setBackgroundColor(ColorUtil.getThemeColor(getActivity(), R.color.theme_color_primary));
            tabLunar.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
            alertText.setText("阳历和农历直接互换");
            resultAlert.setText("");
        } else if (view == directionToggle) {
            // The label itself holds the direction state; the submit branch compares against the
            // same "向后推" text.
            if (directionToggle.getText().equals("向后推")) {
                directionToggle.setText("向前推");
            } else {
                directionToggle.setText("向后推");
            }
        } else if (view == offsetStartText) {
            // Each date field records its pickerTarget value before showing the picker seeded with
            // that panel's own fields.
            pickerTarget = "start0";
            showDatePicker(baseYear, baseMonth, baseDay, baseHour);
        } else if (view == lunarStartText) {
            pickerTarget = "start3";
            showDatePicker(lunarYear, lunarMonth, lunarDay, lunarHour);
        } else if (view == intervalStartText) {
            pickerTarget = "start";
            showDatePicker(startYear, startMonth, startDay, startHour);
        } else if (view == intervalEndText) {
            pickerTarget = "end";
            showDatePicker(endYear, endMonth, endDay, endHour);
        } else if (view == submitButton) {
            // Panels are checked in a fixed order: offset, interval, then single date.
            // hideAllPanels leaves just one visible, so only one branch runs.
            if (offsetPanel.getVisibility() == View.VISIBLE) {
                String dayCountStr = dayCountInput.getText().toString();
                // Empty input shows a toast and nothing else; text that is not an integer makes
                // Integer.parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(dayCountStr)) {
                    int dayCount = Integer.parseInt(dayCountStr);
                    // Joda's plusDays rolls over month and year boundaries; for example, day 30 of
                    // a 30-day month plus 5 gives day 5 of the next month.
                    org.joda.time.LocalDate baseDate = new org.joda.time.LocalDate(baseYear, baseMonth, baseDay);
                    String resultDate;
                    if (directionToggle.getText().equals("向后推")) {
                        org.joda.time.LocalDate result = baseDate.plusDays(dayCount);
                        // The zero-padded "%04d-%02d-%02d" form gives showDate the three
                        // dash-separated parts it splits on.
                        resultDate = String.format("%04d-%02d-%02d", result.getYear(), result.getMonthOfYear(), result.getDayOfMonth());
                    } else {
                        // Pushing backward negates the count, so an input of 10 becomes
                        // plusDays(-10).
                        org.joda.time.LocalDate result = baseDate.plusDays(-dayCount);
                        resultDate = String.format("%04d-%02d-%02d", result.getYear(), result.getMonthOfYear(), result.getDayOfMonth());
                    }
                    showDate(resultDate);
                } else {
                    ToastUtil.show("请输入天数");
                }
            } else if (intervalPanel.getVisibility() == View.VISIBLE) {
                // The interval result is written as HTML into resultAlert rather than the result
                // panel, which stays hidden; the day count is shown inside a coloured, enlarged
                // span.
                resultPanel.setVisibility(View.GONE);
                String dayCount = "" + AppUtils.daysBetween(startDate, endDate);
                resultAlert.setGravity(Gravity.CENTER_HORIZONTAL);
                resultAlert.setText(AppUtils.fromHtml(50, "结束日期在开始日期<br>" +
                        "<br>" +
                        "<font  color=\"#ea4853\"><size size=\"32\">" + dayCount + "</size></font>"));
            } else if (lunarPanel.getVisibility() == View.VISIBLE) {
                // Shows the picked single date through the same showDate path as the offset
                // result.
                showDate(lunarStartDate);
            }
        }
    }
}
