/*
 * Stand-in for AndroidPicker's TimeWheelLayout (com.github.gzuliyujiang.wheelpicker; library not
 * served by any registry): wheels for hour, minute and (optionally) second, each followed by its
 * label, for picking a time within a range, in 24-hour or 12-hour mode.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.github.gzuliyujiang.wheelpicker.entity.TimeValue;
import wheel.listener.WheelListener;

public class TimeWheelLayout extends LinearLayout implements WheelListener {
    public static final int TIME_MODE_NONE = -1;
    public static final int TIME_MODE_HOUR_24_NO_SECOND = 0;
    public static final int TIME_MODE_HOUR_24_HAS_SECOND = 1;
    public static final int TIME_MODE_HOUR_12_NO_SECOND = 2;
    public static final int TIME_MODE_HOUR_12_HAS_SECOND = 3;

    public final WheelView hourWheelView;
    public final WheelView minuteWheelView;
    public final WheelView secondWheelView;
    /** The labels after the wheels ("时", "分", "秒"). */
    public final TextView hourLabelView;
    public final TextView minuteLabelView;
    public final TextView secondLabelView;
    /** First and last time that can be picked. */
    public TimeValue startValue;
    public TimeValue endValue;
    private int mode = TIME_MODE_HOUR_24_NO_SECOND;
    private int[] start = {0, 0, 0};
    private int[] end = {23, 59, 59};
    private int hour;
    private int minute;
    private int second;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheelView = wheel(context);
        hourLabelView = label(context, "时");
        minuteWheelView = wheel(context);
        minuteLabelView = label(context, "分");
        secondWheelView = wheel(context);
        secondLabelView = label(context, "秒");
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        setTimeMode(TIME_MODE_HOUR_24_NO_SECOND);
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

    /** One of the TIME_MODE_ constants: 24- or 12-hour, with or without seconds, or none. */
    public void setTimeMode(int mode) {
        this.mode = mode;
        boolean show = mode != TIME_MODE_NONE;
        boolean seconds = mode == TIME_MODE_HOUR_24_HAS_SECOND || mode == TIME_MODE_HOUR_12_HAS_SECOND;
        hourWheelView.setVisibility(show ? VISIBLE : GONE);
        hourLabelView.setVisibility(show ? VISIBLE : GONE);
        minuteWheelView.setVisibility(show ? VISIBLE : GONE);
        minuteLabelView.setVisibility(show ? VISIBLE : GONE);
        secondWheelView.setVisibility(seconds ? VISIBLE : GONE);
        secondLabelView.setVisibility(seconds ? VISIBLE : GONE);
        refill();
    }

    /** Whether hours run 1..12 (12-hour mode). */
    public boolean isHour12Mode() {
        return mode == TIME_MODE_HOUR_12_NO_SECOND || mode == TIME_MODE_HOUR_12_HAS_SECOND;
    }

    /** Limits the times to startValue..endValue and picks defaultValue (each may be null). */
    public void setRange(TimeValue startValue, TimeValue endValue, TimeValue defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        if (startValue != null) {
            start = new int[]{startValue.getHour(), startValue.getMinute(), startValue.getSecond()};
        }
        if (endValue != null) {
            end = new int[]{endValue.getHour(), endValue.getMinute(), endValue.getSecond()};
        }
        if (defaultValue != null) {
            hour = defaultValue.getHour();
            minute = defaultValue.getMinute();
            second = defaultValue.getSecond();
        }
        refill();
    }

    public int getSelectedHour() {
        return hour;
    }

    public int getSelectedMinute() {
        return minute;
    }

    public int getSelectedSecond() {
        return second;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void refill() {
        hour = Math.max(start[0], Math.min(end[0], hour));
        int firstMinute = hour == start[0] ? start[1] : 0;
        int lastMinute = hour == end[0] ? end[1] : 59;
        minute = Math.max(firstMinute, Math.min(lastMinute, minute));
        int firstSecond = hour == start[0] && minute == start[1] ? start[2] : 0;
        int lastSecond = hour == end[0] && minute == end[1] ? end[2] : 59;
        second = Math.max(firstSecond, Math.min(lastSecond, second));
        List<Integer> hours = range(start[0], end[0]);
        List<Integer> minutes = range(firstMinute, lastMinute);
        List<Integer> seconds = range(firstSecond, lastSecond);
        hourWheelView.setData(hours);
        hourWheelView.setFormatter(item -> {
            int h = (Integer) item;
            // 12-hour mode only changes how the hour wheel shows its items: 0 shows as 12 and 13
            // shows as 01, while the picked hour stays 0-23 in a single wheel. The public
            // TimeWheelLayout adds a separate morning/afternoon wheel in this mode, which this
            // stub lacks.
            if (isHour12Mode()) {
                h = h % 12 == 0 ? 12 : h % 12;
            }
            return h < 10 ? "0" + h : String.valueOf(h);
        });
        hourWheelView.setDefaultPosition(hours.indexOf(hour));
        minuteWheelView.setData(minutes);
        minuteWheelView.setDefaultPosition(minutes.indexOf(minute));
        secondWheelView.setData(seconds);
        secondWheelView.setDefaultPosition(seconds.indexOf(second));
    }

    @Override
    public void onItemSelected(WheelView wheel, int index) {
        Integer value = wheel.getCurrentItem();
        if (value == null) {
            return;
        }
        if (wheel == hourWheelView) {
            hour = value;
            refill();
        } else if (wheel == minuteWheelView) {
            minute = value;
            refill();
        } else if (wheel == secondWheelView) {
            second = value;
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
}
