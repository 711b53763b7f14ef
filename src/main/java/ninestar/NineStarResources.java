package ninestar;

import com.galbetia.wnl.R;
import com.nlf.calendar.util.LunarUtil;

/**
 * Names and pictures of the nine flying stars (九宫飞星) and the ziwei five-element bureau (五行局).
 * A star is given by its 0-based index: 0 is 一白 ... 8 is 九紫 (see AppUtils.nineStarIndex).
 */
public final class NineStarResources {
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] COLORS = {"白", "黑", "碧", "绿", "黄", "白", "赤", "白", "紫"};
    private static final String[] ELEMENTS = {"水", "土", "木", "木", "土", "金", "金", "土", "火"};
    private static final String[] BEIDOU = {"贪狼", "巨门", "禄存", "文曲", "廉贞", "武曲", "破军", "左辅", "右弼"};
    private static final String[] PALACES = {"坎宫", "坤宫", "震宫", "巽宫", "中宫", "乾宫", "兑宫", "艮宫", "离宫"};
    /** 一白、四绿、六白、八白、九紫 are lucky stars; the others unlucky. */
    private static final boolean[] LUCKY = {true, false, false, true, false, true, false, true, true};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    private NineStarResources() {
    }

    private static int index(int star) {
        return Math.floorMod(star, 9);
    }

    /** The star's name with its element, for example "一白水星". */
    public static String getRiName(int star) {
        int i = index(star);
        return NUMBERS[i] + COLORS[i] + ELEMENTS[i] + "星";
    }

    /** The star's Beidou name and its home palace, for example "贪狼星 坎宫". */
    public static String getGongName(int star) {
        int i = index(star);
        return BEIDOU[i] + "星 " + PALACES[i];
    }

    /** "吉" for a lucky star, "凶" otherwise. */
    public static String getJixiong(int star) {
        return LUCKY[index(star)] ? "吉" : "凶";
    }

    /** The chart picture of the nine palaces with the star in the centre (drawable nine_star_1..9), or 0. */
    public static int getBackgroundRes(int star) {
        try {
            return R.drawable.class.getField("nine_star_" + (index(star) + 1)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * The five-element bureau of a ziwei chart, for example "水二局": the nayin element of the life
     * palace, whose stem follows from the year stem (五虎遁) and whose branch is lifeBranch.
     */
    public static String fiveElementOf(String yearGan, String lifeBranch) {
        int gan = STEMS.indexOf(yearGan.isEmpty() ? "甲" : yearGan.substring(0, 1));
        int zhi = BRANCHES.indexOf(lifeBranch.isEmpty() ? "寅" : lifeBranch.substring(0, 1));
        if (gan < 0) {
            gan = 0;
        }
        if (zhi < 0) {
            zhi = 2;
        }
        // Stem of the 寅 month: 甲己→丙, 乙庚→戊, 丙辛→庚, 丁壬→壬, 戊癸→甲.
        int yinStem = ((gan % 5) * 2 + 2) % 10;
        int stem = (yinStem + Math.floorMod(zhi - 2, 12)) % 10;
        String nayin = LunarUtil.NAYIN.get(STEMS.charAt(stem) + "" + BRANCHES.charAt(zhi));
        String element = nayin == null ? "土" : nayin.substring(nayin.length() - 1);
        switch (element) {
            case "水":
                return "水二局";
            case "木":
                return "木三局";
            case "金":
                return "金四局";
            case "火":
                return "火六局";
            default:
                return "土五局";
        }
    }

    /** The bureau's number from its Chinese numeral ("二" gives 2); 5 (土五局) when unknown. */
    public static int bureauNumberOf(String numeral) {
        int i = "一二三四五六七八九".indexOf(numeral);
        return i < 0 ? 5 : i + 1;
    }
}
