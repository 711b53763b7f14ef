/*
 * Maps a [stem, branch] list to one of twelve stage names, for every pairing of the ten stems with
 * the twelve branches, plus one [stem, ""] entry per stem, 130 keys in all. Keys compare as lists
 * in order, so [子, 甲] or any unknown value returns null. Each stem's row holds every stage once.
 * Walking the branches from a stem's 长生 entry gives the same stage order for every stem, forward
 * for 甲, 丙, 戊, 庚 and 壬 and backward for 乙, 丁, 己, 辛 and 癸.
 */
package app.ganzhi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Life stage of each heavenly stem in each earthly branch, keyed by [stem, branch].
 * An empty branch maps to an empty stage.
 */
public final class PairKeyTable extends HashMap<List<String>, String> {
    /**
     * The stage order from 长生 is 长生, 沐浴, 冠带, 临官, 帝旺, 衰, 病, 死, 墓, 绝, 胎, 养, and every row below
     * follows it.
     */
    public PairKeyTable() {
        // 甲 starts at 亥 and moves forward: 亥 is 长生, 子 is 沐浴, 丑 is 冠带, and so on to 戌 as 养.
        put(Arrays.asList("甲", "子"), "沐浴");
        put(Arrays.asList("甲", "丑"), "冠带");
        put(Arrays.asList("甲", "寅"), "临官");
        put(Arrays.asList("甲", "卯"), "帝旺");
        put(Arrays.asList("甲", "辰"), "衰");
        put(Arrays.asList("甲", "巳"), "病");
        put(Arrays.asList("甲", "午"), "死");
        put(Arrays.asList("甲", "未"), "墓");
        put(Arrays.asList("甲", "申"), "绝");
        put(Arrays.asList("甲", "酉"), "胎");
        put(Arrays.asList("甲", "戌"), "养");
        put(Arrays.asList("甲", "亥"), "长生");

        // 乙 starts at 午 and moves backward: 午 is 长生, 巳 is 沐浴, 辰 is 冠带, and so on to 未 as 养.
        put(Arrays.asList("乙", "子"), "病");
        put(Arrays.asList("乙", "丑"), "衰");
        put(Arrays.asList("乙", "寅"), "帝旺");
        put(Arrays.asList("乙", "卯"), "临官");
        put(Arrays.asList("乙", "辰"), "冠带");
        put(Arrays.asList("乙", "巳"), "沐浴");
        put(Arrays.asList("乙", "午"), "长生");
        put(Arrays.asList("乙", "未"), "养");
        put(Arrays.asList("乙", "申"), "胎");
        put(Arrays.asList("乙", "酉"), "绝");
        put(Arrays.asList("乙", "戌"), "墓");
        put(Arrays.asList("乙", "亥"), "死");

        // 丙 goes forward from 寅 as 长生, and its row matches 戊 entry for entry.
        put(Arrays.asList("丙", "子"), "胎");
        put(Arrays.asList("丙", "丑"), "养");
        put(Arrays.asList("丙", "寅"), "长生");
        put(Arrays.asList("丙", "卯"), "沐浴");
        put(Arrays.asList("丙", "辰"), "冠带");
        put(Arrays.asList("丙", "巳"), "临官");
        put(Arrays.asList("丙", "午"), "帝旺");
        put(Arrays.asList("丙", "未"), "衰");
        put(Arrays.asList("丙", "申"), "病");
        put(Arrays.asList("丙", "酉"), "死");
        put(Arrays.asList("丙", "戌"), "墓");
        put(Arrays.asList("丙", "亥"), "绝");

        // 丁 goes backward from 酉 as 长生, and its row matches 己 entry for entry.
        put(Arrays.asList("丁", "子"), "绝");
        put(Arrays.asList("丁", "丑"), "墓");
        put(Arrays.asList("丁", "寅"), "死");
        put(Arrays.asList("丁", "卯"), "病");
        put(Arrays.asList("丁", "辰"), "衰");
        put(Arrays.asList("丁", "巳"), "帝旺");
        put(Arrays.asList("丁", "午"), "临官");
        put(Arrays.asList("丁", "未"), "冠带");
        put(Arrays.asList("丁", "申"), "沐浴");
        put(Arrays.asList("丁", "酉"), "长生");
        put(Arrays.asList("丁", "戌"), "养");
        put(Arrays.asList("丁", "亥"), "胎");

        // Holds the same twelve values as 丙, so editing only one of the two rows puts them out of
        // step.
        put(Arrays.asList("戊", "子"), "胎");
        put(Arrays.asList("戊", "丑"), "养");
        put(Arrays.asList("戊", "寅"), "长生");
        put(Arrays.asList("戊", "卯"), "沐浴");
        put(Arrays.asList("戊", "辰"), "冠带");
        put(Arrays.asList("戊", "巳"), "临官");
        put(Arrays.asList("戊", "午"), "帝旺");
        put(Arrays.asList("戊", "未"), "衰");
        put(Arrays.asList("戊", "申"), "病");
        put(Arrays.asList("戊", "酉"), "死");
        put(Arrays.asList("戊", "戌"), "墓");
        put(Arrays.asList("戊", "亥"), "绝");

        // Holds the same twelve values as 丁.
        put(Arrays.asList("己", "子"), "绝");
        put(Arrays.asList("己", "丑"), "墓");
        put(Arrays.asList("己", "寅"), "死");
        put(Arrays.asList("己", "卯"), "病");
        put(Arrays.asList("己", "辰"), "衰");
        put(Arrays.asList("己", "巳"), "帝旺");
        put(Arrays.asList("己", "午"), "临官");
        put(Arrays.asList("己", "未"), "冠带");
        put(Arrays.asList("己", "申"), "沐浴");
        put(Arrays.asList("己", "酉"), "长生");
        put(Arrays.asList("己", "戌"), "养");
        put(Arrays.asList("己", "亥"), "胎");

        // 庚 goes forward from 巳 as 长生, so 巳, 午 and 未 give 长生, 沐浴 and 冠带.
        put(Arrays.asList("庚", "子"), "死");
        put(Arrays.asList("庚", "丑"), "墓");
        put(Arrays.asList("庚", "寅"), "绝");
        put(Arrays.asList("庚", "卯"), "胎");
        put(Arrays.asList("庚", "辰"), "养");
        put(Arrays.asList("庚", "巳"), "长生");
        put(Arrays.asList("庚", "午"), "沐浴");
        put(Arrays.asList("庚", "未"), "冠带");
        put(Arrays.asList("庚", "申"), "临官");
        put(Arrays.asList("庚", "酉"), "帝旺");
        put(Arrays.asList("庚", "戌"), "衰");
        put(Arrays.asList("庚", "亥"), "病");

        // 辛 goes backward from 子 as 长生, so 子, 亥 and 戌 give 长生, 沐浴 and 冠带.
        put(Arrays.asList("辛", "子"), "长生");
        put(Arrays.asList("辛", "丑"), "养");
        put(Arrays.asList("辛", "寅"), "胎");
        put(Arrays.asList("辛", "卯"), "绝");
        put(Arrays.asList("辛", "辰"), "墓");
        put(Arrays.asList("辛", "巳"), "死");
        put(Arrays.asList("辛", "午"), "病");
        put(Arrays.asList("辛", "未"), "衰");
        put(Arrays.asList("辛", "申"), "帝旺");
        put(Arrays.asList("辛", "酉"), "临官");
        put(Arrays.asList("辛", "戌"), "冠带");
        put(Arrays.asList("辛", "亥"), "沐浴");

        // 壬 goes forward from 申 as 长生 and reaches 帝旺 at 子 four steps later.
        put(Arrays.asList("壬", "子"), "帝旺");
        put(Arrays.asList("壬", "丑"), "衰");
        put(Arrays.asList("壬", "寅"), "病");
        put(Arrays.asList("壬", "卯"), "死");
        put(Arrays.asList("壬", "辰"), "墓");
        put(Arrays.asList("壬", "巳"), "绝");
        put(Arrays.asList("壬", "午"), "胎");
        put(Arrays.asList("壬", "未"), "养");
        put(Arrays.asList("壬", "申"), "长生");
        put(Arrays.asList("壬", "酉"), "沐浴");
        put(Arrays.asList("壬", "戌"), "冠带");
        put(Arrays.asList("壬", "亥"), "临官");

        // 癸 goes backward from 卯 as 长生 and reaches 帝旺 at 亥 four steps later.
        put(Arrays.asList("癸", "子"), "临官");
        put(Arrays.asList("癸", "丑"), "冠带");
        put(Arrays.asList("癸", "寅"), "沐浴");
        put(Arrays.asList("癸", "卯"), "长生");
        put(Arrays.asList("癸", "辰"), "养");
        put(Arrays.asList("癸", "巳"), "胎");
        put(Arrays.asList("癸", "午"), "绝");
        put(Arrays.asList("癸", "未"), "墓");
        put(Arrays.asList("癸", "申"), "死");
        put(Arrays.asList("癸", "酉"), "病");
        put(Arrays.asList("癸", "戌"), "衰");
        put(Arrays.asList("癸", "亥"), "帝旺");

        // With an empty branch, get returns an empty string rather than the null that other
        // unmatched keys give; an empty stem has no entry.
        put(Arrays.asList("甲", ""), "");
        put(Arrays.asList("乙", ""), "");
        put(Arrays.asList("丙", ""), "");
        put(Arrays.asList("丁", ""), "");
        put(Arrays.asList("戊", ""), "");
        put(Arrays.asList("己", ""), "");
        put(Arrays.asList("庚", ""), "");
        put(Arrays.asList("辛", ""), "");
        put(Arrays.asList("壬", ""), "");
        put(Arrays.asList("癸", ""), "");
    }

    /**
     * HashMap is Serializable, so a fixed id keeps serialized instances readable as long as the id
     * stays unchanged.
     */
    private static final long serialVersionUID = -1;
}
