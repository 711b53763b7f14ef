/*
 * Builds the stem and branch lookup tables once, in the static block, and provides static checks
 * that read them. The tables map each stem to its element, each branch to its element, each branch
 * to up to three hidden stems, each day stem to a row of ten gods (one per stem), each day stem to
 * its 禄, 刃 and 绝 branches, and each "element+旺" key to a list of branches. rateStrength combines
 * several of these tables into one score and a five-level label. getTenGod is the lookup that the
 * other checks share. Every table is a public map whose contents can be changed, so any later
 * write changes every result that reads it.
 */
package bazi;

import util.Common;
import com.galbetia.wnl.astrology.ui.UiHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Never instantiated; every member is static and the tables are filled once, when the class loads.
 */
public abstract class BaziRules {
	/**
	 * Maps a stem character to its element character; values are raw HashMap entries, so readers
	 * cast them to String.
	 */
	public static final HashMap stemElement;
	/**
	 * This is the map the helper call returns, not one made with new here; the twelve branches 子
	 * to 亥 are put into it below.
	 */
	public static final HashMap branchElement;
	/**
	 * Each key is an element character followed by 旺. rateStrength builds that key from the day
	 * stem's element. A branch can sit in two lists, such as 辰 under both 木旺 and 土旺.
	 */
	public static final HashMap elementBranches;
	/**
	 * Maps a branch to a fixed three-slot array; a branch with fewer hidden stems pads the array
	 * with null, so readers must skip null slots.
	 */
	public static final HashMap hiddenStems;
	/**
	 * Maps a day stem to a row that maps every stem to its ten-god name; this class reads it only
	 * through getTenGod.
	 */
	public static final HashMap tenGodTable;
	/**
	 * Maps a day stem to a row keyed 禄, 刃 and 绝, each giving a branch character.
	 */
	public static final HashMap lushenBranches;

