/*
 * Stand-in for AndroidPicker's date entity (com.github.gzuliyujiang.wheelpicker; library not
 * served by any registry): a year, month (1-12) and day.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class DateValue {
    private int year;
    private int month;
    private int day;

    public static DateValue target(int year, int month, int day) {
        DateValue value = new DateValue();
        value.year = year;
        value.month = month;
        value.day = day;
        return value;
    }

    public static DateValue today() {
        Calendar c = Calendar.getInstance();
        return target(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The same day yearsLater years from today. */
    public static DateValue yearOnFuture(int yearsLater) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, yearsLater);
        return target(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
