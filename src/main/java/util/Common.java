package util;

import java.util.HashMap;

/**
 * Small collection helpers shared by the lookup tables.
 */
public abstract class Common {

    /**
     * A new mutable map holding the two pairs key1 → value1 and key2 → value2; callers go on
     * adding entries with put. If key2 equals key1, value2 wins.
     */
    public static HashMap<String, String> pairsToMap(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
