/*
 * Maps indices 0 to 7 to fixed-size lists of three solar-term names, with each of the twenty-four
 * terms appearing once; get with any other index returns null.
 */
package app.ganzhi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The solar terms in eight groups of three, starting from 冬至.
 */
public final class IndexedListTable extends HashMap<Integer, List<String>> {
    public IndexedListTable() {
        // Lists from Arrays.asList allow set but throw on add or remove.
        put(0, Arrays.asList("冬至", "小寒", "大寒"));
        put(1, Arrays.asList("立春", "雨水", "惊蛰"));
        put(2, Arrays.asList("春分", "清明", "谷雨"));
        put(3, Arrays.asList("立夏", "小满", "芒种"));
        put(4, Arrays.asList("夏至", "小暑", "大暑"));
        put(5, Arrays.asList("立秋", "处暑", "白露"));
        put(6, Arrays.asList("秋分", "寒露", "霜降"));
        put(7, Arrays.asList("立冬", "小雪", "大雪"));
    }

    private static final long serialVersionUID = -1;
}
