package app.ui4;

/**
 * Receives the date and time picked in a {@link TimeSelectDialog}: the calendar mode of the
 * picker (0 solar, 1 lunar, 2 gan-zhi), the fields, and whether a lunar leap month was chosen.
 */
public interface TimeSelectListener {
    void onDateTimeChanged(int mode, int year, int month, int day, int hour, int minute, boolean leapMonth);
}
