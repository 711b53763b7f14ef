package bazi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Heavenly-stem tables of the year detail page: the ten stems, the 文昌贵人 branch of each year
 * stem, and the position (branch with its element and direction) of each such branch.
 */
public final class HeavenlyStemTables {
    /** 甲..癸; index 0 is the stem of 1984, 1994, 2004... */
    public static final String[] stems = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    /** Year stem to its 文昌贵人 branch (甲巳 乙午 丙戊申 丁己酉 庚亥 辛子 壬寅 癸卯). */
    public static final Map<String, String> stemMap;
    /** 文昌 branch to its position: the branch, its element and its direction. */
    public static final Map<String, String> stemElementMap;

    static {
        Map<String, String> wenchang = new HashMap<>();
        String[] branches = {"巳", "午", "申", "酉", "申", "酉", "亥", "子", "寅", "卯"};
        for (int i = 0; i < stems.length; i++) {
            wenchang.put(stems[i], branches[i]);
        }
        stemMap = Collections.unmodifiableMap(wenchang);
        Map<String, String> position = new HashMap<>();
        position.put("子", "子位（水）正北");
        position.put("寅", "寅位（木）东北");
        position.put("卯", "卯位（木）正东");
        position.put("巳", "巳位（火）东南");
        position.put("午", "午位（火）正南");
        position.put("申", "申位（金）西南");
        position.put("酉", "酉位（金）正西");
        position.put("亥", "亥位（水）西北");
        stemElementMap = Collections.unmodifiableMap(position);
    }

    private HeavenlyStemTables() {
    }
}
