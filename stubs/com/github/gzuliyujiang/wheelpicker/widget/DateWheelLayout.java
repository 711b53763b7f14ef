/*
 * Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker; library not
 * served by any registry): three wheels (year, month, day), each followed by its label, for
 * picking a date within a range. The day wheel follows the picked year and month.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.github.gzuliyujiang.wheelpicker.entity.DateValue;
import wheel.listener.WheelListener;

public class DateWheelLayout extends LinearLayout implements WheelListener {
    public static final int DATE_MODE_NONE = -1;
    public static final int DATE_MODE_YEAR_MONTH_DAY = 0;
    public static final int DATE_MODE_YEAR_MONTH = 1;
    public static final int DATE_MODE_MONTH_DAY = 2;

    public final WheelView yearWheelView;
    public final WheelView monthWheelView;
    public final WheelView dayWheelView;
    /** The labels after the wheels ("年", "月", "日"). */
    public final TextView yearLabelView;
    public final TextView monthLabelView;
    public final TextView dayLabelView;
    /** First and last date that can be picked. */
    public DateValue startValue;
    public DateValue endValue;
    private int[] start = {1900, 1, 1};
    private int[] end = {2100, 12, 31};
    private int year;
    private int month;
    private int day;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheelView = wheel(context);
        yearLabelView = label(context, "年");
        monthWheelView = wheel(context);
        monthLabelView = label(context, "月");
        dayWheelView = wheel(context);
        dayLabelView = label(context, "日");
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        refill();
    }

    private WheelView wheel(Context context) {
        WheelView wheel = new WheelView(context);
        wheel.setOnWheelChangedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    /** DATE_MODE_YEAR_MONTH_DAY, DATE_MODE_YEAR_MONTH, DATE_MODE_MONTH_DAY or DATE_MODE_NONE. */
    public void setDateMode(int mode) {
        boolean showYear = mode == DATE_MODE_YEAR_MONTH_DAY || mode == DATE_MODE_YEAR_MONTH;
        boolean showMonth = mode != DATE_MODE_NONE;
        boolean showDay = mode == DATE_MODE_YEAR_MONTH_DAY || mode == DATE_MODE_MONTH_DAY;
        yearWheelView.setVisibility(showYear ? VISIBLE : GONE);
        yearLabelView.setVisibility(showYear ? VISIBLE : GONE);
        monthWheelView.setVisibility(showMonth ? VISIBLE : GONE);
        monthLabelView.setVisibility(showMonth ? VISIBLE : GONE);
        dayWheelView.setVisibility(showDay ? VISIBLE : GONE);
        dayLabelView.setVisibility(showDay ? VISIBLE : GONE);
    }

    /** Limits the dates to startValue..endValue and picks defaultValue (each may be null). */
    public void setRange(DateValue startValue, DateValue endValue, DateValue defaultValue) {
        // This stub does not check that the end comes after the start, unlike the library, which
        // throws IllegalArgumentException; here an end year before the start year leaves the year
        // list in refill empty, and indexOf then gives -1 as the default position.
        this.startValue = startValue;
        this.endValue = endValue;
        if (startValue != null) {
            start = new int[]{startValue.getYear(), startValue.getMonth(), startValue.getDay()};
        }
        if (endValue != null) {
            end = new int[]{endValue.getYear(), endValue.getMonth(), endValue.getDay()};
        }
        if (defaultValue != null) {
            year = defaultValue.getYear();
            month = defaultValue.getMonth();
            day = defaultValue.getDay();
        }
        refill();
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /** Refills the wheels for the range and keeps the picked date inside it. */
    private void refill() {
        year = Math.max(start[0], Math.min(end[0], year));
        int firstMonth = year == start[0] ? start[1] : 1;
        int lastMonth = year == end[0] ? end[1] : 12;
        month = Math.max(firstMonth, Math.min(lastMonth, month));
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        int firstDay = year == start[0] && month == start[1] ? start[2] : 1;
        int lastDay = year == end[0] && month == end[1] ? end[2] : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(firstDay, Math.min(lastDay, day));
        List<Integer> years = range(start[0], end[0]);
        List<Integer> months = range(firstMonth, lastMonth);
        List<Integer> days = range(firstDay, lastDay);
        yearWheelView.setData(years);
        yearWheelView.setDefaultPosition(years.indexOf(year));
        monthWheelView.setData(months);
        monthWheelView.setDefaultPosition(months.indexOf(month));
        dayWheelView.setData(days);
        dayWheelView.setDefaultPosition(days.indexOf(day));
    }

    @Override
    public void onItemSelected(WheelView wheel, int index) {
        Integer value = wheel.getCurrentItem();
        if (value == null) {
            return;
        }
        if (wheel == yearWheelView) {
            year = value;
            refill();
        } else if (wheel == monthWheelView) {
            month = value;
            refill();
        } else if (wheel == dayWheelView) {
            day = value;
        }
    }

    @Override
    public void onScrollingStarted() {
    }

    @Override
    public void onScrollingFinished() {
    }

    @Override
    public void onItemChanged(WheelView wheel, int oldWheelSize) {
    }

    /** The wheels themselves, for styling. */
    public View[] getWheels() {
        return new View[]{yearWheelView, monthWheelView, dayWheelView};
    }
}
