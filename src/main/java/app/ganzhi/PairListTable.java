/*
 * Maps six stem-branch strings to branch pairs that serve unchanged as MixedKeyTable keys; other
 * strings return null.
 */
package app.ganzhi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Pair of branches for each 甲 stem-branch.
 */
public final class PairListTable extends HashMap<String, List<String>> {
    public PairListTable() {
        // Each pair holds the two branches just before the key's branch in the 子 to 亥 cycle, so 甲子
        // gives 戌, 亥.
        put("甲子", Arrays.asList("戌", "亥"));
        put("甲戌", Arrays.asList("申", "酉"));
        put("甲申", Arrays.asList("午", "未"));
        put("甲午", Arrays.asList("辰", "巳"));
        put("甲辰", Arrays.asList("寅", "卯"));
        put("甲寅", Arrays.asList("子", "丑"));
    }

    private static final long serialVersionUID = -1;
}
