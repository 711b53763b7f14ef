package palace;

/**
 * Ziwei (紫微斗数) chart helpers.
 */
public final class PalaceUtil {
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    private PalaceUtil() {
    }

    /**
     * Bureau number of a five-element bureau, by its element: 水二局 2, 木三局 3, 金四局 4,
     * 土五局 5, 火六局 6. An unknown element gives 0.
     */
    public static int bureauNumber(String element) {
        switch (element == null ? "" : element) {
            case "水":
                return 2;
            case "木":
                return 3;
            case "金":
                return 4;
            case "土":
                return 5;
            case "火":
                return 6;
            default:
                return 0;
        }
    }

    /**
     * The earthly branch of the palace that holds the Ziwei star, from the lunar day of birth
     * (1..30) and the element of the five-element bureau (the first character of, e.g., "水二局").
     * The smallest x with (day + x) divisible by the bureau number gives the quotient q; counting
     * starts at 寅 for q = 1, then moves x palaces back when x is odd or forward when x is even.
     * An unknown element or day gives 寅.
     */
    public static String getZiBranch(int lunarDay, String element) {
        int bureau = bureauNumber(element);
        if (bureau == 0 || lunarDay < 1) {
            return "寅";
        }
        int x = 0;
        while ((lunarDay + x) % bureau != 0) {
            x++;
        }
        int q = (lunarDay + x) / bureau;
        int index = 2 + (q - 1);
        index += (x % 2 == 1) ? -x : x;
        index = ((index % 12) + 12) % 12;
        return String.valueOf(BRANCHES.charAt(index));
    }
}
