/*
 * Stand-in for AndroidPicker's time entity (com.github.gzuliyujiang.wheelpicker; library not
 * served by any registry): an hour (0-23), minute and second.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class TimeValue {
    private int hour;
    private int minute;
    private int second;

    public static TimeValue target(int hour, int minute, int second) {
        TimeValue value = new TimeValue();
        value.hour = hour;
        value.minute = minute;
        value.second = second;
        return value;
    }

    public static TimeValue now() {
        Calendar c = Calendar.getInstance();
        return target(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return hour + ":" + minute + ":" + second;
    }
}
