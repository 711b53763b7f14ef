/*
 * Decides which star labels, held as escaped string literals, apply to a candidate pillar string,
 * by running dozens of small lookup predicates against an eight-slot chart context. Each predicate
 * builds its own table on every call and returns 1 for a match and 0 otherwise; isKongWang can
 * also return -1, and isYangStem returns a boolean. listDayStars and listNightStars unpack the
 * context array and take the candidate's branch as everything after its first character. They then
 * call the predicates in a fixed order and append one label per matching check, so the returned
 * list follows that order. listDayStars also takes a mode value that turns groups of checks on or
 * off, while listNightStars applies a fixed set. The static tables are filled once at class load
 * and are only read by the methods here.
 */
package bazi;

import com.galbetia.wnl.astrology.ui.UiHelper;
import app.camera.CommonHelpers;
import util.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Declared abstract and holding only static members, so all use goes through the class name, and
 * no instance state has to be prepared before any call.
 */
public abstract class AlmanacStars {

    // Index 0 is a blank so the sixty pillars are numbered from 1.
    public static final String[] ganZhiCycle = {
        " ", "\u7532\u5b50", "\u4e59\u4e11", "\u4e19\u5bc5", "\u4e01\u536f", "\u620a\u8fb0", "\u5df1\u5df3", "\u5e9a\u5348", "\u8f9b\u672a", "\u58ec\u7533",
        "\u7678\u9149", "\u7532\u620c", "\u4e59\u4ea5", "\u4e19\u5b50", "\u4e01\u4e11", "\u620a\u5bc5", "\u5df1\u536f", "\u5e9a\u8fb0", "\u8f9b\u5df3", "\u58ec\u5348",
        "\u7678\u672a", "\u7532\u7533", "\u4e59\u9149", "\u4e19\u620c", "\u4e01\u4ea5", "\u620a\u5b50", "\u5df1\u4e11", "\u5e9a\u5bc5", "\u8f9b\u536f", "\u58ec\u8fb0",
        "\u7678\u5df3", "\u7532\u5348", "\u4e59\u672a", "\u4e19\u7533", "\u4e01\u9149", "\u620a\u620c", "\u5df1\u4ea5", "\u5e9a\u5b50", "\u8f9b\u4e11", "\u58ec\u5bc5",
        "\u7678\u536f", "\u7532\u8fb0", "\u4e59\u5df3", "\u4e19\u5348", "\u4e01\u672a", "\u620a\u7533", "\u5df1\u9149", "\u5e9a\u620c", "\u8f9b\u4ea5", "\u58ec\u5b50",
        "\u7678\u4e11", "\u7532\u5bc5", "\u4e59\u536f", "\u4e19\u8fb0", "\u4e01\u5df3", "\u620a\u5348", "\u5df1\u672a", "\u5e9a\u7533", "\u8f9b\u9149", "\u58ec\u620c", "\u7678\u4ea5"
    };

    /**
     * Maps each of the twelve strings in branchSeqA to one of five element values. Four keys share
     * one value and each of the other four values has two keys. isTaiJiNoble accepts exactly the
     * four-key group. isTongZi, and the study-hall and writing-house checks in listDayStars, key
     * their own tables by these same five values.
     */
    public static final HashMap<String, String> branchElements = new HashMap<String, String>();
    /**
     * Each label in this set is one that listDayStars or listNightStars can add. Several labels
     * those methods add, such as the one for isYiMa, are in neither this set nor
     * inauspiciousStars, so the two sets do not classify every result. The two sets share no
     * label.
     */
    public static final HashSet<String> auspiciousStars = new HashSet<String>();
    /**
     * Filled in the static block together with auspiciousStars; no method shown here reads either
     * set.
     */
    public static final HashSet<String> inauspiciousStars = new HashSet<String>();

    static {
        branchElements.put("\u5bc5", "\u6728");
        branchElements.put("\u536f", "\u6728");
        branchElements.put("\u5df3", "\u706b");
        branchElements.put("\u5348", "\u706b");
        // These four puts form the four-key group that isTaiJiNoble tests for its two fallback
        // stems.
        branchElements.put("\u4e11", "\u571f");
        branchElements.put("\u8fb0", "\u571f");
        branchElements.put("\u672a", "\u571f");
        branchElements.put("\u620c", "\u571f");
        branchElements.put("\u7533", "\u91d1");
        branchElements.put("\u9149", "\u91d1");
        branchElements.put("\u4ea5", "\u6c34");
        branchElements.put("\u5b50", "\u6c34");

        // Auspicious & inauspicious star sets.
        auspiciousStars.add("\u5929\u4e59");     // heavenly nobleman
        auspiciousStars.add("\u592a\u6781");     // supreme ultimate
        auspiciousStars.add("\u5929\u5fb7");     // heavenly virtue
        auspiciousStars.add("\u6708\u5fb7");     // moon virtue
        auspiciousStars.add("\u5929\u5fb7\u5408");  // heavenly virtue combination
        auspiciousStars.add("\u6708\u5fb7\u5408");  // moon virtue combination
        auspiciousStars.add("\u798f\u661f");     // fortune star
        auspiciousStars.add("\u6587\u660c");     // literary star
        auspiciousStars.add("\u5b66\u5802");     // study hall
        auspiciousStars.add("\u8bcd\u9986");     // writing house
        auspiciousStars.add("\u56fd\u5370");     // national seal
        auspiciousStars.add("\u91d1\u8206");     // golden carriage
        auspiciousStars.add("\u5929\u8d66");     // heavenly pardon
        auspiciousStars.add("\u7ea2\u9e3e");     // red phoenix
        auspiciousStars.add("\u5929\u559c");     // heavenly joy
        auspiciousStars.add("\u7984\u795e");     // fortune deity
        auspiciousStars.add("\u5929\u533b");     // heavenly doctor
        auspiciousStars.add("\u5c06\u661f");     // general star
        auspiciousStars.add("\u5341\u7075");     // ten spirits

        inauspiciousStars.add("\u4e94\u9b3c");   // five ghosts
        inauspiciousStars.add("\u5929\u7f57");   // heavenly net
        inauspiciousStars.add("\u5730\u7f51");   // earth net
        inauspiciousStars.add("\u7f8a\u5203");   // ram blade
        inauspiciousStars.add("\u98de\u5203");   // flying blade
        inauspiciousStars.add("\u8840\u5203");   // blood blade
        inauspiciousStars.add("\u7a7a\u4ea1");   // void / emptiness
        inauspiciousStars.add("\u5b64\u8fb0");   // lonely star
        inauspiciousStars.add("\u5be1\u5bbf");   // widow star
        inauspiciousStars.add("\u4ea1\u795e");   // death deity
        inauspiciousStars.add("\u5341\u6076\u5927\u8d25"); // ten evils big failure
        inauspiciousStars.add("\u5b64\u9e3e");   // lone phoenix
        inauspiciousStars.add("\u9634\u5dee\u9633\u9519"); // yin/yang mismatch
        inauspiciousStars.add("\u56db\u5e9f");   // four discards
        inauspiciousStars.add("\u4e27\u95e8");   // funeral door
        inauspiciousStars.add("\u540a\u5ba2");   // hanging guest
        inauspiciousStars.add("\u62ab\u9ebb");   // mourning hemp
        inauspiciousStars.add("\u52ab\u715e");   // robbery deity
        inauspiciousStars.add("\u707e\u715e");   // disaster deity
        inauspiciousStars.add("\u5143\u8fb0");   // yuan chen
        inauspiciousStars.add("\u6843\u82b1");   // peach blossom
        inauspiciousStars.add("\u7ea2\u8273");   // red glow
        inauspiciousStars.add("\u6d41\u971e");   // flowing mist
    }

    /**
     * The reference order for the twelve branch strings. Positions in this array are used below to
     * describe the other tables: position 0 is the first entry and position 11 the last.
     */
    public static final String[] branchSeqA = {"\u5b50","\u4e11","\u5bc5","\u536f","\u8fb0","\u5df3","\u5348","\u672a","\u7533","\u9149","\u620c","\u4ea5"};
    /**
     * branchSeqA rotated so that entry i here is entry (i + 2) mod 12 of branchSeqA;
     * matchStarByMode uses it for the "shangmen" mode.
     */
    public static final String[] branchSeqB = {"\u5bc5","\u536f","\u8fb0","\u5df3","\u5348","\u672a","\u7533","\u9149","\u620c","\u4ea5","\u5b50","\u4e11"};
    /**
     * Entry i here is entry (i + 10) mod 12 of branchSeqA, that is, two steps back; it serves the
     * "diaoke" mode.
     */
    public static final String[] branchSeqC = {"\u620c","\u4ea5","\u5b50","\u4e11","\u5bc5","\u536f","\u8fb0","\u5df3","\u5348","\u672a","\u7533","\u9149"};
    /**
     * Entry i here is entry (i + 9) mod 12 of branchSeqA, three steps back; it serves the "pima"
     * mode.
     */
    public static final String[] branchSeqD = {"\u9149","\u620c","\u4ea5","\u5b50","\u4e11","\u5bc5","\u536f","\u8fb0","\u5df3","\u5348","\u672a","\u7533"};

