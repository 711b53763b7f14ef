package bazi;

import java.util.ArrayList;

/**
 * One lunar month of the lunar month page: its year and month (lunar; a leap month is
 * negative), the day cells (a 7-column grid of {@link DayItem}, with blanks before the first
 * day) and the header texts: the zodiac animal and stem-branch of the year, the Chinese month
 * name and the month's stem-branch.
 */
public class CalendarMonthData {
    public int year;
    public int month;
    /** The grid cells, filled by the month builder. */
    public ArrayList days = new ArrayList();
    /** Zodiac animal of the year, shown after the year number. */
    public String yearLabel = "";
    /** Stem-branch of the year, such as 甲辰. */
    public String yearGanZhi = "";
    /** Chinese name of the month, such as 三 or 闰四. */
    public String monthLabel = "";
    /** Stem-branch of the month. */
    public String dayLabel = "";
}
