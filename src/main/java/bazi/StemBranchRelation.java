/*
 * Holds static lookup tables for the ten heavenly stems, the twelve earthly branches, the
 * sixty-pillar nayin cycle and the five-element production cycle, all filled once in the static
 * initializer. Pure functions classify a pair of stems, branches or pillars by querying those
 * tables. Each classifier validates its input, tests the named relations in a fixed order where
 * the first hit wins, and only then compares elements through isGenerating and isOvercoming. The
 * maps are raw HashMaps of String to String, and every caller shares the same instances.
 */
package bazi;

import com.galbetia.wnl.astrology.ui.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class StemBranchRelation {

    /**
     * Holds the ten stems in cycle order; the relation methods use it only for membership checks,
     * so input outside it is rejected before any map lookup.
     */
    public static final ArrayList heavenlyStems;
    public static final HashMap stemElements;
    public static final HashMap stemCombinations;
    /**
     * Holds only four symmetric pairs, so 戊 and 己 have no entry; get returns null for them, and
     * equals on null never matches.
     */
    public static final HashMap stemClashes;

    public static final ArrayList earthlyBranches;
    public static final HashMap branchElements;
    public static final HashMap branchSixCombinations;
    public static final ArrayList triHarmonies;
    /**
     * Holds six pairs that cover all twelve branches, each branch paired with the one six places
     * away in earthlyBranches, e.g. 子 (index 0) with 午 (index 6).
     */
    public static final HashMap branchClashes;
    public static final HashMap branchHarms;
    public static final HashMap branchPunishments;
    public static final HashMap branchBreaks;

    /**
     * Maps each of the sixty pillars, written stem then branch such as "甲子", to its nayin name; it
     * is filled only through putNayin.
     */
    public static final HashMap nayinByPillar;
    /**
     * Keyed by both pillar and nayin name, so pillarElementRelation accepts either form; "甲子" and
     * "海中金" both give "金".
     */
    public static final HashMap pillarElements;
    /**
     * Maps each element to the one it produces, forming the cycle 木→火→土→金→水→木; isGenerating reads
     * it in both directions.
     */
    public static final HashMap elementProduction;

    static
    {
        heavenlyStems = new ArrayList();
        String[] stems = new String[]{"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
        for( int i = 0; i < stems.length; i++ )
            heavenlyStems.add( stems[ i ] );

        stemElements = new HashMap();
        stemElements.put( "甲", "木" );
        stemElements.put( "乙", "木" );
        stemElements.put( "丙", "火" );
        stemElements.put( "丁", "火" );
        stemElements.put( "戊", "土" );
        stemElements.put( "己", "土" );
        stemElements.put( "庚", "金" );
        stemElements.put( "辛", "金" );
        stemCombinations = UiHelper.putTwoEntries( stemElements, "壬", "水", "癸", "水" );
        putSymmetric( stemCombinations, "甲", "己" );
        putSymmetric( stemCombinations, "乙", "庚" );
        putSymmetric( stemCombinations, "丙", "辛" );
        putSymmetric( stemCombinations, "丁", "壬" );
        putSymmetric( stemCombinations, "戊", "癸" );

        stemClashes = new HashMap();
        putSymmetric( stemClashes, "甲", "庚" );
        putSymmetric( stemClashes, "乙", "辛" );
        putSymmetric( stemClashes, "丙", "壬" );
        putSymmetric( stemClashes, "丁", "癸" );

        earthlyBranches = new ArrayList();
        String[] branchNames = new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
        for( int i = 0; i < branchNames.length; i++ )
            earthlyBranches.add( branchNames[ i ] );

        branchElements = new HashMap();
        branchElements.put( "寅", "木" );
        branchElements.put( "卯", "木" );
        branchElements.put( "巳", "火" );
        branchElements.put( "午", "火" );
        branchElements.put( "申", "金" );
        branchElements.put( "酉", "金" );
        branchElements.put( "亥", "水" );
        branchElements.put( "子", "水" );
        branchElements.put( "辰", "土" );
        branchElements.put( "戌", "土" );
        branchSixCombinations = UiHelper.putTwoEntries( branchElements, "丑", "土", "未", "土" );
        putSymmetric( branchSixCombinations, "子", "丑" );
        putSymmetric( branchSixCombinations, "寅", "亥" );
        putSymmetric( branchSixCombinations, "卯", "戌" );
        putSymmetric( branchSixCombinations, "辰", "酉" );
        putSymmetric( branchSixCombinations, "巳", "申" );
        putSymmetric( branchSixCombinations, "午", "未" );

        // Each set is a group of three branches; branchRelation reports "三合" when two distinct
        // inputs fall in the same set, so a partial group such as 子 with 辰 already counts.
        triHarmonies = new ArrayList();
        triHarmonies.add( setOf( "申", "子", "辰" ) );
        triHarmonies.add( setOf( "亥", "卯", "未" ) );
        triHarmonies.add( setOf( "寅", "午", "戌" ) );
        triHarmonies.add( setOf( "巳", "酉", "丑" ) );

        branchClashes = new HashMap();
        putSymmetric( branchClashes, "子", "午" );
        putSymmetric( branchClashes, "丑", "未" );
        putSymmetric( branchClashes, "寅", "申" );
        putSymmetric( branchClashes, "卯", "酉" );
        putSymmetric( branchClashes, "辰", "戌" );
        putSymmetric( branchClashes, "巳", "亥" );

        branchHarms = new HashMap();
        putSymmetric( branchHarms, "子", "未" );
        putSymmetric( branchHarms, "丑", "午" );
        putSymmetric( branchHarms, "寅", "巳" );
        putSymmetric( branchHarms, "卯", "辰" );
        putSymmetric( branchHarms, "申", "亥" );
        putSymmetric( branchHarms, "酉", "戌" );

        branchPunishments = new HashMap();
        putSymmetric( branchPunishments, "子", "卯" );
        // Self-punishment is stored as a branch mapped to itself, which the punishment test in
        // branchRelation matches only when both inputs are that same branch.
        branchPunishments.put( "辰", "辰" );
        branchPunishments.put( "午", "午" );
        branchBreaks = UiHelper.putTwoEntries( branchPunishments, "酉", "酉", "亥", "亥" );
        putSymmetric( branchBreaks, "子", "酉" );
        putSymmetric( branchBreaks, "卯", "午" );
        putSymmetric( branchBreaks, "辰", "丑" );
        putSymmetric( branchBreaks, "未", "戌" );
        putSymmetric( branchBreaks, "寅", "亥" );
        putSymmetric( branchBreaks, "巳", "申" );

        nayinByPillar = new HashMap();
        pillarElements = new HashMap();

        // 60甲子纳音表
        putNayin( "甲子", "海中金", "金" ); putNayin( "乙丑", "海中金", "金" );
        putNayin( "丙寅", "炉中火", "火" ); putNayin( "丁卯", "炉中火", "火" );
        putNayin( "戊辰", "大林木", "木" ); putNayin( "己巳", "大林木", "木" );
        putNayin( "庚午", "路旁土", "土" ); putNayin( "辛未", "路旁土", "土" );
        putNayin( "壬申", "剑锋金", "金" ); putNayin( "癸酉", "剑锋金", "金" );
        putNayin( "甲戌", "山头火", "火" ); putNayin( "乙亥", "山头火", "火" );
        putNayin( "丙子", "涧下水", "水" ); putNayin( "丁丑", "涧下水", "水" );
        putNayin( "戊寅", "城头土", "土" ); putNayin( "己卯", "城头土", "土" );
        putNayin( "庚辰", "白蜡金", "金" ); putNayin( "辛巳", "白蜡金", "金" );
        putNayin( "壬午", "杨柳木", "木" ); putNayin( "癸未", "杨柳木", "木" );
        putNayin( "甲申", "泉中水", "水" ); putNayin( "乙酉", "泉中水", "水" );
        putNayin( "丙戌", "屋上土", "土" ); putNayin( "丁亥", "屋上土", "土" );
        putNayin( "戊子", "霹雳火", "火" ); putNayin( "己丑", "霹雳火", "火" );
        putNayin( "庚寅", "松柏木", "木" ); putNayin( "辛卯", "松柏木", "木" );
        putNayin( "壬辰", "长流水", "水" ); putNayin( "癸巳", "长流水", "水" );
        putNayin( "甲午", "沙中金", "金" ); putNayin( "乙未", "沙中金", "金" );
        putNayin( "丙申", "山下火", "火" ); putNayin( "丁酉", "山下火", "火" );
        putNayin( "戊戌", "平地木", "木" ); putNayin( "己亥", "平地木", "木" );
        putNayin( "庚子", "壁上土", "土" ); putNayin( "辛丑", "壁上土", "土" );
        putNayin( "壬寅", "金箔金", "金" ); putNayin( "癸卯", "金箔金", "金" );
        putNayin( "甲辰", "覆灯火", "火" ); putNayin( "乙巳", "覆灯火", "火" );
        putNayin( "丙午", "天河水", "水" ); putNayin( "丁未", "天河水", "水" );
        putNayin( "戊申", "大驿土", "土" ); putNayin( "己酉", "大驿土", "土" );
        putNayin( "庚戌", "钗钏金", "金" ); putNayin( "辛亥", "钗钏金", "金" );
        putNayin( "壬子", "桑柘木", "木" ); putNayin( "癸丑", "桑柘木", "木" );
        putNayin( "甲寅", "大溪水", "水" ); putNayin( "乙卯", "大溪水", "水" );
        putNayin( "丙辰", "沙中土", "土" ); putNayin( "丁巳", "沙中土", "土" );
        putNayin( "戊午", "天上火", "火" ); putNayin( "己未", "天上火", "火" );
        putNayin( "庚申", "石榴木", "木" ); putNayin( "辛酉", "石榴木", "木" );
        putNayin( "壬戌", "大海水", "水" ); putNayin( "癸亥", "大海水", "水" );

        elementProduction = new HashMap();
        elementProduction.put( "木", "火" );
        elementProduction.put( "火", "土" );
        elementProduction.put( "土", "金" );
        elementProduction.put( "金", "水" );
        elementProduction.put( "水", "木" );
    }

    /**
     * Each nayin name is shared by two consecutive pillars, so the second call rewrites the
     * nayin's element entry with the same value; passing a pillar twice replaces its earlier
     * entry.
     */
    public static void putNayin(String pillar, String nayin, String element) {
        nayinByPillar.put( pillar, nayin );
        pillarElements.put( pillar, element );
        pillarElements.put( nayin, element );
    }

    /**
     * Duplicate arguments collapse into one element because the result is a HashSet; with no
     * arguments the set is empty.
     */
    public static HashSet setOf(String... items) {
        HashSet result = new HashSet();
        for( String item : items ) {
            result.add( item );
        }
        return result;
    }

    /**
     * Returns the first match in the order clash, six-combination, punishment, harm, break,
     * three-harmony, then element comparison. Because clash is tested first, 寅 with 申 and 丑 with 未
     * give "相冲" even though they also appear in the punishment list. Example: 子 and 辰 match none
     * of the paired maps but share the set 申子辰, so the result is "三合".
     */
    public static String branchRelation(String branch1, String branch2) {
        // A null, a multi-character string or anything outside the twelve branches returns "输入无效"
        // rather than throwing.
        if( branch1 == null || branch2 == null || !earthlyBranches.contains( branch1 ) || !earthlyBranches.contains( branch2 ) )
            return "输入无效";

        // 六冲
        if( branch2.equals( branchClashes.get( branch1 ) ) )
            return "相冲";

        // 六合
        if( branch2.equals( branchSixCombinations.get( branch1 ) ) )
            return "六合";

        // 相刑
        if( branch2.equals( branchPunishments.get( branch1 ) ) )
            return "相刑";
        // Dot separators keep neighbouring pairs apart, so contains matches only a listed
        // two-character pair and not a span such as "巳巳" that would appear if the pairs were run
        // together. Both orders of each pair are listed, so argument order does not matter.
        String branches = "寅巳.巳寅.巳申.申巳.申寅.寅申.丑戌.戌丑.戌未.未戌.未丑.丑未";
        if( branches.contains( branch1 + branch2 ) )
            return "相刑";

        // 相害
        if( branch2.equals( branchHarms.get( branch1 ) ) )
            return "相害";

        // 相破
        if( branch2.equals( branchBreaks.get( branch1 ) ) )
            return "相破";

        // 三合
        for( Set trio : (ArrayList<Set>) triHarmonies ) {
            // The inequality stops a branch paired with itself from matching its own set.
            if( !branch1.equals( branch2 ) && trio.contains( branch1 ) && trio.contains( branch2 ) )
                return "三合";
        }

        // Identical branches that hit none of the maps above are reported as "正常" rather than
        // "比和".
        if( branch1.equals( branch2 ) )
            return "正常";
        String elem1 = ( String ) branchElements.get( branch1 );
        String elem2 = ( String ) branchElements.get( branch2 );
        // Any two different elements among the five are either adjacent in the production cycle or
        // one of the five overcoming pairs, so "正常" here arises only for an element string outside
        // those five.
        return elem1.equals( elem2 ) ? "比和" : ( isGenerating( elem1, elem2 ) ? "相生" : ( isOvercoming( elem1, elem2 ) ? "相克" : "正常" ) );
    }

    /**
     * Example: "甲子" maps to 金 and "丙寅" to 火; {火, 金} is an overcoming pair, so the result is "相克".
     * A name absent from pillarElements gives "输入无效".
     */
    public static String pillarElementRelation(String pillar1, String pillar2) {
        String elem1 = ( String ) pillarElements.get( pillar1 );
        String elem2 = ( String ) pillarElements.get( pillar2 );
        if( elem1 == null || elem2 == null )
            return "输入无效";
        if( elem1.equals( elem2 ) )
            return "比和";
        return isGenerating( elem1, elem2 ) ? "相生" : ( isOvercoming( elem1, elem2 ) ? "相克" : "正常" );
    }

    /**
     * Tests combination before clash and then compares elements; the same stem twice gives "比和".
     * Example: 甲 with 庚 is not 甲's combination partner but is its stemClashes entry, so the result
     * is "相冲".
     */
    public static String stemRelation(String stem1, String stem2) {
        if( stem1 == null || stem2 == null || !heavenlyStems.contains( stem1 ) || !heavenlyStems.contains( stem2 ) )
            return "输入无效";
        if( stem2.equals( stemCombinations.get( stem1 ) ) )
            return "相合";
        if( stem2.equals( stemClashes.get( stem1 ) ) )
            return "相冲";

        String elem1 = (String) stemElements.get( stem1 );
        String elem2 = (String) stemElements.get( stem2 );
        if(stem1.equals( stem2 ) || elem1.equals( elem2 )) return "比和";
        return isGenerating( elem1, elem2 ) ? "相生" : ( isOvercoming( elem1, elem2 ) ? "相克" : "正常" );
    }

    /**
     * Each listed pair is checked in both orders, so 木 against 土 and 土 against 木 both return true.
     * A null elem2 returns false, but elem1 is dereferenced directly, so it must be non-null.
     */
    public static boolean isOvercoming(String elem1, String elem2) {
        if( elem2 == null )
            return false;
        String[][] pairs = new String[][]{{"木", "土"}, {"土", "水"}, {"水", "火"}, {"火", "金"}, {"金", "木"}};
        for( String[] pair : pairs ) {
            if( (elem1.equals(pair[0]) && elem2.equals(pair[1])) ||
                    (elem2.equals(pair[0]) && elem1.equals(pair[1])) )
                return true;
        }
        return false;
    }

    public static boolean isGenerating(String elem1, String elem2) {
        // Also symmetric: true when either element produces the other, e.g. 水 and 木 in either
        // order, since elementProduction maps 水 to 木.
        return elem2 != null && (elem2.equals( elementProduction.get( elem1 ) ) || elem1.equals( elementProduction.get( elem2 ) ));
    }

    /**
     * Stores the pair in both directions; a key already present is replaced, so each key keeps
     * only its latest partner.
     */
    public static void putSymmetric(HashMap map, String key, String value) {
        map.put( key, value );
        map.put( value, key );
    }
}
