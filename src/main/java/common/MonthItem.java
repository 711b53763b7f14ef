package common;

import java.util.List;

/**
 * A lunar month page: the year and month it is built for and, once built, its grid of days and
 * the gan-zhi / zodiac captions of the month.
 */
public class MonthItem {
    public int year;
    public int month;
    /** Grid cells (bazi.DayItem), blanks included, filled by the month builder. */
    public List days;
    public String yearGanZhi;
    public String shengXiao;
    public String monthInChinese;
    public String monthGanZhi;

    public MonthItem() {
    }

    public MonthItem(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
