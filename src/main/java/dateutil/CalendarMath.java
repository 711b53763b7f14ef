package dateutil;

import com.nlf.calendar.util.SolarUtil;

/** Gregorian calendar arithmetic. */
public final class CalendarMath {
    private CalendarMath() {
    }

    /** Days of solar month {@code month} (1-12) of {@code year}; February has 29 in leap years. */
    public static int monthLength(int year, int month) {
        return SolarUtil.getDaysOfMonth(year, month);
    }
}
