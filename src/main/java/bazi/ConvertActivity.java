package bazi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Small conversions of the bazi engine: lunar to solar dates, the polarity and hidden stems of
 * stems and branches, and the solar terms around a birth date (see {@link CareerAnalyzer}).
 */
public final class ConvertActivity {

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    /** Hidden stems of each branch in 子..亥 order: main qi first, then middle and residual qi. */
    private static final String[][] HIDDEN = {
            {"癸"}, {"己", "癸", "辛"}, {"甲", "丙", "戊"}, {"乙"}, {"戊", "乙", "癸"}, {"丙", "戊", "庚"},
            {"丁", "己"}, {"己", "丁", "乙"}, {"庚", "壬", "戊"}, {"辛"}, {"戊", "辛", "丁"}, {"壬", "甲"}};

    private ConvertActivity() {
    }

    /** The solar date (midnight) of a lunar date; see {@link ShareTextBuilder#lunarToSolar}. */
    public static Calendar lunarToSolar(int year, int month, int day, boolean leapMonth) {
        return ShareTextBuilder.lunarToSolar(year, month, day, leapMonth);
    }

    public static Calendar lunarToSolarCalendar(int year, int month, int day, boolean leapMonth) {
        return ShareTextBuilder.lunarToSolar(year, month, day, leapMonth);
    }

    /**
     * "阳" for a yang stem or branch (甲丙戊庚壬, 子寅辰午申戌), "阴" for a yin one, "" for other
     * text. Only the first character is read.
     */
    public static String getPolarity(String stemOrBranch) {
        if (stemOrBranch == null || stemOrBranch.isEmpty()) {
            return "";
        }
        String c = stemOrBranch.substring(0, 1);
        int i = STEMS.indexOf(c);
        if (i < 0) {
            i = BRANCHES.indexOf(c);
        }
        if (i < 0) {
            return "";
        }
        return i % 2 == 0 ? "阳" : "阴";
    }

    /**
     * The hidden stems of a branch, four slots with the unused ones {@code null}; an unknown
     * branch gives four nulls.
     */
    public static String[] getHiddenStems(String branch) {
        String[] out = new String[4];
        int i = branch == null || branch.isEmpty() ? -1 : BRANCHES.indexOf(branch.substring(0, 1));
        if (i >= 0) {
            System.arraycopy(HIDDEN[i], 0, out, 0, HIDDEN[i].length);
        }
        return out;
    }

    /** The solar term instants of the year before, the year and the year after, in order. */
    public static ArrayList collectAround(int year) {
        return CareerAnalyzer.collectAround(year);
    }

    /** Indices in {@link #collectAround} of the terms before and after {@code date}. */
    public static int[] getSolarTermIndexRange(Date date, int year) {
        return CareerAnalyzer.getSolarTermIndexRange(date, year);
    }
}
