/*
 * Maps each of the twenty-four solar-term names in IndexedListTable to a fixed-size list of three
 * numbers from 1 to 9; an unlisted name returns null.
 */
package app.ganzhi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Three numbers for each solar term.
 */
public final class IntListTable extends HashMap<String, List<Integer>> {
    public IntListTable() {
        // From 冬至 through 芒种 each triple steps by +6, wrapping within 1 to 9, as in 1, 7, 13→4;
        // within a group the first number rises by one, as in 1, 2, 3.
        put("冬至", Arrays.asList(1, 7, 4));
        put("小寒", Arrays.asList(2, 8, 5));
        put("大寒", Arrays.asList(3, 9, 6));
        put("立春", Arrays.asList(8, 5, 2));
        put("雨水", Arrays.asList(9, 6, 3));
        put("惊蛰", Arrays.asList(1, 7, 4));
        put("春分", Arrays.asList(3, 9, 6));
        put("清明", Arrays.asList(4, 1, 7));
        put("谷雨", Arrays.asList(5, 2, 8));
        put("立夏", Arrays.asList(4, 1, 7));
        put("小满", Arrays.asList(5, 2, 8));
        put("芒种", Arrays.asList(6, 3, 9));
        // From 夏至 on, each triple steps by +3 instead, as in 9, 12→3, 6, and the first number
        // falls by one, as in 9, 8, 7.
        put("夏至", Arrays.asList(9, 3, 6));
        put("小暑", Arrays.asList(8, 2, 5));
        put("大暑", Arrays.asList(7, 1, 4));
        put("立秋", Arrays.asList(2, 5, 8));
        put("处暑", Arrays.asList(1, 4, 7));
        put("白露", Arrays.asList(9, 3, 6));
        put("秋分", Arrays.asList(7, 1, 4));
        put("寒露", Arrays.asList(6, 9, 3));
        put("霜降", Arrays.asList(5, 8, 2));
        put("立冬", Arrays.asList(6, 9, 3));
        put("小雪", Arrays.asList(5, 8, 2));
        put("大雪", Arrays.asList(4, 7, 1));
    }

    private static final long serialVersionUID = -1;
}