	static {
		stemElement = new HashMap();
		stemElement.put("\u7532", "\u6728"); //甲
		stemElement.put("\u4e59", "\u6728"); //乙
		stemElement.put("\u4e19", "\u706b"); //丙
		stemElement.put("\u4e01", "\u706b"); //丁
		stemElement.put("\u620a", "\u571f"); //戊
		stemElement.put("\u5df1", "\u571f"); //己
		stemElement.put("\u5e9a", "\u91d1"); //庚
		stemElement.put("\u8f9b", "\u91d1"); //辛

		// adds 壬 and 癸 to the stem table and returns the new branch table
		branchElement = UiHelper.putTwoEntries(stemElement, "\u58ec", "\u6c34", "\u7678", "\u6c34");
		branchElement.put("\u5b50", "\u6c34"); //子
		branchElement.put("\u4e11", "\u571f"); //丑
		branchElement.put("\u5bc5", "\u6728"); //寅
		branchElement.put("\u536f", "\u6728"); //卯
		branchElement.put("\u8fb0", "\u571f"); //辰
		branchElement.put("\u5df3", "\u706b"); //巳
		branchElement.put("\u5348", "\u706b"); //午
		branchElement.put("\u672a", "\u571f"); //未
		branchElement.put("\u7533", "\u91d1"); //申
		branchElement.put("\u9149", "\u91d1"); //酉
		branchElement.put("\u620c", "\u571f"); //戌
		branchElement.put("\u4ea5", "\u6c34"); //亥

		hiddenStems = new HashMap();
		hiddenStems.put("\u5b50", new String[]{"\u7678", null, null});
		hiddenStems.put("\u4e11", new String[]{"\u5df1", "\u7678", "\u8f9b"});
		hiddenStems.put("\u5bc5", new String[]{"\u7532", "\u4e19", "\u620a"});
		hiddenStems.put("\u536f", new String[]{"\u4e59", null, null});
		hiddenStems.put("\u8fb0", new String[]{"\u620a", "\u4e59", "\u7678"});
		hiddenStems.put("\u5df3", new String[]{"\u4e19", "\u5e9a", "\u620a"});
		hiddenStems.put("\u5348", new String[]{"\u4e01", "\u5df1", null});
		hiddenStems.put("\u672a", new String[]{"\u5df1", "\u4e01", "\u4e59"});
		hiddenStems.put("\u7533", new String[]{"\u5e9a", "\u58ec", "\u620a"});
		hiddenStems.put("\u9149", new String[]{"\u8f9b", null, null});
		hiddenStems.put("\u620c", new String[]{"\u620a", "\u8f9b", "\u4e01"});
		hiddenStems.put("\u4ea5", new String[]{"\u58ec", "\u7532", null});

		tenGodTable = new HashMap();
		HashMap tenGodRow0 = Common.pairsToMap("\u7532", "\u6bd4\u80a9", "\u4e59", "\u52ab\u8d22"); //甲 -> 比肩, 乙 -> 劫财
		tenGodRow0.put("\u4e19", "\u98df\u795e"); //丙
		tenGodRow0.put("\u4e01", "\u4f24\u5b98"); //丁
		tenGodRow0.put("\u620a", "\u504f\u8d22"); //戊
		tenGodRow0.put("\u5df1", "\u6b63\u8d22"); //己
		tenGodRow0.put("\u5e9a", "\u4e03\u6740"); //庚
		tenGodRow0.put("\u8f9b", "\u6b63\u5b98"); //辛
		tenGodRow0.put("\u58ec", "\u504f\u5370"); //壬
		tenGodRow0.put("\u7678", "\u6b63\u5370"); //癸
		HashMap row0 = UiHelper.putNestedEntry(tenGodTable, "\u7532", tenGodRow0, "\u7532", "\u52ab\u8d22"); //甲数据, 甲 -> 劫财

		// Each later row starts as the map that putNestedEntry returns, which already has the 甲
		// entry passed to that call. The puts after it fill 乙 to 癸, nine entries per row.
		HashMap tenGodRow1 = row0;
		tenGodRow1.put("\u4e59", "\u6bd4\u80a9");
		tenGodRow1.put("\u4e19", "\u4f24\u5b98");
		tenGodRow1.put("\u4e01", "\u98df\u795e");
		tenGodRow1.put("\u620a", "\u6b63\u8d22");
		tenGodRow1.put("\u5df1", "\u504f\u8d22");
		tenGodRow1.put("\u5e9a", "\u6b63\u5b98");
		tenGodRow1.put("\u8f9b", "\u4e03\u6740");
		tenGodRow1.put("\u58ec", "\u6b63\u5370");
		tenGodRow1.put("\u7678", "\u504f\u5370");
		HashMap row1 = UiHelper.putNestedEntry(tenGodTable, "\u4e59", tenGodRow1, "\u7532", "\u504f\u5370"); //乙数据, 甲 -> 偏印

		HashMap tenGodRow2 = row1;
		tenGodRow2.put("\u4e59", "\u6b63\u5370");
		tenGodRow2.put("\u4e19", "\u6bd4\u80a9");
		tenGodRow2.put("\u4e01", "\u52ab\u8d22");
		tenGodRow2.put("\u620a", "\u98df\u795e");
		tenGodRow2.put("\u5df1", "\u4f24\u5b98");
		tenGodRow2.put("\u5e9a", "\u504f\u8d22");
		tenGodRow2.put("\u8f9b", "\u6b63\u8d22");
		tenGodRow2.put("\u58ec", "\u4e03\u6740");
		tenGodRow2.put("\u7678", "\u6b63\u5b98");
		HashMap row2 = UiHelper.putNestedEntry(tenGodTable, "\u4e19", tenGodRow2, "\u7532", "\u6b63\u5370"); //丙数据, 甲 -> 正印

		HashMap tenGodRow3 = row2;
		tenGodRow3.put("\u4e59", "\u504f\u5370");
		tenGodRow3.put("\u4e19", "\u52ab\u8d22");
		tenGodRow3.put("\u4e01", "\u6bd4\u80a9");
		tenGodRow3.put("\u620a", "\u4f24\u5b98");
		tenGodRow3.put("\u5df1", "\u98df\u795e");
		tenGodRow3.put("\u5e9a", "\u6b63\u8d22");
		tenGodRow3.put("\u8f9b", "\u504f\u8d22");
		tenGodRow3.put("\u58ec", "\u6b63\u5b98");
		tenGodRow3.put("\u7678", "\u4e03\u6740");
		HashMap row3 = UiHelper.putNestedEntry(tenGodTable, "\u4e01", tenGodRow3, "\u7532", "\u4e03\u6740"); //丁数据, 甲 -> 七杀

		HashMap tenGodRow4 = row3;
		tenGodRow4.put("\u4e59", "\u6b63\u5b98");
		tenGodRow4.put("\u4e19", "\u504f\u5370");
		tenGodRow4.put("\u4e01", "\u6b63\u5370");
		tenGodRow4.put("\u620a", "\u6bd4\u80a9");
		tenGodRow4.put("\u5df1", "\u52ab\u8d22");
		tenGodRow4.put("\u5e9a", "\u98df\u795e");
		tenGodRow4.put("\u8f9b", "\u4f24\u5b98");
		tenGodRow4.put("\u58ec", "\u504f\u8d22");
		tenGodRow4.put("\u7678", "\u6b63\u8d22");
		HashMap row4 = UiHelper.putNestedEntry(tenGodTable, "\u620a", tenGodRow4, "\u7532", "\u6b63\u5b98"); //戊数据, 甲 -> 正官

		HashMap tenGodRow5 = row4;
		tenGodRow5.put("\u4e59", "\u4e03\u6740");
		tenGodRow5.put("\u4e19", "\u6b63\u5370");
		tenGodRow5.put("\u4e01", "\u504f\u5370");
		tenGodRow5.put("\u620a", "\u52ab\u8d22");
		tenGodRow5.put("\u5df1", "\u6bd4\u80a9");
		tenGodRow5.put("\u5e9a", "\u4f24\u5b98");
		tenGodRow5.put("\u8f9b", "\u98df\u795e");
		tenGodRow5.put("\u58ec", "\u6b63\u8d22");
		tenGodRow5.put("\u7678", "\u504f\u8d22");
		HashMap row5 = UiHelper.putNestedEntry(tenGodTable, "\u5df1", tenGodRow5, "\u7532", "\u504f\u8d22"); //己数据, 甲 -> 偏财

		HashMap tenGodRow6 = row5;
		tenGodRow6.put("\u4e59", "\u6b63\u8d22");
		tenGodRow6.put("\u4e19", "\u4e03\u6740");
		tenGodRow6.put("\u4e01", "\u6b63\u5b98");
		tenGodRow6.put("\u620a", "\u504f\u5370");
		tenGodRow6.put("\u5df1", "\u6b63\u5370");
		tenGodRow6.put("\u5e9a", "\u6bd4\u80a9");
		tenGodRow6.put("\u8f9b", "\u52ab\u8d22");
		tenGodRow6.put("\u58ec", "\u98df\u795e");
		tenGodRow6.put("\u7678", "\u4f24\u5b98");
		HashMap row6 = UiHelper.putNestedEntry(tenGodTable, "\u5e9a", tenGodRow6, "\u7532", "\u6b63\u8d22"); //庚数据, 甲 -> 正财

		HashMap tenGodRow7 = row6;
		tenGodRow7.put("\u4e59", "\u504f\u8d22");
		tenGodRow7.put("\u4e19", "\u6b63\u5b98");
		tenGodRow7.put("\u4e01", "\u4e03\u6740");
		tenGodRow7.put("\u620a", "\u6b63\u5370");
		tenGodRow7.put("\u5df1", "\u504f\u5370");
		tenGodRow7.put("\u5e9a", "\u52ab\u8d22");
		tenGodRow7.put("\u8f9b", "\u6bd4\u80a9");
		tenGodRow7.put("\u58ec", "\u4f24\u5b98");
		tenGodRow7.put("\u7678", "\u98df\u795e");
		HashMap row7 = UiHelper.putNestedEntry(tenGodTable, "\u8f9b", tenGodRow7, "\u7532", "\u98df\u795e"); //辛数据, 甲 -> 食神

		HashMap tenGodRow8 = row7;
		tenGodRow8.put("\u4e59", "\u4f24\u5b98");
		tenGodRow8.put("\u4e19", "\u504f\u8d22");
		tenGodRow8.put("\u4e01", "\u6b63\u8d22");
		tenGodRow8.put("\u620a", "\u4e03\u6740");
		tenGodRow8.put("\u5df1", "\u6b63\u5b98");
		tenGodRow8.put("\u5e9a", "\u504f\u5370");
		tenGodRow8.put("\u8f9b", "\u6b63\u5370");
		tenGodRow8.put("\u58ec", "\u6bd4\u80a9");
		tenGodRow8.put("\u7678", "\u52ab\u8d22");
		HashMap row8 = UiHelper.putNestedEntry(tenGodTable, "\u58ec", tenGodRow8, "\u7532", "\u4f24\u5b98"); //壬数据, 甲 -> 伤官

		HashMap tenGodRow9 = row8;
		tenGodRow9.put("\u4e59", "\u98df\u795e");
		tenGodRow9.put("\u4e19", "\u6b63\u8d22");
		tenGodRow9.put("\u4e01", "\u504f\u8d22");
		tenGodRow9.put("\u620a", "\u6b63\u5b98");
		tenGodRow9.put("\u5df1", "\u4e03\u6740");
		tenGodRow9.put("\u5e9a", "\u6b63\u5370");
		tenGodRow9.put("\u8f9b", "\u504f\u5370");
		tenGodRow9.put("\u58ec", "\u52ab\u8d22");
		tenGodRow9.put("\u7678", "\u6bd4\u80a9");
		// 癸's row is the last one and has no row after it, so it is stored with a plain put rather
		// than through putNestedEntry.
		tenGodTable.put("\u7678", tenGodRow9); //癸数据
		lushenBranches = new HashMap();
		// Built with the same chaining as the ten-god rows: the 禄 for the next stem goes into
		// putNestedEntry, and the two puts after it set that row's 刃 and 绝.
		HashMap lushenRow0 = Common.pairsToMap("\u7984", "\u5bc5", "\u5203", "\u536f"); //禄 -> 寅, 刃 -> 卯
		lushenRow0.put("\u7edd", "\u7533"); //绝 -> 申
		HashMap lushenBase = UiHelper.putNestedEntry(lushenBranches, "\u7532", lushenRow0, "\u7984", "\u536f"); //甲 data, 禄 -> 卯

		HashMap lushenRow1 = lushenBase;
		lushenRow1.put("\u5203", "\u5bc5"); //刃 -> 寅
		lushenRow1.put("\u7edd", "\u9149"); //绝 -> 酉
		HashMap row10 = UiHelper.putNestedEntry(lushenBranches, "\u4e59", lushenRow1, "\u7984", "\u5df3"); //乙 data, 禄 -> 巳

		HashMap lushenRow2 = row10;
		lushenRow2.put("\u5203", "\u5348");
		lushenRow2.put("\u7edd", "\u4ea5");
		HashMap row11 = UiHelper.putNestedEntry(lushenBranches, "\u4e19", lushenRow2, "\u7984", "\u5348"); //丙 data, 禄 -> 午

		HashMap lushenRow3 = row11;
		lushenRow3.put("\u5203", "\u5df3");
		lushenRow3.put("\u7edd", "\u5b50");
		HashMap row12 = UiHelper.putNestedEntry(lushenBranches, "\u4e01", lushenRow3, "\u7984", "\u5df3"); //丁 data, 禄 -> 巳

		HashMap lushenRow4 = row12;
		lushenRow4.put("\u5203", "\u5348");
		lushenRow4.put("\u7edd", "\u4ea5");
		HashMap row13 = UiHelper.putNestedEntry(lushenBranches, "\u620a", lushenRow4, "\u7984", "\u5348"); //戊 data, 禄 -> 午

		HashMap lushenRow5 = row13;
		lushenRow5.put("\u5203", "\u5df3");
		lushenRow5.put("\u7edd", "\u5b50");
		HashMap row14 = UiHelper.putNestedEntry(lushenBranches, "\u5df1", lushenRow5, "\u7984", "\u7533"); //己 data, 禄 -> 申

		HashMap lushenRow6 = row14;
		lushenRow6.put("\u5203", "\u9149");
		lushenRow6.put("\u7edd", "\u5bc5");
		HashMap row15 = UiHelper.putNestedEntry(lushenBranches, "\u5e9a", lushenRow6, "\u7984", "\u9149"); //庚 data, 禄 -> 酉

		HashMap lushenRow7 = row15;
		lushenRow7.put("\u5203", "\u7533");
		lushenRow7.put("\u7edd", "\u536f");
		HashMap row16 = UiHelper.putNestedEntry(lushenBranches, "\u8f9b", lushenRow7, "\u7984", "\u4ea5"); //辛 data, 禄 -> 亥

		HashMap lushenRow8 = row16;
		lushenRow8.put("\u5203", "\u5b50");
		lushenRow8.put("\u7edd", "\u5df3");
		HashMap row17 = UiHelper.putNestedEntry(lushenBranches, "\u58ec", lushenRow8, "\u7984", "\u5b50"); //壬 data, 禄 -> 子

		HashMap lushenRow9 = row17;
		lushenRow9.put("\u5203", "\u4ea5");
		lushenRow9.put("\u7edd", "\u5348");
		lushenBranches.put("\u7678", lushenRow9); //癸 data
		elementBranches = new HashMap();
		// 土旺 lists four branches and the other keys list three. rateStrength uses membership here
		// as its strongest month-branch test.
		elementBranches.put("\u6728\u65fa", new String[]{"\u5bc5", "\u536f", "\u8fb0"}); //木旺
		elementBranches.put("\u706b\u65fa", new String[]{"\u5df3", "\u5348", "\u672a"}); //火旺
		elementBranches.put("\u571f\u65fa", new String[]{"\u8fb0", "\u672a", "\u620c", "\u4e11"}); //土旺
		elementBranches.put("\u91d1\u65fa", new String[]{"\u7533", "\u9149", "\u620c"}); //金旺
		elementBranches.put("\u6c34\u65fa", new String[]{"\u4ea5", "\u5b50", "\u4e11"}); //水旺
	}