    /**
     * Finds the first argument's position in branchSeqA, then checks whether the second argument
     * sits at that same position in the sequence chosen by mode. The net effect is a fixed offset:
     * "shangmen" matches a branch two steps ahead, "diaoke" one two steps behind, and "pima" one
     * three steps behind. The callers pass the year branch as the first argument, despite its
     * name.
     */
    public static int matchStarByMode(String gan, String zhi, String mode) {
        int seqIndex = -1;
        for (int i = 0; i < branchSeqA.length; i++) {
            if (branchSeqA[i].equals(gan)) {
                seqIndex = i;
                break;
            }
        }
        // An unknown or null first argument returns 0 here, because equals against null is false,
        // before mode is ever examined.
        if (seqIndex == -1) {
            return 0;
        }
        String[] compareSeq = null;
        // A switch on a String throws NullPointerException when mode is null, so callers must pass
        // a non-null mode even though unknown modes are tolerated.
        switch (mode) {
            case "shangmen":
                compareSeq = branchSeqB;
                break;
            case "diaoke":
                compareSeq = branchSeqC;
                break;
            case "pima":
                compareSeq = branchSeqD;
                break;
        }
        // Any mode string other than the three cases leaves compareSeq null and returns 0 instead
        // of failing.
        if (compareSeq == null) {
            return 0;
        }
        // Worked example: if the first argument is at position 0, "shangmen" compares zhi with
        // branchSeqB[0], which is branchSeqA[2]. "pima" compares it with branchSeqD[0], which is
        // branchSeqA[9].
        return compareSeq[seqIndex].equals(zhi) ? 1 : 0;
    }

    /**
     * Eight keys each accept two specific branches. The remaining two stems are handled by element
     * instead of by list, so each of them accepts four branches.
     */
    public static int isTaiJiNoble(String tianGan, String diZhi) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("\u7532", Arrays.asList("\u5b50", "\u5348"));
        map.put("\u4e59", Arrays.asList("\u5b50", "\u5348"));
        map.put("\u4e19", Arrays.asList("\u9149", "\u536f"));
        map.put("\u4e01", Arrays.asList("\u9149", "\u536f"));
        map.put("\u5e9a", Arrays.asList("\u5bc5", "\u4ea5"));
        map.put("\u8f9b", Arrays.asList("\u5bc5", "\u4ea5"));
        map.put("\u58ec", Arrays.asList("\u7533", "\u5df3"));
        map.put("\u7678", Arrays.asList("\u7533", "\u5df3"));

