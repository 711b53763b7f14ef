package bazi;

import com.nlf.calendar.LunarMonth;

/** Lunar-calendar helpers for the date pickers. */
public final class LunarUtils {
    private LunarUtils() {
    }

    /**
     * Days (29 or 30) of lunar month {@code month} of lunar year {@code year}; a negative month
     * is that year's leap month. 30 when the year has no such month.
     */
    public static int getLunarMonthDays(int year, int month) {
        LunarMonth lunarMonth = LunarMonth.fromYm(year, month);
        return lunarMonth != null ? lunarMonth.getDayCount() : 30;
    }
}
