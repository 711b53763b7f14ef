package bazi;

import com.nlf.calendar.util.LunarUtil;
import com.nlf.calendar.util.SolarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Festival tables of the month grid, built from the lunar calendar library's tables. Keys of the
 * day tables are zero-padded "MM-dd" (lunar: lunar month and day); the weekday table is keyed
 * "month-occurrence-weekday" (for example "5-2-0", the second Sunday of May).
 */
public final class FestivalTable {
    /** Solar "MM-dd" to the festivals of that day. */
    public static final HashMap<String, List<String>> solarFestivals = new HashMap<>();
    /** "month-occurrence-weekday" to the festival (weekday 0 is Sunday). */
    public static final HashMap<String, String> weekdayFestivals = new HashMap<>(SolarUtil.WEEK_FESTIVAL);
    /** Solar "MM-dd" to the lesser commemorative days of that day. */
    public static final HashMap<String, List<String>> otherFestivals = new HashMap<>();
    /** Lunar "MM-dd" to the traditional festival of that day. */
    public static final HashMap<String, String> lunarFestivals = new HashMap<>();

    static {
        for (Map.Entry<String, String> e : SolarUtil.FESTIVAL.entrySet()) {
            List<String> list = new ArrayList<>(1);
            list.add(e.getValue());
            solarFestivals.put(pad(e.getKey()), list);
        }
        for (Map.Entry<String, List<String>> e : SolarUtil.OTHER_FESTIVAL.entrySet()) {
            otherFestivals.put(pad(e.getKey()), new ArrayList<>(e.getValue()));
        }
        for (Map.Entry<String, String> e : LunarUtil.FESTIVAL.entrySet()) {
            lunarFestivals.put(pad(e.getKey()), e.getValue());
        }
    }

    private FestivalTable() {
    }

    /** "3-8" to "03-08". */
    static String pad(String monthDay) {
        String[] parts = monthDay.split("-");
        if (parts.length != 2) {
            return monthDay;
        }
        return String.format("%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }
}