        // The containsKey guard keeps the two fallback stems, and any unknown value, away from a
        // null list.
        if (map.containsKey(tianGan) && map.get(tianGan).contains(diZhi)) {
            return 1;
        }
        // For these two stems, a branch qualifies when branchElements maps it to the value shared
        // by four keys.
        if ("\u620a".equals(tianGan) || "\u5df1".equals(tianGan)) {
            // A branch missing from branchElements becomes an empty string, so the comparison
            // below fails instead of throwing.
            String element = branchElements.get(diZhi) != null ? branchElements.get(diZhi) : "";
            if (element.equals("\u571f")) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Despite its name, the first argument is looked up as a branch; listDayStars and
     * listNightStars pass the day branch and the year branch. The table sends the groups at
     * positions {8, 0, 4}, {2, 6, 10}, {5, 9, 1} and {11, 3, 7} of branchSeqA to one value each.
     * So every key in a group accepts the same single branch.
     */
    public static int isTaoHua(String tianGan, String diZhi) {
        HashMap<String, String> taoHuaMap = Common.pairsToMap("\u7533","\u9149","\u5b50","\u9149");
        taoHuaMap.put("\u8fb0", "\u9149");
        taoHuaMap.put("\u5bc5", "\u536f");
        taoHuaMap.put("\u5348", "\u536f");
        taoHuaMap.put("\u620c", "\u536f");
        taoHuaMap.put("\u5df3", "\u5348");
        taoHuaMap.put("\u9149", "\u5348");
        taoHuaMap.put("\u4e11", "\u5348");
        taoHuaMap.put("\u4ea5", "\u5b50");
        taoHuaMap.put("\u536f", "\u5b50");
        taoHuaMap.put("\u672a", "\u5b50");
        // The map is read twice; the null check makes an unknown first argument return 0.
        return (taoHuaMap.get(tianGan) != null && taoHuaMap.get(tianGan).equals(diZhi)) ? 1 : 0;
    }

    /**
     * The table's values are a mix of stem-like and branch-like strings, so the second argument
     * can be either. listDayStars calls this twice, once with the pillar's first character and
     * once with its branch, and accepts either match.
     */
    public static int isTianDeStar(String yueLing, String tianGanOrDiZhi) {
        HashMap<String, String> tianDeMap = Common.pairsToMap("\u5bc5","\u4e01","\u536f","\u7533");
        tianDeMap.put("\u8fb0", "\u58ec");
        tianDeMap.put("\u5df3", "\u8f9b");
        tianDeMap.put("\u5348", "\u4ea5");
        tianDeMap.put("\u672a", "\u7532");
        tianDeMap.put("\u7533", "\u7678");
        tianDeMap.put("\u9149", "\u5bc5");
        tianDeMap.put("\u620c", "\u4e19");
        tianDeMap.put("\u4ea5", "\u4e59");
        tianDeMap.put("\u5b50", "\u5df3");
        tianDeMap.put("\u4e11", "\u5e9a");
        String value = tianDeMap.get(yueLing);
        return (value != null && value.equals(tianGanOrDiZhi)) ? 1 : 0;
    }

    /**
     * An exact ordered pair match: the month value must be the first element of a row and the
     * second argument must be the second element. Arguments in swapped order never match.
     */
    public static int isTianDeHe(String yueLing, String tianGanOrDiZhi) {
        String[][] tianDeHePairs = {
            {"\u5bc5","\u58ec"},{"\u536f","\u5df3"},{"\u8fb0","\u4e01"},{"\u5df3","\u4e19"},
            {"\u5348","\u5bc5"},{"\u672a","\u5df1"},{"\u7533","\u620a"},{"\u9149","\u4ea5"},
            {"\u620c","\u8f9b"},{"\u4ea5","\u5e9a"},{"\u5b50","\u7533"},{"\u4e11","\u4e59"}
        };
        // The bound 12 is written out and equals the row count of the table; adding rows requires
        // raising it.
        for (int i = 0; i < 12; i++) {
            if (tianDeHePairs[i][0].equals(yueLing) && tianDeHePairs[i][1].equals(tianGanOrDiZhi)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns true for five of the strings; isYuanChen combines the result with its other flag to
     * choose a table.
     */
    public static boolean isYangStem(String tianGan) {
        String[] yangStems = {"\u7532","\u4e19","\u620a","\u5e9a","\u58ec"};
        for (int i = 0; i < 5; i++) {
            if (yangStems[i].equals(tianGan)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts the two values in either order, so swapping day and month gives the same answer.
     */
    public static int isXuHaiPair(String day, String month) {
        return (day.equals("\u620c") && month.equals("\u4ea5")) || (day.equals("\u4ea5") && month.equals("\u620c")) ? 1 : 0;
    }

    /**
     * Like isXuHaiPair, symmetric in its two arguments but built on a different pair of branches.
     */
    public static int isChenHaiPair(String day, String month) {
        return (day.equals("\u8fb0") && month.equals("\u5df3")) || (day.equals("\u5df3") && month.equals("\u8fb0")) ? 1 : 0;
    }

    /**
     * Unlike the two checks above, these pairs are ordered: the first argument must equal a row's
     * first entry and the second must equal its second. The same first value appears in two rows,
     * so it has two accepted partners.
     */
    public static int isBaiHu(String day, String month) {
        String[][] pairs = {
            {"\u7532","\u5bc5"},{"\u4e59","\u5df3"},{"\u4e19","\u5348"},{"\u4e01","\u5df3"},
            {"\u620a","\u5348"},{"\u620a","\u7533"},{"\u8f9b","\u4ea5"},{"\u58ec","\u5b50"}
        };
        // The bound 8 equals the number of rows and must change with them.
        for (int i = 0; i < 8; i++) {
            if (day.equals(pairs[i][0]) && month.equals(pairs[i][1])) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The puts map the entry at position i of branchSeqA to the entry at position i - 1. For
     * example, the key at position 2 expects the one at position 1, and position 0 wraps round to
     * position 11.
     */
    public static int isTianYiStar(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u5bc5","\u4e11","\u536f","\u5bc5");
        map.put("\u8fb0", "\u536f");
        map.put("\u5df3", "\u8fb0");
        map.put("\u5348", "\u5df3");
        map.put("\u672a", "\u5348");
        map.put("\u7533", "\u672a");
        map.put("\u9149", "\u7533");
        map.put("\u620c", "\u9149");
        map.put("\u4ea5", "\u620c");
        map.put("\u5b50", "\u4ea5");
        map.put("\u4e11", "\u5b50");
        // containsKey is checked first because the map's get would give null for an unknown month,
        // and calling equals on null would throw.
        return map.containsKey(yueLing) ? (map.get(yueLing).equals(diZhi) ? 1 : 0) : 0;
    }

    /**
     * Keyed by stem even though the parameter is named yueLing; listDayStars and listNightStars
     * pass the day stem and the year stem. Each key accepts exactly one branch.
     */
    public static int isGuoYin(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u7532","\u620c","\u4e59","\u4ea5");
        map.put("\u4e19", "\u4e11");
        map.put("\u4e01", "\u5bc5");
        map.put("\u620a", "\u4e11");
        map.put("\u5df1", "\u5bc5");
        map.put("\u5e9a", "\u8fb0");
        map.put("\u8f9b", "\u5df3");
        map.put("\u58ec", "\u672a");
        map.put("\u7678", "\u7533");
        String value = map.get(yueLing);
        return (value != null && value.equals(diZhi)) ? 1 : 0;
    }

    /**
     * Same shape as isGuoYin: a stem-keyed single-branch lookup, called with the day stem and the
     * year stem.
     */
    public static int isJinYu(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u7532","\u8fb0","\u4e59","\u5df3");
        map.put("\u4e19", "\u672a");
        map.put("\u4e01", "\u7533");
        map.put("\u620a", "\u672a");
        map.put("\u5df1", "\u7533");
        map.put("\u5e9a", "\u620c");
        map.put("\u8f9b", "\u4ea5");
        map.put("\u58ec", "\u4e11");
        map.put("\u7678", "\u5bc5");
        String value = map.get(yueLing);
        return (value != null && value.equals(diZhi)) ? 1 : 0;
    }

    /**
     * The puts map position i of branchSeqA to position (3 - i) mod 12. For example, position 4
     * expects position 11, and position 1 expects position 2, so the table pairs its keys up in
     * reverse.
     */
    public static int isHongLuan(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u5b50","\u536f","\u4e11","\u5bc5");
        map.put("\u5bc5", "\u4e11");
        map.put("\u536f", "\u5b50");
        map.put("\u8fb0", "\u4ea5");
        map.put("\u5df3", "\u620c");
        map.put("\u5348", "\u9149");
        map.put("\u672a", "\u7533");
        map.put("\u7533", "\u672a");
        map.put("\u9149", "\u5348");
        map.put("\u620c", "\u5df3");
        map.put("\u4ea5", "\u8fb0");
        return map.containsKey(yueLing) ? (map.get(yueLing).equals(diZhi) ? 1 : 0) : 0;
    }

    /**
     * Maps position i to position (9 - i) mod 12, which is always six steps away from the branch
     * isHongLuan expects for the same key. For example, position 0 expects position 9 here and
     * position 3 there.
     */
    public static int isTianXi(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u5b50","\u9149","\u4e11","\u7533");
        map.put("\u5bc5", "\u672a");
        map.put("\u536f", "\u5348");
        map.put("\u8fb0", "\u5df3");
        map.put("\u5df3", "\u8fb0");
        map.put("\u5348", "\u536f");
        map.put("\u672a", "\u5bc5");
        map.put("\u7533", "\u4e11");
        map.put("\u9149", "\u5b50");
        map.put("\u620c", "\u4ea5");
        map.put("\u4ea5", "\u620c");
        return map.containsKey(yueLing) ? (map.get(yueLing).equals(diZhi) ? 1 : 0) : 0;
    }

    /**
     * Selects one of two shifted tables from the XOR of the two flags, then checks whether the
     * second argument is the branch that the selected table gives for the first.
     */
    public static int isYuanChen(String yueLing, String diZhi, boolean isNextMonth, boolean isYangStem) {
        // These puts send position i of branchSeqA to position i + 7 for positions 2 through 9;
        // the arguments given to Common.pairsToMap follow the same rule for positions 0 and 1. No
        // put here covers positions 10 and 11.
        HashMap<String, String> primaryMap = Common.pairsToMap("\u5b50","\u672a","\u4e11","\u7533");
        primaryMap.put("\u5bc5", "\u9149");
        primaryMap.put("\u536f", "\u620c");
        primaryMap.put("\u8fb0", "\u4ea5");
        primaryMap.put("\u5df3", "\u5b50");
        primaryMap.put("\u5348", "\u4e11");
        primaryMap.put("\u672a", "\u5bc5");
        primaryMap.put("\u7533", "\u536f");
        primaryMap.put("\u9149", "\u8fb0");

        // secondaryMap is whatever UiHelper.putTwoEntries returns for primaryMap. If that is the
        // same map object, the puts below also replace primaryMap's entries and both choices read
        // one table. The two pairs passed here are replaced by the last two puts below.
        HashMap<String, String> secondaryMap = UiHelper.putTwoEntries(primaryMap, "\u620c","\u5df3","\u4ea5","\u5348");
        // After these puts every key at position i of branchSeqA maps to position (i + 5) mod 12.
        // For example, the key at position 7 maps to position 0.
        secondaryMap.put("\u5b50", "\u5df3");
        secondaryMap.put("\u4e11", "\u5348");
        secondaryMap.put("\u5bc5", "\u672a");
        secondaryMap.put("\u536f", "\u7533");
        secondaryMap.put("\u8fb0", "\u9149");
        secondaryMap.put("\u5df3", "\u620c");
        secondaryMap.put("\u5348", "\u4ea5");
        secondaryMap.put("\u672a", "\u5b50");
        secondaryMap.put("\u7533", "\u4e11");
        secondaryMap.put("\u9149", "\u5bc5");
        secondaryMap.put("\u620c", "\u536f");
        secondaryMap.put("\u4ea5", "\u8fb0");

        // The two flags pick the table through inequality. A true yang flag with a false
        // next-month flag gives the secondary table, and two true flags give the primary one.
        HashMap<String, String> selected = (isNextMonth != isYangStem) ? secondaryMap : primaryMap;
        return (selected.containsKey(yueLing) && selected.get(yueLing).equals(diZhi)) ? 1 : 0;
    }

    /**
     * The map is keyed by the second argument, the candidate branch. Each key's list holds three
     * branches four steps apart: {8, 0, 4}, {2, 6, 10}, {5, 9, 1} and {11, 3, 7}.
     */
    public static int isJieShen(String yueLing, String diZhi) {
        HashMap<String, String[]> map = new HashMap<String, String[]>();
        map.put("\u5df3", new String[]{"\u7533","\u5b50","\u8fb0"});
        map.put("\u4ea5", new String[]{"\u5bc5","\u5348","\u620c"});
        map.put("\u5bc5", new String[]{"\u5df3","\u9149","\u4e11"});
        map.put("\u7533", new String[]{"\u4ea5","\u536f","\u672a"});
        // The four lists together cover all twelve branches exactly once, so for any month branch
        // from branchSeqA exactly one candidate branch returns 1.
        return (map.containsKey(diZhi) && Arrays.asList(map.get(diZhi)).contains(yueLing)) ? 1 : 0;
    }

    /**
     * Uses the same four groups of three as isJieShen, but under different keys, so the matching
     * branch for each group changes.
     */
    public static int isChouShen(String yueLing, String diZhi) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("\u5348", Arrays.asList("\u7533","\u5b50","\u8fb0"));
        map.put("\u5b50", Arrays.asList("\u5bc5","\u5348","\u620c"));
        map.put("\u536f", Arrays.asList("\u5df3","\u9149","\u4e11"));
        map.put("\u9149", Arrays.asList("\u4ea5","\u536f","\u672a"));
        return (map.containsKey(diZhi) && map.get(diZhi).contains(yueLing)) ? 1 : 0;
    }

    /**
     * Here each list holds three consecutive branches, positions {11, 0, 1}, {2, 3, 4}, {5, 6, 7}
     * and {8, 9, 10}, and the key is the branch just before each group.
     */
    public static int isKuSu(String yueLing, String diZhi) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("\u5bc5", Arrays.asList("\u4ea5","\u5b50","\u4e11"));
        map.put("\u5df3", Arrays.asList("\u5bc5","\u536f","\u8fb0"));
        map.put("\u7533", Arrays.asList("\u5df3","\u5348","\u672a"));
        map.put("\u4ea5", Arrays.asList("\u7533","\u9149","\u620c"));
        return (map.containsKey(diZhi) && map.get(diZhi).contains(yueLing)) ? 1 : 0;
    }

    /**
     * Uses the same consecutive groups as isKuSu, but each is keyed by the branch just after the
     * group, so the two checks never accept the same candidate for one month branch.
     */
    public static int isGuChen(String yueLing, String diZhi) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("\u620c", Arrays.asList("\u4ea5","\u5b50","\u4e11"));
        map.put("\u4e11", Arrays.asList("\u5bc5","\u536f","\u8fb0"));
        map.put("\u8fb0", Arrays.asList("\u5df3","\u5348","\u672a"));
        map.put("\u672a", Arrays.asList("\u7533","\u9149","\u620c"));
        return (map.containsKey(diZhi) && map.get(diZhi).contains(yueLing)) ? 1 : 0;
    }

    /**
     * Groups four steps apart, like isJieShen, with different keys. For example, the list holding
     * positions 8, 0 and 4 is keyed by position 11.
     */
    public static int isWangShen(String yueLing, String diZhi) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("\u4ea5", Arrays.asList("\u7533","\u5b50","\u8fb0"));
        map.put("\u5df3", Arrays.asList("\u5bc5","\u5348","\u620c"));
        map.put("\u7533", Arrays.asList("\u5df3","\u9149","\u4e11"));
        map.put("\u5bc5", Arrays.asList("\u4ea5","\u536f","\u672a"));
        return (map.containsKey(diZhi) && map.get(diZhi).contains(yueLing)) ? 1 : 0;
    }

    /**
     * Maps position i of branchSeqA to position (i + 4) mod 12. For example, position 10 expects
     * position 2.
     */
    public static int isWuMo(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u5b50","\u8fb0","\u4e11","\u5df3");
        map.put("\u5bc5", "\u5348");
        map.put("\u536f", "\u672a");
        map.put("\u8fb0", "\u7533");
        map.put("\u5df3", "\u9149");
        map.put("\u5348", "\u620c");
        map.put("\u672a", "\u4ea5");
        map.put("\u7533", "\u5b50");
        map.put("\u9149", "\u4e11");
        map.put("\u620c", "\u5bc5");
        map.put("\u4ea5", "\u536f");
        String value = map.get(yueLing);
        return (value != null && value.equals(diZhi)) ? 1 : 0;
    }

    /**
     * Matching works by joining the two strings and looking the result up in a set of ten
     * two-character strings.
     */
    public static int isHongYan(String tianGan, String diZhi) {
        HashSet<String> set = new HashSet<String>(Arrays.asList(
            "\u7532\u5348","\u4e59\u5348","\u4e19\u5bc5","\u4e01\u672a","\u620a\u8fb0",
            "\u5df1\u8fb0","\u5e9a\u620c","\u8f9b\u9149","\u58ec\u5b50","\u7678\u7533"
        ));
        // String concatenation turns a null argument into the text "null", so null inputs return 0
        // instead of throwing.
        return set.contains(tianGan + diZhi) ? 1 : 0;
    }

    /**
     * Eight accepted pillar strings, compared with the value returned by CommonHelpers.concat for
     * the two arguments.
     */
    public static int isEightSpecialDay(String tianGan, String diZhi) {
        String[] pairs = {"\u7532\u5bc5","\u4e59\u536f","\u4e01\u672a","\u620a\u620c","\u5df1\u672a","\u5e9a\u7533","\u8f9b\u9149","\u7678\u4e11"};
        String pair = CommonHelpers.concat(tianGan, diZhi);
        // The loop bound 8 equals the array length and must track it.
        for (int i = 0; i < 8; i++) {
            if (pairs[i].equals(pair)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Nine accepted pillar strings; the loop bound below equals that count.
     */
    public static int isBaZhuan(String tianGan, String diZhi) {
        String[] pairs = {"\u4e01\u9149","\u620a\u5b50","\u620a\u5348","\u5df1\u536f","\u5df1\u9149","\u8f9b\u536f","\u8f9b\u9149","\u58ec\u5b50","\u58ec\u5348"};
        String pair = CommonHelpers.concat(tianGan, diZhi);
        for (int i = 0; i < 9; i++) {
            if (pairs[i].equals(pair)) {
                return 1;
            }
        }
        return 0;
    }

    // Returns -1 when the pillar is not one of the sixty; each decade of pillars leaves two branches void.
    public static int isKongWang(String xunKong, String diZhi) {
        // The position found here is an index into ganZhiCycle, so valid pillars give 1 to 60; the
        // blank entry at 0 only matches a single-space argument.
        int xunIndex = -1;
        for (int i = 0; i < 61; i++) {
            if (ganZhiCycle[i].equals(xunKong)) {
                xunIndex = i;
                break;
            }
        }
        // Callers compare the result with 1, so -1 counts as no match there.
        if (xunIndex < 0) {
            return -1;
        }
        // Pillars are grouped in runs of ten: positions 1-10, 11-20, up to 51-60. Run k, counting
        // from 0, accepts only positions 10 - 2k and 11 - 2k of branchSeqA. For example, pillar 15
        // is in run 1 and accepts positions 8 and 9.
        if (xunIndex <= 10 && ("\u620c".equals(diZhi) || "\u4ea5".equals(diZhi))) {
            return 1;
        }
        if (xunIndex > 10 && xunIndex <= 20 && ("\u7533".equals(diZhi) || "\u9149".equals(diZhi))) {
            return 1;
        }
        if (xunIndex > 20 && xunIndex <= 30 && ("\u5348".equals(diZhi) || "\u672a".equals(diZhi))) {
            return 1;
        }
        if (xunIndex > 30 && xunIndex <= 40 && ("\u8fb0".equals(diZhi) || "\u5df3".equals(diZhi))) {
            return 1;
        }
        if (xunIndex > 40 && xunIndex <= 50 && ("\u5bc5".equals(diZhi) || "\u536f".equals(diZhi))) {
            return 1;
        }
        // The last run has no upper bound written, since the search never returns above 60.
        if (xunIndex > 50 && ("\u5b50".equals(diZhi) || "\u4e11".equals(diZhi))) {
            return 1;
        }
        return 0;
    }

    /**
     * A stem-keyed single-branch lookup; an unknown key makes get return null, and the null check
     * turns that into 0.
     */
    public static int isWenChang(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u7532","\u5df3","\u4e59","\u5348");
        map.put("\u4e19", "\u7533");
        map.put("\u4e01", "\u9149");
        map.put("\u620a", "\u7533");
        map.put("\u5df1", "\u9149");
        map.put("\u5e9a", "\u4ea5");
        map.put("\u8f9b", "\u5b50");
        map.put("\u58ec", "\u5bc5");
        map.put("\u7678", "\u536f");
        String value = map.get(yueLing);
        return (value != null && value.equals(diZhi)) ? 1 : 0;
    }

    /**
     * Keyed by month branch. Unlike most tables here it has no fixed step pattern, and the key at
     * position 11 expects itself.
     */
    public static int isXueRen(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u5b50","\u5348","\u4e11","\u5b50");
        map.put("\u5bc5", "\u4e11");
        map.put("\u536f", "\u672a");
        map.put("\u8fb0", "\u5bc5");
        map.put("\u5df3", "\u7533");
        map.put("\u5348", "\u536f");
        map.put("\u672a", "\u9149");
        map.put("\u7533", "\u8fb0");
        map.put("\u9149", "\u620c");
        map.put("\u620c", "\u5df3");
        map.put("\u4ea5", "\u4ea5");
        String value = map.get(yueLing);
        return (value != null && value.equals(diZhi)) ? 1 : 0;
    }

    /**
     * Stem-keyed; listDayStars and listNightStars call it only with the day stem.
     */
    public static int isYangRenStar(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u7532","\u536f","\u4e59","\u5bc5");
        map.put("\u4e19", "\u5348");
        map.put("\u4e01", "\u5df3");
        map.put("\u620a", "\u5348");
        map.put("\u5df1", "\u5df3");
        map.put("\u5e9a", "\u9149");
        map.put("\u8f9b", "\u7533");
        map.put("\u58ec", "\u5b50");
        map.put("\u7678", "\u4ea5");
        return map.containsKey(yueLing) ? (map.get(yueLing).equals(diZhi) ? 1 : 0) : 0;
    }

    /**
     * Several pairs of keys share a value, so two different stems can accept the same branch.
     */
    public static int isFeiRen(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u7532","\u9149","\u4e59","\u7533");
        map.put("\u4e19", "\u5b50");
        map.put("\u620a", "\u5b50");
        map.put("\u4e01", "\u4e11");
        map.put("\u5df1", "\u4e11");
        map.put("\u5e9a", "\u536f");
        map.put("\u8f9b", "\u536f");
        map.put("\u58ec", "\u5348");
        map.put("\u7678", "\u672a");
        return map.containsKey(yueLing) ? (map.get(yueLing).equals(diZhi) ? 1 : 0) : 0;
    }

    /**
     * Only the chart's own day pillar is passed in by listDayStars (in mode 3) and by
     * listNightStars, not the candidate branch.
     */
    public static int isShiEDaBai(String tianGan, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u7532","\u8fb0","\u4e59","\u5df3");
        map.put("\u58ec", "\u7533");
        map.put("\u4e19", "\u7533");
        map.put("\u4e01", "\u4ea5");
        map.put("\u5e9a", "\u8fb0");
        map.put("\u620a", "\u620c");
        map.put("\u7678", "\u4ea5");
        map.put("\u8f9b", "\u5df3");
        map.put("\u5df1", "\u4e11");
        String value = map.get(tianGan);
        return (value != null && value.equals(diZhi)) ? 1 : 0;
    }

    /**
     * Each of the ten keys accepts one branch; it is called only with the day stem.
     */
    public static int isLuShen(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u7532","\u5bc5","\u4e59","\u536f");
        map.put("\u4e19", "\u5df3");
        map.put("\u4e01", "\u5348");
        map.put("\u620a", "\u5df3");
        map.put("\u5df1", "\u5348");
        map.put("\u5e9a", "\u7533");
        map.put("\u8f9b", "\u9149");
        map.put("\u58ec", "\u4ea5");
        map.put("\u7678", "\u5b50");
        return map.containsKey(yueLing) ? (map.get(yueLing).equals(diZhi) ? 1 : 0) : 0;
    }

    /**
     * Only three keys have entries, and one of them accepts two branches; any other stem returns 0
     * through the containsKey guard.
     */
    public static int isMoShen(String tianGan, String diZhi) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("\u58ec", Arrays.asList("\u8fb0"));
        map.put("\u5e9a", Arrays.asList("\u620c","\u8fb0"));
        map.put("\u620a", Arrays.asList("\u620c"));
        return map.containsKey(tianGan) ? (map.get(tianGan).contains(diZhi) ? 1 : 0) : 0;
    }

    /**
     * Every Boolean is computed eagerly while the map is built, from the stem and branch
     * arguments. The month key then only selects which precomputed answer to return. The keys fall
     * into runs of three consecutive branches that share one required pillar.
     */
    public static int isTianShe(String yueLing, String zhuWeiQi, String diZhi) {
        HashMap<String, Boolean> map = new HashMap<String, Boolean>();
        map.put("\u5bc5", "\u620a".equals(zhuWeiQi) && "\u5bc5".equals(diZhi));
        map.put("\u536f", "\u620a".equals(zhuWeiQi) && "\u5bc5".equals(diZhi));
        map.put("\u8fb0", "\u620a".equals(zhuWeiQi) && "\u5bc5".equals(diZhi));
        map.put("\u5df3", "\u7532".equals(zhuWeiQi) && "\u5348".equals(diZhi));
        map.put("\u5348", "\u7532".equals(zhuWeiQi) && "\u5348".equals(diZhi));
        map.put("\u672a", "\u7532".equals(zhuWeiQi) && "\u5348".equals(diZhi));
        map.put("\u7533", "\u620a".equals(zhuWeiQi) && "\u7533".equals(diZhi));
        map.put("\u9149", "\u620a".equals(zhuWeiQi) && "\u7533".equals(diZhi));
        map.put("\u620c", "\u620a".equals(zhuWeiQi) && "\u7533".equals(diZhi));
        map.put("\u4ea5", "\u7532".equals(zhuWeiQi) && "\u5b50".equals(diZhi));
        map.put("\u5b50", "\u7532".equals(zhuWeiQi) && "\u5b50".equals(diZhi));
        map.put("\u4e11", "\u7532".equals(zhuWeiQi) && "\u5b50".equals(diZhi));
        // Unboxing a null Boolean would throw, so an unknown month key is checked for null and
        // returns 0.
        Boolean isMatch = map.get(yueLing);
        return (isMatch != null && isMatch) ? 1 : 0;
    }

    /**
     * Each row has four slots: two values that may match the first argument and two that may match
     * the second. The first two rows fill all four, and each side is tested independently, so
     * crossed combinations also match. For example, the first row accepts its third value paired
     * with its second.
     */
    public static int isFuXing(String yueLing, String diZhi) {
        String[][] pairs = {
            {"\u7532","\u5bc5","\u4e19","\u5b50"},{"\u4e59","\u536f","\u7678","\u4e11"},
            {"\u620a","\u7533","",""},{"\u5df1","\u672a","",""},
            {"\u4e01","\u4ea5","",""},{"\u5e9a","\u5348","",""},
            {"\u8f9b","\u5df3","",""},{"\u58ec","\u8fb0","",""}
        };
        // Every row has length 4, so both length guards are true for each shown row.
        for (int i = 0; i < 8; i++) {
            if ((pairs[i][0].equals(yueLing) || (pairs[i].length > 2 && pairs[i][2].equals(yueLing))) &&
                (pairs[i][1].equals(diZhi) || (pairs[i].length > 3 && pairs[i][3].equals(diZhi)))) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Joins the stem and the branch and tests membership in a set of ten pillars, in the same way
     * as isHongYan.
     */
    public static int isLiuXia(String yueLing, String diZhi) {
        HashSet<String> set = new HashSet<String>(Arrays.asList(
            "\u7532\u9149","\u4e59\u620c","\u4e19\u672a","\u4e01\u7533","\u620a\u5df3",
            "\u5df1\u5348","\u5e9a\u8fb0","\u8f9b\u536f","\u58ec\u4ea5","\u7678\u5bc5"
        ));
        return set.contains(yueLing + diZhi) ? 1 : 0;
    }

    /**
     * Accepts only three joined pillar strings; the set is rebuilt on every call.
     */
    public static int isJinShen(String yueLing, String diZhi) {
        HashSet<String> set = new HashSet<String>();
        set.add("\u4e59\u4e11");
        set.add("\u5df1\u5df3");
        set.add("\u7678\u9149");
        return set.contains(yueLing + diZhi) ? 1 : 0;
    }

    /**
     * Joined-string set lookup over ten pillars; the same first character appears twice, so that
     * stem accepts two branches.
     */
    public static int isShiLing(String tianGan, String diZhi) {
        HashSet<String> set = new HashSet<String>(Arrays.asList(
            "\u7532\u8fb0","\u4e59\u4ea5","\u4e19\u8fb0","\u4e01\u9149","\u620a\u5348",
            "\u5e9a\u620c","\u5e9a\u5bc5","\u8f9b\u4ea5","\u58ec\u5bc5","\u7678\u672a"
        ));
        return set.contains(tianGan + diZhi) ? 1 : 0;
    }

    /**
     * The month branch picks a list of two accepted pillars, and the joined stem and branch must
     * equal one of them. Runs of three consecutive month branches share a list.
     */
    public static int isSiFei(String yueLing, String tianGan, String diZhi) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("\u5bc5", Arrays.asList("\u5e9a\u7533","\u8f9b\u9149"));
        map.put("\u536f", Arrays.asList("\u5e9a\u7533","\u8f9b\u9149"));
        map.put("\u8fb0", Arrays.asList("\u5e9a\u7533","\u8f9b\u9149"));
        map.put("\u5df3", Arrays.asList("\u58ec\u5b50","\u7678\u4ea5"));
        map.put("\u5348", Arrays.asList("\u58ec\u5b50","\u7678\u4ea5"));
        map.put("\u672a", Arrays.asList("\u58ec\u5b50","\u7678\u4ea5"));
        map.put("\u7533", Arrays.asList("\u7532\u5bc5","\u4e59\u536f"));
        map.put("\u9149", Arrays.asList("\u7532\u5bc5","\u4e59\u536f"));
        map.put("\u620c", Arrays.asList("\u7532\u5bc5","\u4e59\u536f"));
        map.put("\u4ea5", Arrays.asList("\u4e19\u5348","\u4e01\u5df3"));
        map.put("\u5b50", Arrays.asList("\u4e19\u5348","\u4e01\u5df3"));
        map.put("\u4e11", Arrays.asList("\u4e19\u5348","\u4e01\u5df3"));
        List<String> list = map.get(yueLing);
        // An unknown month falls back to an empty list so that contains returns false instead of
        // throwing.
        if (list == null) {
            list = new ArrayList<String>();
        }
        return list.contains(tianGan + diZhi) ? 1 : 0;
    }

    /**
     * The keys form the groups {8, 0, 4}, {2, 6, 10}, {5, 9, 1} and {11, 3, 7} of branchSeqA, and
     * each group maps to one of its own members. For example, the key at position 2 expects
     * position 10.
     */
    public static int isHuaGai(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u7533","\u8fb0","\u5b50","\u8fb0");
        map.put("\u8fb0", "\u8fb0");
        map.put("\u5bc5", "\u620c");
        map.put("\u5348", "\u620c");
        map.put("\u620c", "\u620c");
        map.put("\u5df3", "\u4e11");
        map.put("\u9149", "\u4e11");
        map.put("\u4e11", "\u4e11");
        map.put("\u4ea5", "\u672a");
        map.put("\u536f", "\u672a");
        map.put("\u672a", "\u672a");
        String value = map.get(yueLing);
        return (value != null && value.equals(diZhi)) ? 1 : 0;
    }

    /**
     * Each key holds a one-element list; a month branch with no entry fails the containsKey guard
     * and returns 0.
     */
    public static int isJiangXing(String yueLing, String diZhi) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("\u7533", Arrays.asList("\u5b50"));
        map.put("\u5b50", Arrays.asList("\u5b50"));
        map.put("\u5bc5", Arrays.asList("\u5348"));
        map.put("\u5348", Arrays.asList("\u5348"));
        map.put("\u620c", Arrays.asList("\u5348"));
        map.put("\u5df3", Arrays.asList("\u9149"));
        map.put("\u9149", Arrays.asList("\u9149"));
        map.put("\u4e11", Arrays.asList("\u9149"));
        map.put("\u4ea5", Arrays.asList("\u536f"));
        map.put("\u536f", Arrays.asList("\u536f"));
        map.put("\u672a", Arrays.asList("\u536f"));
        return (map.containsKey(yueLing) && map.get(yueLing).contains(diZhi)) ? 1 : 0;
    }

    /**
     * Groups of three branches share one expected branch. For example, the keys at positions 2, 6
     * and 10 all expect position 8.
     */
    public static int isYiMa(String yueLing, String diZhi) {
        HashMap<String, String> map = Common.pairsToMap("\u7533","\u5bc5","\u5b50","\u5bc5");
        map.put("\u8fb0", "\u5bc5");
        map.put("\u5bc5", "\u7533");
        map.put("\u5348", "\u7533");
        map.put("\u620c", "\u7533");
        map.put("\u4ea5", "\u5df3");
        map.put("\u536f", "\u5df3");
        map.put("\u672a", "\u5df3");
        map.put("\u5df3", "\u4ea5");
        map.put("\u9149", "\u4ea5");
        map.put("\u4e11", "\u4ea5");
        String value = map.get(yueLing);
        return (value != null && value.equals(diZhi)) ? 1 : 0;
    }

    // Matches either by the month branch or by the element at the end of the month pillar's name.
    public static int isTongZi(String monthBranch, String monthPillar, String branch) {
        // Six month keys accept two branches and the other six accept three.
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("\u5bc5", Arrays.asList("\u5bc5","\u5b50"));
        map.put("\u536f", Arrays.asList("\u5bc5","\u5b50"));
        map.put("\u8fb0", Arrays.asList("\u5bc5","\u5b50"));
        map.put("\u7533", Arrays.asList("\u5bc5","\u5b50"));
        map.put("\u9149", Arrays.asList("\u5bc5","\u5b50"));
        map.put("\u620c", Arrays.asList("\u5bc5","\u5b50"));
        map.put("\u5df3", Arrays.asList("\u536f","\u672a","\u8fb0"));
        map.put("\u5348", Arrays.asList("\u536f","\u672a","\u8fb0"));
        map.put("\u672a", Arrays.asList("\u536f","\u672a","\u8fb0"));
        map.put("\u4ea5", Arrays.asList("\u536f","\u672a","\u8fb0"));
        map.put("\u5b50", Arrays.asList("\u536f","\u672a","\u8fb0"));
        map.put("\u4e11", Arrays.asList("\u536f","\u672a","\u8fb0"));
        HashMap<String, List<String>> elementMap = new HashMap<String, List<String>>();
        elementMap.put("\u91d1", Arrays.asList("\u5348","\u536f"));
        elementMap.put("\u6728", Arrays.asList("\u5348","\u536f"));
        elementMap.put("\u6c34", Arrays.asList("\u9149","\u620c"));
        elementMap.put("\u706b", Arrays.asList("\u9149","\u620c"));
        elementMap.put("\u571f", Arrays.asList("\u8fb0","\u5df3"));
        if (map.containsKey(monthBranch) && map.get(monthBranch).contains(branch)) {
            return 1;
        }
        // substring(2) keeps everything from the third character on, so a three-character pillar
        // gives its last character. A longer string only matches if its whole tail is one of the
        // five keys; shorter strings skip this branch because of the length check.
        if (monthPillar.length() >= 3 && elementMap.containsKey(monthPillar.substring(2))
                && elementMap.get(monthPillar.substring(2)).contains(branch)) {
            return 1;
        }
        return 0;
    }

    /**
     * Each stem key accepts exactly two branches, and each pair of keys shares one list.
     */
    public static int isTianGanNoble(String tianGan, String diZhi) {
        HashMap<String, String[]> map = new HashMap<String, String[]>();
        map.put("\u7532", new String[]{"\u4e11","\u672a"});
        map.put("\u620a", new String[]{"\u4e11","\u672a"});
        map.put("\u4e59", new String[]{"\u7533","\u5b50"});
        map.put("\u5df1", new String[]{"\u7533","\u5b50"});
        map.put("\u4e19", new String[]{"\u4ea5","\u9149"});
        map.put("\u4e01", new String[]{"\u4ea5","\u9149"});
        map.put("\u58ec", new String[]{"\u536f","\u5df3"});
        map.put("\u7678", new String[]{"\u536f","\u5df3"});
        map.put("\u5e9a", new String[]{"\u5348","\u5bc5"});
        map.put("\u8f9b", new String[]{"\u5348","\u5bc5"});
        String[] allowed = map.get(tianGan);
        return (allowed != null && Arrays.asList(allowed).contains(diZhi)) ? 1 : 0;
    }

    /**
     * The context array must hold at least eight strings: stem then branch for year, month, day
     * and hour, in that order. mode selects which checks run; modes 1 to 4 each change the
     * behaviour below. monthPillar feeds the element tables and isTongZi.
     */
    public static ArrayList<String> listDayStars(
        String dayPillar, String[] context, boolean includeFollowingMonth,
        int mode, String monthPillar) {
        ArrayList<String> result = new ArrayList<String>();
        String yearStem = context[0];
        String yearBranch = context[1];
        String monthStem = context[2];
        String monthBranch = context[3];
        String dayStem = context[4];
        String dayBranch = context[5];
        String hourStem = context[6];
        String hourBranch = context[7];
        // Splitting assumes a non-empty dayPillar; an empty string makes substring(0, 1) throw.
        // Most checks compare the candidate's branch with a chart stem or branch from context.
        String day = dayPillar.substring(0, 1);
        String branch = dayPillar.substring(1);

        // Each check either adds its label once or adds nothing. The label order in the result is
        // therefore fixed by the order of these if statements.
        if (isTianGanNoble(dayStem, branch) == 1 || isTianGanNoble(yearStem, branch) == 1) {
            result.add("\u5929\u4e59");
        }
        if (isTaiJiNoble(dayStem, branch) == 1 || isTaiJiNoble(yearStem, branch) == 1) {
            result.add("\u592a\u6781");
        }
        // A candidate matches when either its stem character or its branch equals the table value
        // for the month.
        if (isTianDeStar(monthBranch, day) == 1 || isTianDeStar(monthBranch, branch) == 1) {
            result.add("\u5929\u5fb7");
        }

        // Runs of three month branches, four steps apart in branchSeqA, share one expected stem.
        // Only the candidate's stem character is compared.
        HashMap<String, String> yueDeMap = Common.pairsToMap("\u5bc5","\u4e19","\u5348","\u4e19");
        yueDeMap.put("\u620c", "\u4e19");
        yueDeMap.put("\u7533", "\u58ec");
        yueDeMap.put("\u5b50", "\u58ec");
        yueDeMap.put("\u8fb0", "\u58ec");
        yueDeMap.put("\u4ea5", "\u7532");
        yueDeMap.put("\u536f", "\u7532");
        yueDeMap.put("\u672a", "\u7532");
        yueDeMap.put("\u5df3", "\u5e9a");
        yueDeMap.put("\u9149", "\u5e9a");
        yueDeMap.put("\u4e11", "\u5e9a");
        if (yueDeMap.containsKey(monthBranch)) {
            if (yueDeMap.get(monthBranch).equals(day)) {
                result.add("\u6708\u5fb7");
            }
        }
        if (isTianDeHe(monthBranch, day) == 1 || isTianDeHe(monthBranch, branch) == 1) {
            result.add("\u5929\u5fb7\u5408");
        }

        // Keyed the other way round from yueDeMap: the candidate's stem selects a list of month
        // branches, which must contain the chart's month branch.
        HashMap<String, List<String>> yueDeHeMap = new HashMap<String, List<String>>();
        yueDeHeMap.put("\u8f9b", Arrays.asList("\u5bc5","\u5348","\u620c"));
        yueDeHeMap.put("\u4e01", Arrays.asList("\u7533","\u5b50","\u8fb0"));
        yueDeHeMap.put("\u4e59", Arrays.asList("\u5df3","\u9149","\u4e11"));
        yueDeHeMap.put("\u5df1", Arrays.asList("\u4ea5","\u536f","\u672a"));
        if (yueDeHeMap.containsKey(day) && yueDeHeMap.get(day).contains(monthBranch)) {
            result.add("\u6708\u5fb7\u5408");
        }

        if (isFuXing(yearStem, branch) == 1 || isFuXing(dayStem, branch) == 1) {
            result.add("\u798f\u661f");
        }
        if (isWenChang(dayStem, branch) == 1 || isWenChang(yearStem, branch) == 1) {
            result.add("\u6587\u660c");
        }

        // The element is read from monthPillar.substring(2), which throws when monthPillar has
        // fewer than two characters; mode 3 skips this block and that requirement.
        if (mode != 3) {
            String monthEl = monthPillar.substring(2);
            HashMap<String, List<Object>> xueTangMap = new HashMap<String, List<Object>>();
            xueTangMap.put("\u91d1", Arrays.asList("\u5df3", Arrays.asList("\u8f9b","\u5df3")));
            xueTangMap.put("\u6728", Arrays.asList("\u4ea5", Arrays.asList("\u5df1","\u4ea5")));
            xueTangMap.put("\u6c34", Arrays.asList("\u7533", Arrays.asList("\u7532","\u7533")));
            xueTangMap.put("\u571f", Arrays.asList("\u7533", Arrays.asList("\u620a","\u7533")));
            xueTangMap.put("\u706b", Arrays.asList("\u5bc5", Arrays.asList("\u4e19","\u5bc5")));

            if (xueTangMap.containsKey(monthEl)) {
                List<Object> val = xueTangMap.get(monthEl);
                String zhi1 = (String) val.get(0);
                // Each entry pairs a branch with a stem-and-branch pair. The candidate qualifies
                // by matching the branch alone, or by matching both of the pair.
                if (val.size() > 1 && val.get(1) instanceof List) {
                    List<String> qiankun = (List<String>) val.get(1);
                    if (branch.equals(zhi1) || (qiankun.get(0).equals(day) && branch.equals(qiankun.get(1)))) {
                        result.add("\u5b66\u5802");
                    }
                } else if (branch.equals(zhi1)) {
                    result.add("\u5b66\u5802");
                }
            }
        }

        // Same structure as the study-hall block. For the first entry the pair's branch differs
        // from the single branch, so that entry also accepts a second branch when the candidate's
        // stem equals the pair's stem.
        if (mode != 3) {
            String monthEl = monthPillar.substring(2);
            HashMap<String, List<Object>> ciGuanMap = new HashMap<String, List<Object>>();
            ciGuanMap.put("\u91d1", Arrays.asList("\u7533", Arrays.asList("\u58ec","\u536f")));
            ciGuanMap.put("\u6728", Arrays.asList("\u5bc5", Arrays.asList("\u5e9a","\u5bc5")));
            ciGuanMap.put("\u6c34", Arrays.asList("\u4ea5", Arrays.asList("\u7678","\u4ea5")));
            ciGuanMap.put("\u571f", Arrays.asList("\u4ea5", Arrays.asList("\u4e01","\u4ea5")));
            ciGuanMap.put("\u706b", Arrays.asList("\u5df3", Arrays.asList("\u4e59","\u5df3")));

            if (ciGuanMap.containsKey(monthEl)) {
                List<Object> val = ciGuanMap.get(monthEl);
                String zhi1 = (String) val.get(0);
                if (val.size() > 1 && val.get(1) instanceof List) {
                    List<String> qiankun = (List<String>) val.get(1);
                    if (branch.equals(zhi1) || (qiankun.get(0).equals(day) && branch.equals(qiankun.get(1)))) {
                        result.add("\u8bcd\u9986");
                    }
                } else if (branch.equals(zhi1)) {
                    result.add("\u8bcd\u9986");
                }
            }
        }

        // Mode 3 checks test the chart's own day pillar from context, not the candidate, so they
        // add the same labels for every candidate.
        if (mode == 3 && isMoShen(dayStem, dayBranch) == 1) {
            result.add("\u9b41\u7f61");
        }
        if (isGuoYin(dayStem, branch) == 1 || isGuoYin(yearStem, branch) == 1) {
            result.add("\u56fd\u5370");
        }
        // Mode 3 skips the day-branch test and mode 1 skips the year-branch test; modes 2 and 4
        // run both. The same rule governs the other paired checks below.
        if ((mode != 3 && isYiMa(dayBranch, branch) == 1) ||
            (mode != 1 && isYiMa(yearBranch, branch) == 1)) {
            result.add("\u9a7f\u9a6c");
        }
        if ((mode != 3 && isHuaGai(dayBranch, branch) == 1) ||
            (mode != 1 && isHuaGai(yearBranch, branch) == 1)) {
            result.add("\u534e\u76d6");
        }
        if ((mode != 3 && isJiangXing(dayBranch, branch) == 1) ||
            (mode != 1 && isJiangXing(yearBranch, branch) == 1)) {
            result.add("\u5c06\u661f");
        }
        if (isJinYu(dayStem, branch) == 1 || isJinYu(yearStem, branch) == 1) {
            result.add("\u91d1\u8206");
        }
        // Mode 3 tests the chart's day pillar and mode 4 tests its hour pillar; modes 1 and 2
        // never add this label.
        if ((mode == 3 && isJinShen(dayStem, dayBranch) == 1) ||
            (mode == 4 && isJinShen(hourStem, hourBranch) == 1)) {
            result.add("\u91d1\u795e");
        }
        // Mode 2 is the only mode that leaves out the month-branch checks for this label and the
        // next one.
        if (mode != 2 && isWuMo(monthBranch, branch) == 1) {
            result.add("\u4e94\u9b3c");
        }
        if (mode != 2 && isTianYiStar(monthBranch, branch) == 1) {
            result.add("\u5929\u533b");
        }
        if (isLuShen(dayStem, branch) == 1) {
            result.add("\u7984\u795e");
        }
        // Runs in every mode and depends only on the chart's month and day, never on the
        // candidate.
        if (isTianShe(monthBranch, dayStem, dayBranch) == 1) {
            result.add("\u5929\u8d66");
        }
        if (mode != 1 && isHongLuan(yearBranch, branch) == 1) {
            result.add("\u7ea2\u9e3e");
        }
        if (mode != 1 && isTianXi(yearBranch, branch) == 1) {
            result.add("\u5929\u559c");
        }
        if (isLiuXia(dayStem, branch) == 1) {
            result.add("\u6d41\u971e");
        }
        if (isHongYan(dayStem, branch) == 1) {
            result.add("\u7ea2\u8273");
        }
        if ((mode != 3 && isXuHaiPair(dayBranch, branch) == 1) ||
            (mode != 1 && isXuHaiPair(yearBranch, branch) == 1)) {
            result.add("\u5929\u7f57");
        }
        if ((mode != 3 && isChenHaiPair(dayBranch, branch) == 1) ||
            (mode != 1 && isChenHaiPair(yearBranch, branch) == 1)) {
            result.add("\u5730\u7f51");
        }
        if (isYangRenStar(dayStem, branch) == 1) {
            result.add("\u7f8a\u5203");
        }
        if (isFeiRen(dayStem, branch) == 1) {
            result.add("\u98de\u5203");
        }
        if (isXueRen(monthBranch, branch) == 1) {
            result.add("\u8840\u5203");
        }
        if (mode == 3 && isEightSpecialDay(dayStem, dayBranch) == 1) {
            result.add("\u516b\u4e13");
        }
        if (mode == 3 && isBaZhuan(dayStem, dayBranch) == 1) {
            result.add("\u4e5d\u4e11");
        }
        if (isJieShen(dayBranch, branch) == 1 || isJieShen(yearBranch, branch) == 1) {
            result.add("\u52ab\u715e");
        }
        if (isChouShen(yearBranch, branch) == 1) {
            result.add("\u707e\u715e");
        }
        // The includeFollowingMonth flag and the year stem's yang test decide, through their XOR,
        // which table isYuanChen uses.
        if (mode != 1 && isYuanChen(yearBranch, branch, includeFollowingMonth, isYangStem(yearStem)) == 1) {
            result.add("\u5143\u8fb0");
        }
        // The stem and branch strings are joined to look up a pillar in ganZhiCycle. If the joined
        // string is not in the cycle, isKongWang returns -1 and the label is not added.
        if ((mode != 3 && isKongWang(dayStem + dayBranch, branch) == 1) ||
            (mode != 1 && isKongWang(yearStem + yearBranch, branch) == 1)) {
            result.add("\u7a7a\u4ea1");
        }
        // Tests the chart's day branch in mode 3 and its hour branch in mode 4; monthPillar must
        // then be usable by isTongZi's length check.
        if ((mode == 3 && isTongZi(monthBranch, monthPillar, dayBranch) == 1) ||
            (mode == 4 && isTongZi(monthBranch, monthPillar, hourBranch) == 1)) {
            result.add("\u7ae5\u5b50");
        }
        if (mode != 1 && isKuSu(yearBranch, branch) == 1) {
            result.add("\u5b64\u8fb0");
        }
        if (mode != 1 && isGuChen(yearBranch, branch) == 1) {
            result.add("\u5be1\u5bbf");
        }
        if ((mode != 3 && isWangShen(dayBranch, branch) == 1) ||
            (mode != 1 && isWangShen(yearBranch, branch) == 1)) {
            result.add("\u4ea1\u795e");
        }
        if (mode == 3 && isShiEDaBai(dayStem, dayBranch) == 1) {
            result.add("\u5341\u6076\u5927\u8d25");
        }
        if (isTaoHua(dayBranch, branch) == 1 || isTaoHua(yearBranch, branch) == 1) {
            result.add("\u6843\u82b1");
        }
        if (mode == 3 && isBaiHu(dayStem, dayBranch) == 1) {
            result.add("\u5b64\u9e3e");
        }
        if (mode == 3 && isLookupStar(dayStem, dayBranch) == 1) {
            result.add("\u9634\u5dee\u9633\u9519");
        }
        if (mode == 3 && isSiFei(monthBranch, dayStem, dayBranch) == 1) {
            result.add("\u56db\u5e9f");
        }
        // These three offset checks compare the candidate branch with the year branch, at two
        // steps ahead, two steps back and three steps back; mode 1 turns all of them off.
        if (mode != 1 && matchStarByMode(yearBranch, branch, "shangmen") == 1) {
            result.add("\u4e27\u95e8");
        }
        if (mode != 1 && matchStarByMode(yearBranch, branch, "diaoke") == 1) {
            result.add("\u540a\u5ba2");
        }
        if (mode != 1 && matchStarByMode(yearBranch, branch, "pima") == 1) {
            result.add("\u62ab\u9ebb");
        }
        if (mode == 3 && isShiLing(dayStem, dayBranch) == 1) {
            result.add("\u5341\u7075");
        }

        // A fresh list owned by the caller; it may be empty when no check matches.
        return result;
    }

    /**
     * Reads the same eight-slot context as listDayStars but has no mode. Checks that depend only
     * on the chart's pillars run unconditionally, and the paired day/year checks mostly use the
     * year branch alone. flag plays the role of includeFollowingMonth, and pillars the role of
     * monthPillar for isTongZi.
     */
    public static ArrayList<String> listNightStars(
        String dayPillar, String[] context, boolean flag, String pillars) {
        ArrayList<String> result = new ArrayList<String>();
        String yearStem = context[0];
        String yearBranch = context[1];
        String monthStem = context[2];
        String monthBranch = context[3];
        String dayStem = context[4];
        String dayBranch = context[5];
        String hourStem = context[6];
        String hourBranch = context[7];
        // substring(1) throws on an empty dayPillar. The stem character is never read here, so the
        // month-virtue and study-hall style checks from listDayStars do not appear.
        String branch = dayPillar.substring(1);

        if (isTianGanNoble(dayStem, branch) == 1 || isTianGanNoble(yearStem, branch) == 1) {
            result.add("\u5929\u4e59");
        }
        if (isTaiJiNoble(dayStem, branch) == 1 || isTaiJiNoble(yearStem, branch) == 1) {
            result.add("\u592a\u6781");
        }
        if (isFuXing(yearStem, branch) == 1 || isFuXing(dayStem, branch) == 1) {
            result.add("\u798f\u661f");
        }
        if (isWenChang(dayStem, branch) == 1 || isWenChang(yearStem, branch) == 1) {
            result.add("\u6587\u660c");
        }
        // Without a mode gate, this and the other chart-only checks add their labels for every
        // candidate whenever the chart matches.
        if (isMoShen(dayStem, dayBranch) == 1) {
            result.add("\u9b41\u7f61");
        }
        if (isGuoYin(dayStem, branch) == 1 || isGuoYin(yearStem, branch) == 1) {
            result.add("\u56fd\u5370");
        }
        // Only the year branch is tested here, where listDayStars in modes 2 and 4 would also test
        // the day branch.
        if (isYiMa(yearBranch, branch) == 1) {
            result.add("\u9a7f\u9a6c");
        }
        if (isHuaGai(yearBranch, branch) == 1) {
            result.add("\u534e\u76d6");
        }
        if (isJiangXing(yearBranch, branch) == 1) {
            result.add("\u5c06\u661f");
        }
        if (isJinYu(dayStem, branch) == 1 || isJinYu(yearStem, branch) == 1) {
            result.add("\u91d1\u8206");
        }
        if (isJinShen(dayStem, dayBranch) == 1) {
            result.add("\u91d1\u795e");
        }
        if (isWuMo(monthBranch, branch) == 1) {
            result.add("\u4e94\u9b3c");
        }
        if (isTianYiStar(monthBranch, branch) == 1) {
            result.add("\u5929\u533b");
        }
        if (isLuShen(dayStem, branch) == 1) {
            result.add("\u7984\u795e");
        }
        if (isTianShe(monthBranch, dayStem, dayBranch) == 1) {
            result.add("\u5929\u8d66");
        }
        if (isHongLuan(yearBranch, branch) == 1) {
            result.add("\u7ea2\u9e3e");
        }
        if (isTianXi(yearBranch, branch) == 1) {
            result.add("\u5929\u559c");
        }
        if (isLiuXia(dayStem, branch) == 1) {
            result.add("\u6d41\u971e");
        }
        if (isHongYan(dayStem, branch) == 1) {
            result.add("\u7ea2\u8273");
        }
        if (isXuHaiPair(yearBranch, branch) == 1) {
            result.add("\u5929\u7f57");
        }
        if (isChenHaiPair(yearBranch, branch) == 1) {
            result.add("\u5730\u7f51");
        }
        if (isYangRenStar(dayStem, branch) == 1) {
            result.add("\u7f8a\u5203");
        }
        if (isFeiRen(dayStem, branch) == 1) {
            result.add("\u98de\u5203");
        }
        if (isXueRen(monthBranch, branch) == 1) {
            result.add("\u8840\u5203");
        }
        if (isEightSpecialDay(dayStem, dayBranch) == 1) {
            result.add("\u516b\u4e13");
        }
        if (isBaZhuan(dayStem, dayBranch) == 1) {
            result.add("\u4e5d\u4e11");
        }
        if (isJieShen(dayBranch, branch) == 1 || isJieShen(yearBranch, branch) == 1) {
            result.add("\u52ab\u715e");
        }
        if (isChouShen(yearBranch, branch) == 1) {
            result.add("\u707e\u715e");
        }
        // flag is passed straight through as isYuanChen's next-month argument.
        if (isYuanChen(yearBranch, branch, flag, isYangStem(yearStem)) == 1) {
            result.add("\u5143\u8fb0");
        }
        // Only the year pillar is used; a year stem and branch whose joined form is not in
        // ganZhiCycle yields -1, which adds no label.
        if (isKongWang(yearStem + yearBranch, branch) == 1) {
            result.add("\u7a7a\u4ea1");
        }
        // The day branch is always the one tested, together with the element taken from pillars.
        if (isTongZi(monthBranch, pillars, dayBranch) == 1) {
            result.add("\u7ae5\u5b50");
        }
        if (isKuSu(yearBranch, branch) == 1) {
            result.add("\u5b64\u8fb0");
        }
        if (isGuChen(yearBranch, branch) == 1) {
            result.add("\u5be1\u5bbf");
        }
        if (isWangShen(yearBranch, branch) == 1) {
            result.add("\u4ea1\u795e");
        }
        if (isShiEDaBai(dayStem, dayBranch) == 1) {
            result.add("\u5341\u6076\u5927\u8d25");
        }
        if (isTaoHua(dayBranch, branch) == 1 || isTaoHua(yearBranch, branch) == 1) {
            result.add("\u6843\u82b1");
        }
        if (isBaiHu(dayStem, dayBranch) == 1) {
            result.add("\u5b64\u9e3e");
        }
        if (isLookupStar(dayStem, dayBranch) == 1) {
            result.add("\u9634\u5dee\u9633\u9519");
        }
        if (isSiFei(monthBranch, dayStem, dayBranch) == 1) {
            result.add("\u56db\u5e9f");
        }
        if (matchStarByMode(yearBranch, branch, "shangmen") == 1) {
            result.add("\u4e27\u95e8");
        }
        if (matchStarByMode(yearBranch, branch, "diaoke") == 1) {
            result.add("\u540a\u5ba2");
        }
        if (matchStarByMode(yearBranch, branch, "pima") == 1) {
            result.add("\u62ab\u9ebb");
        }
        if (isShiLing(dayStem, dayBranch) == 1) {
            result.add("\u5341\u7075");
        }

        return result;
    }

    /**
     * Six stem keys each accept two branches six steps apart, positions {0, 6}, {1, 7}, {2, 8},
     * {3, 9}, {4, 10} and {5, 11}. Together these lists cover all twelve branches once. Both list
     * methods call it only with the chart's day pillar.
     */
    public static int isLookupStar(String tianGan, String diZhi) {
        HashMap<String, String[]> map = new HashMap<String, String[]>();
        map.put("\u4e19", new String[]{"\u5b50","\u5348"});
        map.put("\u4e01", new String[]{"\u4e11","\u672a"});
        map.put("\u620a", new String[]{"\u5bc5","\u7533"});
        map.put("\u8f9b", new String[]{"\u536f","\u9149"});
        map.put("\u58ec", new String[]{"\u8fb0","\u620c"});
        map.put("\u7678", new String[]{"\u5df3","\u4ea5"});
        String[] allowed = map.get(tianGan);
        // A stem with no entry gives a null array and returns 0.
        return (allowed != null && allowed.length > 0 && Arrays.asList(allowed).contains(diZhi)) ? 1 : 0;
    }
}
