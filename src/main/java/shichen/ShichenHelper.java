package shichen;

/**
 * The twelve two-hour periods (时辰) named by the earthly branches, with their clock ranges, and
 * the twelve day-gods (黄道/黑道) in their traditional order.
 */
public final class ShichenHelper {
    /** 子 .. 亥. */
    public static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** 青龙 .. 勾陈 (黄道: 青龙, 明堂, 金匮, 天德, 玉堂, 司命). */
    public static final String[] GODS = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};

    private static final String[] RANGES = {"23:00-00:59", "01:00-02:59", "03:00-04:59", "05:00-06:59",
            "07:00-08:59", "09:00-10:59", "11:00-12:59", "13:00-14:59", "15:00-16:59", "17:00-18:59",
            "19:00-20:59", "21:00-22:59"};

    private ShichenHelper() {
    }

    /** The clock range of the period whose name contains the branch, e.g. "子" gives "23:00-00:59"; "" if none. */
    public static String getTimeRange(String branch) {
        if (branch == null) {
            return "";
        }
        for (int i = 0; i < BRANCHES.length; i++) {
            if (branch.contains(BRANCHES[i])) {
                return RANGES[i];
            }
        }
        return "";
    }
}
