/*
 * Stand-in for AndroidPicker's date-and-time entity (com.github.gzuliyujiang.wheelpicker; library
 * not served by any registry): a DateValue and a TimeValue.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class DateTimeValue {
    private DateValue date;
    private TimeValue time;

    /** Today at the present time. */
    public static DateTimeValue now() {
        DateTimeValue value = new DateTimeValue();
        value.date = DateValue.today();
        value.time = TimeValue.now();
        return value;
    }

    /** The present time, yearsLater years from today. */
    public static DateTimeValue yearOnFuture(int yearsLater) {
        DateTimeValue value = now();
        value.date = DateValue.yearOnFuture(yearsLater);
        return value;
    }

    public DateValue getDate() {
        return date;
    }

    public void setDate(DateValue date) {
        this.date = date;
    }

    public TimeValue getTime() {
        return time;
    }

    public void setTime(TimeValue time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return date + " " + time;
    }
}
