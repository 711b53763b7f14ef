package dialogs;

/**
 * Called while the wheels of a date-time dialog move; type 0 is solar, 1 lunar.
 */
public interface OnDateTimeChangedListener {
    void onDateTimeChanged(int type, int year, int month, int day, int hour, int minute, boolean isLeapMonth);
}
