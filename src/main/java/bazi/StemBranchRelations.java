/*
 * Holds fixed lookup tables linking the ten stems, the twelve branches and the five elements, all
 * filled once in the static block, and classifies how a branch relates to a stem. describeRelation
 * reads stemElements, branchElements, elementProduces, branchStemPairs and elementOvercomes. The
 * other tables, including the punishment lists built by addPunishment, are exposed as public
 * fields.
 */
package bazi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.RelationResult;

public abstract class StemBranchRelations {

    public final static HashMap stemElements = new HashMap();
    public final static HashMap branchElements = new HashMap();
    /**
     * Maps each stem to the one two places later in the order entered below, wrapping 壬 to 甲 and 癸
     * to 乙. The target always has the element that the source's element produces.
     */
    public final static HashMap stemProduces = new HashMap();
    public final static HashMap elementProduces = new HashMap();
    public final static HashMap elementOvercomes = new HashMap();
    /**
     * Each value holds the two stems of the element that the branch's element produces, e.g. 寅
     * (wood) gives 丙丁 (fire). describeRelation tests a stem against this string with
     * String.contains.
     */
    public final static HashMap branchStemPairs = new HashMap();
    /**
     * This table, stemCombinations and branchClashes are each entered in both directions, so
     * either member of a pair looks up the other. Stem partners sit five places apart, and clash
     * partners six places apart in the 子 to 亥 order.
     */
    public final static HashMap branchHarmonies = new HashMap();
    public final static HashMap stemCombinations = new HashMap();
    public final static HashMap branchClashes = new HashMap();
    /**
     * Not symmetric: 寅→巳→申→寅 and 丑→未→戌→丑 form cycles, 子 and 卯 point at each other, and 辰, 午, 酉 and
     * 亥 map to themselves.
     */
    public final static HashMap branchHarms = new HashMap();
    public final static HashMap branchPunishments = new HashMap();

    static {
        elementProduces.put(FiveElement.WOOD, FiveElement.FIRE);
        elementProduces.put(FiveElement.FIRE, FiveElement.EARTH);
        elementProduces.put(FiveElement.EARTH, FiveElement.METAL);
        elementProduces.put(FiveElement.METAL, FiveElement.WATER);
        elementProduces.put(FiveElement.WATER, FiveElement.WOOD);

        elementOvercomes.put(FiveElement.WOOD, FiveElement.EARTH);
        elementOvercomes.put(FiveElement.EARTH, FiveElement.WATER);
        elementOvercomes.put(FiveElement.WATER, FiveElement.FIRE);
        elementOvercomes.put(FiveElement.FIRE, FiveElement.METAL);
        elementOvercomes.put(FiveElement.METAL, FiveElement.WOOD);


        stemElements.put("甲", FiveElement.WOOD);
        stemElements.put("乙", FiveElement.WOOD);
        stemElements.put("丙", FiveElement.FIRE);
        stemElements.put("丁", FiveElement.FIRE);
        stemElements.put("戊", FiveElement.EARTH);
        stemElements.put("己", FiveElement.EARTH);
        stemElements.put("庚", FiveElement.METAL);
        stemElements.put("辛", FiveElement.METAL);
        stemElements.put("壬", FiveElement.WATER);
        stemElements.put("癸", FiveElement.WATER);


        branchElements.put("子", FiveElement.WATER);
        branchElements.put("丑", FiveElement.EARTH);
        branchElements.put("寅", FiveElement.WOOD);
        branchElements.put("卯", FiveElement.WOOD);
        branchElements.put("辰", FiveElement.EARTH);
        branchElements.put("巳", FiveElement.FIRE);
        branchElements.put("午", FiveElement.FIRE);
        branchElements.put("未", FiveElement.EARTH);
        branchElements.put("申", FiveElement.METAL);
        branchElements.put("酉", FiveElement.METAL);
        branchElements.put("戌", FiveElement.EARTH);
        branchElements.put("亥", FiveElement.WATER);


        stemProduces.put("甲", "丙");
        stemProduces.put("乙", "丁");
        stemProduces.put("丙", "戊");
        stemProduces.put("丁", "己");
        stemProduces.put("戊", "庚");
        stemProduces.put("己", "辛");
        stemProduces.put("庚", "壬");
        stemProduces.put("辛", "癸");
        stemProduces.put("壬", "甲");
        stemProduces.put("癸", "乙");

        branchStemPairs.put("寅", "丙丁");
        branchStemPairs.put("卯", "丙丁");
        branchStemPairs.put("巳", "戊己");
        branchStemPairs.put("午", "戊己");
        branchStemPairs.put("丑", "庚辛");
        branchStemPairs.put("辰", "庚辛");
        branchStemPairs.put("未", "庚辛");
        branchStemPairs.put("戌", "庚辛");
        branchStemPairs.put("申", "壬癸");
        branchStemPairs.put("酉", "壬癸");
        branchStemPairs.put("子", "甲乙");
        branchStemPairs.put("亥", "甲乙");

        branchHarmonies.put("子", "丑");
        branchHarmonies.put("丑", "子");
        branchHarmonies.put("寅", "亥");
        branchHarmonies.put("亥", "寅");
        branchHarmonies.put("卯", "戌");
        branchHarmonies.put("戌", "卯");
        branchHarmonies.put("辰", "酉");
        branchHarmonies.put("酉", "辰");
        branchHarmonies.put("巳", "申");
        branchHarmonies.put("申", "巳");
        branchHarmonies.put("午", "未");
        branchHarmonies.put("未", "午");


        stemCombinations.put("甲", "己");
        stemCombinations.put("己", "甲");
        stemCombinations.put("乙", "庚");
        stemCombinations.put("庚", "乙");
        stemCombinations.put("丙", "辛");
        stemCombinations.put("辛", "丙");
        stemCombinations.put("丁", "壬");
        stemCombinations.put("壬", "丁");
        stemCombinations.put("戊", "癸");
        stemCombinations.put("癸", "戊");

        branchClashes.put("子", "午");
        branchClashes.put("午", "子");
        branchClashes.put("丑", "未");
        branchClashes.put("未", "丑");
        branchClashes.put("寅", "申");
        branchClashes.put("申", "寅");
        branchClashes.put("卯", "酉");
        branchClashes.put("酉", "卯");
        branchClashes.put("辰", "戌");
        branchClashes.put("戌", "辰");
        branchClashes.put("巳", "亥");
        branchClashes.put("亥", "巳");

        branchHarms.put("子", "卯");
        branchHarms.put("卯", "子");
        branchHarms.put("寅", "巳");
        branchHarms.put("巳", "申");
        branchHarms.put("申", "寅");
        branchHarms.put("丑", "未");
        branchHarms.put("未", "戌");
        branchHarms.put("戌", "丑");
        branchHarms.put("辰", "辰");
        branchHarms.put("午", "午");
        branchHarms.put("酉", "酉");
        branchHarms.put("亥", "亥");

        // The entries form four groups of three: {午,戌,寅}, {巳,酉,丑}, {亥,卯,未} and {申,子,辰}. Each
        // member is added with the other two, so every list ends with exactly two entries.
        addPunishment("午", "戌");
        addPunishment("午", "寅");
        addPunishment("戌", "午");
        addPunishment("戌", "寅");
        addPunishment("寅", "午");
        addPunishment("寅", "戌");
        addPunishment("巳", "酉");
        addPunishment("巳", "丑");
        addPunishment("酉", "巳");
        addPunishment("酉", "丑");
        addPunishment("丑", "巳");
        addPunishment("丑", "酉");
        addPunishment("亥", "卯");
        addPunishment("亥", "未");
        addPunishment("卯", "亥");
        addPunishment("卯", "未");
        addPunishment("未", "亥");
        addPunishment("未", "卯");
        addPunishment("申", "子");
        addPunishment("申", "辰");
        addPunishment("子", "申");
        addPunishment("子", "辰");
        addPunishment("辰", "申");
        addPunishment("辰", "子");
    }