	/**
	 * Scores how much support the day stem has, then maps the total to 极旺, 旺, 中和, 弱 or 极弱.
	 * branches[1] is read as the month branch, so branches needs at least two entries. An unknown
	 * day stem or branch makes a table lookup return null, and the call throws. Example: day stem
	 * 甲, otherStems {甲}, branches {子, 寅}. 寅 is in 木旺 (+4), the matching stem adds 3, and 寅 hides 甲
	 * (+3), so the score is at least 10 and the result is 极旺.
	 */
	public static String rateStrength(String dayStem, String[] otherStems, String[] branches) {
		int score = 0;
	    String strengthStatus;
	    String dayElement = (String)stemElement.get(dayStem);
	    String monthBranch = branches[1];
	    // Only one of the three month-branch tests can score, checked in order: the element's 旺
	    // list gives 4, otherwise the 禄 or 刃 branch gives 3, otherwise a branch of the same
	    // element gives 2.
	    if(Arrays.asList((String[])elementBranches.get((new StringBuilder(String.valueOf(dayElement))).append("\u65fa").toString())).contains(monthBranch)) { //"旺"
	        score += 4;
	    } else
	    if(monthBranch.equals(((Map)lushenBranches.get(dayStem)).get("\u7984")) || monthBranch.equals(((Map)lushenBranches.get(dayStem)).get("\u5203"))) { //禄 刃
	        score += 3;
	    } else
	    if(branchElement.get(monthBranch) != null && ((String)branchElement.get(monthBranch)).equals(dayElement)) {
	        score += 2;
	    }
	    // A stem equal to the day stem scores 3 and skips the ten-god test. A 劫财, 正印 or 偏印 stem
	    // scores 2. Any other stem scores nothing, including one whose ten god is 未知.
	    for(int i = 0; i < otherStems.length; i++) {
	        if(otherStems[i].equals(dayStem)) {
	            score += 3;
	            continue;
	        }
	        if(getTenGod(dayStem, otherStems[i]).equals("\u52ab\u8d22") || getTenGod(dayStem, otherStems[i]).equals("\u6b63\u5370") || getTenGod(dayStem, otherStems[i]).equals("\u504f\u5370")) { //劫财 正印 偏印
	            score += 2;
	        }
	    }

	    // Each branch adds at most 3, the month branch included. The break stops at the first
	    // hidden stem that is the day stem or its 劫财, so a branch hiding two such stems still
	    // counts once.
	    for(int i = 0; i < branches.length; i++) {
	        String[] hidden = (String[])hiddenStems.get(branches[i]);
	        for(int j = 0; j < hidden.length; j++) {
	            // Null padding slots are skipped before the ten-god lookup. getTenGod never
	            // returns null, so calling equals on its result does not throw.
	            if(hidden[j] != null && (hidden[j].equals(dayStem) || getTenGod(dayStem, hidden[j]).equals("\u52ab\u8d22"))) { //劫财
	                score += 3;
	                break;
	            }
	        }
	    }

	    // Scores only ever increase from 0 and the bands are tested from the top, so each score
	    // falls in exactly one band: 8 and up, 5 to 7, 3 to 4, 1 to 2, or 0.
	    if(score >= 8) { //极旺
	        strengthStatus = "\u6781\u65fa"; //极旺
	    } else
	    if(score >= 5) { //旺
	        strengthStatus = "\u65fa"; //旺
	    } else
	    if(score >= 3) { //中和
	        strengthStatus = "\u4e2d\u548c"; //中和
	    } else
	    if(score >= 1) { //弱
	        strengthStatus = "\u5f31"; //弱
	    } else {
	        strengthStatus = "\u6781\u5f31"; //极弱
	    }
	    return strengthStatus;
	}

