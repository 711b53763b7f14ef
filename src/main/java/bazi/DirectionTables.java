/*
 * Holds static lookup data, filled once when the class is initialised: a list of nine direction
 * names, and two maps that each send twelve keys to one of four cardinal direction strings. Zodiac
 * animals and earthly branches are grouped in threes, and each group shares one direction, so any
 * key outside the twelve has no entry. The class is abstract and has only static members, and its
 * maps are public and mutable.
 */
package bazi;

import java.util.HashMap;

public abstract class DirectionTables {
    public static final String[] directions = new String[]{"中宫", "西北", "正西", "东北", "正南", "正北", "西南", "正东", "东南"};
    public static final HashMap<String, String> zodiacDirections = new HashMap<String, String>();
    public static final HashMap<String, String> branchDirections = new HashMap<String, String>();

    static {
        String[] westZodiacs = {"猴", "鼠", "龙"};
        String[] eastZodiacs = {"虎", "马", "狗"};
        String[] southZodiacs = {"蛇", "鸡", "牛"};
        String[] northZodiacs = {"猪", "兔", "羊"};
        // Each animal array holds exactly three names, which matches the loop bound of 3.
        for (int i = 0; i < 3; i++) {
            zodiacDirections.put(westZodiacs[i], "正西方");
        }
        for (int i = 0; i < 3; i++) {
            zodiacDirections.put(eastZodiacs[i], "正东方");
        }
        for (int i = 0; i < 3; i++) {
            zodiacDirections.put(southZodiacs[i], "正南方");
        }
        for (int i = 0; i < 3; i++) {
            zodiacDirections.put(northZodiacs[i], "正北方");
        }
        branchDirections.put("申", "正西方");
        branchDirections.put("子", "正西方");
        branchDirections.put("辰", "正西方");
        branchDirections.put("巳", "正南方");
        branchDirections.put("酉", "正南方");
        branchDirections.put("丑", "正南方");
        branchDirections.put("寅", "正东方");
        branchDirections.put("午", "正东方");
        branchDirections.put("戌", "正东方");
        branchDirections.put("亥", "正北方");
        branchDirections.put("卯", "正北方");
        branchDirections.put("未", "正北方");
    }
}
