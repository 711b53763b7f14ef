package names;

/**
 * Chinese names of the lunar months, indexed by month number (index 0 is unused).
 */
public final class ChineseNames {
    public static final String[] MONTHS = {"", "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private ChineseNames() {
    }

    /** Name of a lunar month; a negative number is a leap month ("闰四月"). */
    public static String monthName(int month) {
        int m = Math.abs(month);
        if (m < 1 || m > 12) {
            return "";
        }
        return (month < 0 ? "闰" : "") + MONTHS[m];
    }
}
