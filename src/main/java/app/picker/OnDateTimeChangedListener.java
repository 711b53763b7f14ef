package app.picker;

/**
 * Called while the wheels of a date-time picker move. calendarType 0 is solar, 1 lunar;
 * isLeapMonth is only meaningful for lunar dates.
 */
public interface OnDateTimeChangedListener {
    void onDateTimeChanged(int calendarType, int year, int month, int day, int hour, int minute, boolean isLeapMonth);
}
