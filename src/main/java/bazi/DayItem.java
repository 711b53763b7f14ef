package bazi;

/**
 * One cell of a lunar month grid. A blank padding cell keeps every field at its default.
 */
public class DayItem {
    /** Keyword shown for the day (used when a cell is picked). */
    public String text;
    /** Solar day number, or the festival / solar term name that replaces it. */
    public String solarText;
    /** Lunar day name, the lunar month name on day 1, or the month gan-zhi when it changes. */
    public String lunarText;
    /** True when solarText holds a festival or solar term. */
    public boolean highlighted;
    /** True for the current day. */
    public boolean today;

    public boolean isBlank() {
        return solarText == null && lunarText == null;
    }
}
