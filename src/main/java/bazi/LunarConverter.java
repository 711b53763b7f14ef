package bazi;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * Turns a lunar date into the solar calendar date.
 */
public final class LunarConverter {
    private LunarConverter() {
    }

    /**
     * The solar date of lunar year/month/day; leap selects the leap month of that number. The
     * Calendar's time of day is midnight. Throws IllegalArgumentException for a date that does
     * not exist (for example a leap month the year does not have).
     */
    public static Calendar toSolarCalendar(int year, int month, int day, boolean leap) {
        Lunar lunar = Lunar.fromYmd(year, leap ? -Math.abs(month) : month, day);
        Solar solar = lunar.getSolar();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        return calendar;
    }
}