	/**
	 * Looks up the day stem's row, then the target stem within that row. A missing row or a
	 * missing target both give 未知 instead of null, so callers can call equals on the result
	 * directly.
	 */
	public static String getTenGod(String dayStem, String targetStem) {
	    Map row = (Map)tenGodTable.get(dayStem);
	    if(row == null) return "\u672a\u77e5"; //未知
	    String value = (String)row.get(targetStem);
	    return value != null ? value : "\u672a\u77e5"; //未知
	}

	/**
	 * Returns true at the first stem whose ten god to dayStem equals targetGod; an empty array
	 * gives false. targetGod must not be null, and asking for 未知 matches any stem the table lacks.
	 */
	public static boolean hasTenGod(String dayStem, String targetGod, String[] otherStems) {
	    for(int i = 0; i < otherStems.length; i++) {
	        if(targetGod.equals(getTenGod(dayStem, otherStems[i]))) return true;
	    }
	    return false;
	}

	/**
	 * Checks stems before branches and returns at the first match. A stem or branch missing from
	 * its table looks up as null and never matches; a null element throws.
	 */
	public static boolean matchesElement(String element, String[] stems, String[] branches) {
	    for(int i = 0; i < stems.length; i++) {
	        if(element.equals(stemElement.get(stems[i]))) return true;
	    }
	    for(int i = 0; i < branches.length; i++) {
	        if(element.equals(branchElement.get(branches[i]))) return true;
	    }
	    return false;
	}