    /**
     * Creates a branch's ArrayList on its first call and appends on later calls. Nothing filters
     * repeats, so adding the same pair twice stores it twice.
     */
    public static void addPunishment(String branch1, String branch2) {
        if (!branchPunishments.containsKey(branch1)) {
            branchPunishments.put(branch1, new ArrayList<String>());
        }
        List list = (List) branchPunishments.get(branch1);
        list.add(branch2);
    }

    // The first argument is an earthly branch, the second a heavenly stem
    public static RelationResult describeRelation(String month_stem, String day_stem) {
        // Despite the parameter names, month_stem is looked up as a branch and day_stem as a stem.
        // An unknown character yields a null element, which fails every test below that needs both
        // elements.
        FiveElement day_ele = (FiveElement) stemElements.get(day_stem);
        FiveElement month_ele = (FiveElement) branchElements.get(month_stem);

        // Equal elements return the mutual-support result at once. For two distinct known elements
        // exactly one of the four tests below holds, since the producing and overcoming cycles
        // together cover all ten element pairs. So the no-relation text comes back only when an
        // input is missing from the tables.
        if (day_ele == null || month_ele == null || day_ele != month_ele) {
            FiveElement produced = (FiveElement) elementProduces.get((day_ele));
            // Branch-produces-stem is checked first through branchStemPairs, which agrees with
            // elementProduces for any known stem. E.g. ("寅","丙") returns "寅生丙\n相生", true, 3.
            String producedStems = (String) branchStemPairs.get(month_stem);
            if (producedStems != null && producedStems.contains(day_stem)) {
                return new RelationResult(month_stem + "生" + day_stem + "\n相生", true, 3);
            } else if (day_ele != null && month_ele != null && produced == month_ele) {
                return new RelationResult(day_stem + "生" + month_stem + "\n相生", true, 3);
            } else {
                HashMap overcomes = elementOvercomes;
                // Overcoming results carry false, e.g. ("申","甲"): metal overcomes wood, giving
                // "申克甲\n相克".
                if (day_ele != null && month_ele != null && overcomes.get(month_ele) == day_ele) {
                    return new RelationResult(month_stem + "克" + day_stem + "\n相克", false, 3);
                } else {
                    return day_ele != null && month_ele != null && overcomes.get(day_ele) == month_ele ? new RelationResult(day_stem + "克" + month_stem + "\n相克", false, 3) : new RelationResult(month_stem + "与" + day_stem + "\n无特殊关系", false, 3);
                }
            }
        } else {
            // Every return in this method passes 3 as its last argument.
            return new RelationResult(day_stem + "与" + month_stem + "\n相助", true, 3);
        }
    }

}
