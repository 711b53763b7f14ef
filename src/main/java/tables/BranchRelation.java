/*
 * Holds one fixed lookup from each of the sixty stem-branch names to its sound-element name. It is
 * built once, when the class initializes. Consecutive pairs in the cycle share a value, so each
 * value appears on two keys.
 */
package tables;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Tables of the sixty stem-branch pairs (六十甲子). */
public final class BranchRelation {

    /** The 纳音 (sound element) of each of the sixty pairs, e.g. 甲子 → 海中金. */
    public static final Map<String, String> naYinByGanZhi;

    static {
        // A HashMap does not keep insertion order, so iterating naYinByGanZhi does not follow the
        // cycle.
        Map<String, String> m = new HashMap<>();
        m.put("甲子", "海中金");
        m.put("乙丑", "海中金");
        m.put("丙寅", "炉中火");
        m.put("丁卯", "炉中火");
        m.put("戊辰", "大林木");
        m.put("己巳", "大林木");
        m.put("庚午", "路旁土");
        m.put("辛未", "路旁土");
        m.put("壬申", "剑锋金");
        m.put("癸酉", "剑锋金");
        m.put("甲戌", "山头火");
        m.put("乙亥", "山头火");
        m.put("丙子", "涧下水");
        m.put("丁丑", "涧下水");
        m.put("戊寅", "城头土");
        m.put("己卯", "城头土");
        m.put("庚辰", "白蜡金");
        m.put("辛巳", "白蜡金");
        m.put("壬午", "杨柳木");
        m.put("癸未", "杨柳木");
        m.put("甲申", "泉中水");
        m.put("乙酉", "泉中水");
        m.put("丙戌", "屋上土");
        m.put("丁亥", "屋上土");
        m.put("戊子", "霹雳火");
        m.put("己丑", "霹雳火");
        m.put("庚寅", "松柏木");
        m.put("辛卯", "松柏木");
        m.put("壬辰", "长流水");
        m.put("癸巳", "长流水");
        m.put("甲午", "沙中金");
        m.put("乙未", "沙中金");
        m.put("丙申", "山下火");
        m.put("丁酉", "山下火");
        m.put("戊戌", "平地木");
        m.put("己亥", "平地木");
        m.put("庚子", "壁上土");
        m.put("辛丑", "壁上土");
        m.put("壬寅", "金箔金");
        m.put("癸卯", "金箔金");
        m.put("甲辰", "覆灯火");
        m.put("乙巳", "覆灯火");
        m.put("丙午", "天河水");
        m.put("丁未", "天河水");
        m.put("戊申", "大驿土");
        m.put("己酉", "大驿土");
        m.put("庚戌", "钗钏金");
        m.put("辛亥", "钗钏金");
        m.put("壬子", "桑柘木");
        m.put("癸丑", "桑柘木");
        m.put("甲寅", "大溪水");
        m.put("乙卯", "大溪水");
        m.put("丙辰", "沙中土");
        m.put("丁巳", "沙中土");
        m.put("戊午", "天上火");
        m.put("己未", "天上火");
        m.put("庚申", "石榴木");
        m.put("辛酉", "石榴木");
        m.put("壬戌", "大海水");
        m.put("癸亥", "大海水");
        // The read-only view makes any put or remove on the public map throw
        // UnsupportedOperationException. A lookup of a name outside these sixty returns null.
        naYinByGanZhi = Collections.unmodifiableMap(m);
    }

    /**
     * The private constructor stops instances; only the static map is used.
     */
    private BranchRelation() {
    }
}
