package bazi;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * The four pillars of a solar birth time, and the lunar year and year branch of a birth date.
 */
public final class EarthlyBranchTable {

    public static final String[] heavenlyStems = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] branchNames = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** The lunar year of the date. */
    public final int year;
    /** The year branch, 1 (子) to 12 (亥). */
    public final int branchNumber;

    /** Solar year, month (1-12), day and hour (0-23). */
    public EarthlyBranchTable(int year, int month, int day, int hour) {
        Lunar lunar = Solar.fromYmdHms(year, month, day, hour, 0, 0).getLunar();
        this.year = lunar.getYear();
        this.branchNumber = indexOf(branchNames, lunar.getYearZhiExact()) + 1;
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The four pillars "年柱,月柱,日柱,时柱" (e.g. "甲子,丙寅,戊辰,庚申") of a solar time; the
     * year and month change at the solar terms 立春 and 节.
     */
    public static String computePillars(int year, int month, int day, int hour, int minute) {
        EightChar e = Solar.fromYmdHms(year, month, day, hour, minute, 0).getLunar().getEightChar();
        return e.getYear() + "," + e.getMonth() + "," + e.getDay() + "," + e.getTime();
    }

    /** Same as {@link #computePillars}. */
    public static String computeBazi(int year, int month, int day, int hour, int minute) {
        return computePillars(year, month, day, hour, minute);
    }

    /** Same as {@link #computePillars} (the pillars are then read for their na-yin). */
    public static String getRelationString(int year, int month, int day, int hour, int minute) {
        return computePillars(year, month, day, hour, minute);
    }
}