	/**
	 * Linear search using equals. Null entries in the array do not throw, but a null value does.
	 */
	public static boolean containsString(String value, String[] array) {
	    for(int i = 0; i < array.length; i++) {
	        if(value.equals(array[i])) return true;
	    }
	    return false;
	}

	/**
	 * Returns true only if every branch in the element's three-branch set appears in branches.
	 * Order and duplicates do not matter, because branches is copied into a HashSet. Example: 木
	 * with {亥, 卯, 未, 子} gives true; the same list without 未 gives false.
	 */
	public static boolean hasAllSupportBranches(String element, String[] branches) {
	    String[] supportBranches;
	    // A switch on a null String throws NullPointerException, so element must not be null.
	    switch(element) {
	    case "\u6728": // '木'
	    	supportBranches = new String[]{"\u4ea5", "\u536f", "\u672a"};
	        break;

	    case "\u6c34": // '水'
	    	supportBranches = new String[]{"\u7533", "\u5b50", "\u8fb0"};
	        break;

	    case "\u706b": // '火'
	    	supportBranches = new String[]{"\u5bc5", "\u5348", "\u620c"};
	        break;

	    case "\u91d1": // '金'
	    	supportBranches = new String[]{"\u5df3", "\u9149", "\u4e11"};
	        break;

	    // 土 and any unlisted element reach this case. An empty set is contained in every set, so
	    // for these elements the method returns true whatever the branches are.
	    default:
	    	supportBranches = new String[]{};
	        break;
	    }
	    return (new HashSet(Arrays.asList(branches))).containsAll(Arrays.asList(supportBranches));
	}
}
