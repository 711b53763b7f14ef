/*
 * Maps each of six ordered branch pairs, which are exactly the values held in PairListTable, to a
 * list of one or two numbers.
 */
package app.ganzhi;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Numbers for each pair of branches.
 */
public final class MixedKeyTable extends HashMap<List<String>, List<Integer>> {
    public MixedKeyTable() {
        // Keys compare as lists, element by element, so a lookup needs an equal list in the same
        // order: [戌, 亥] finds 6, but [亥, 戌] returns null.
        put(
            Arrays.asList("戌", "亥"),
            Collections.singletonList(6)
        );
        put(
            Arrays.asList("申", "酉"),
            Arrays.asList(2, 7)
        );
        put(
            Arrays.asList("午", "未"),
            Arrays.asList(9, 2)
        );
        put(
            Arrays.asList("辰", "巳"),
            Collections.singletonList(4)
        );
        put(
            Arrays.asList("寅", "卯"),
            Arrays.asList(8, 3)
        );
        put(
            Arrays.asList("子", "丑"),
            Arrays.asList(1, 8)
        );
    }

    private static final long serialVersionUID = -1;
}
