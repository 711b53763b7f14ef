/*
 * Turns four pillars, each a stem character followed by a branch character, into ten-god
 * statistics, and supplies lookup tables and reading texts for ten gods, hidden stems and life
 * stages. analyze collects the four stems and the hidden stems of the four branches, classifies
 * each against the day stem through stemElements, generates and overcomes, then counts them,
 * weights the counts with tenGodWeights into percentages and packs everything into one result map.
 * The static tables filled in the initializer are shared by every call, and describe also reads
 * tenGodRelations. getTenGod, getHiddenStems, getLifeStage and lookupPair are self-contained
 * switch tables, while describe and getInterpretation build text from the five ten-god groups; no
 * method needs another to be called first.
 */
package app.bazi;

import util.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract and made only of static members, so it is used through the class name; the static
 * initializer fills the tables before any of them can be read.
 */
public abstract class BaziAnalyzer {
	// 天干（10个）：甲乙丙丁戊己庚辛壬癸
	// 地支（12个）：子丑寅卯辰巳午未申酉戌亥
	public static final HashMap<Character, String[]> stemElements = new HashMap<>();
	/**
	 * Branch to its hidden stems, in the order analyze appends them; the lists come from
	 * Arrays.asList, so they are fixed-size and shared by every caller of getBranchStems.
	 */
	public static final HashMap<Character, List<Character>> branchHiddenStems;
	/**
	 * Multiplier for each ten god when turning counts into percentages: 食神 and 伤官 weigh 3, 比劫 and
	 * 财 weigh 2, 官杀 and 印 weigh 1. Every name in tenGodNames needs an entry, because analyze
	 * unboxes the lookup to int and a missing key would throw NullPointerException.
	 */
	public static final HashMap<String, Integer> tenGodWeights;
	/**
	 * Ten god to its relation with the day master; analyze puts this same map object into its
	 * result, and describe reads it.
	 */
	public static final HashMap<String, String> tenGodRelations;
	/**
	 * Position i in this list is slot i of analyze's deityCounts array, so reordering it changes
	 * which count belongs to which name.
	 */
	public static final List<String> tenGodNames;
	
	static {
		stemElements.put('甲', new String[] {"阳", "木"});
		stemElements.put('乙', new String[] {"阴", "木"});
		stemElements.put('丙', new String[] {"阳", "火"});
		stemElements.put('丁', new String[] {"阴", "火"});
		stemElements.put('戊', new String[] {"阳", "土"});
		stemElements.put('己', new String[] {"阴", "土"});
		stemElements.put('庚', new String[] {"阳", "金"});
		stemElements.put('辛', new String[] {"阴", "金"});
		stemElements.put('壬', new String[] {"阳", "水"});
		stemElements.put('癸', new String[] {"阴", "水"});
		
		// Hidden-stem order here matches getHiddenStems for most branches but not for 巳, which
		// lists 丙, 庚, 戊 here and 丙, 戊, 庚 there.
		branchHiddenStems = new HashMap<>();
		branchHiddenStems.put('子', Arrays.asList('癸'));
		branchHiddenStems.put('丑', Arrays.asList('己', '辛', '癸'));
		branchHiddenStems.put('寅',  Arrays.asList('甲', '丙', '戊'));
		branchHiddenStems.put('卯', Arrays.asList('乙'));
		branchHiddenStems.put('辰', Arrays.asList('戊', '乙', '癸'));
		branchHiddenStems.put('巳', Arrays.asList('丙', '庚', '戊'));
		branchHiddenStems.put('午', Arrays.asList('丁', '己'));
		branchHiddenStems.put('未', Arrays.asList('己', '丁', '乙'));
		branchHiddenStems.put('申', Arrays.asList('庚', '壬', '戊'));
		branchHiddenStems.put('酉', Arrays.asList('辛'));
		branchHiddenStems.put('戌', Arrays.asList('戊', '辛', '丁'));
		branchHiddenStems.put('亥', Arrays.asList('壬', '甲'));
		
		// 十神权重：
		tenGodWeights = new HashMap<>();
		tenGodWeights.put("食神", 3);
		tenGodWeights.put("伤官", 3);
		tenGodWeights.put("比肩", 2);
		tenGodWeights.put("劫财", 2);
		tenGodWeights.put("正财", 2);
		tenGodWeights.put("偏财", 2);
		tenGodWeights.put("正官", 1);
		tenGodWeights.put("七杀", 1);
		tenGodWeights.put("正印", 1);
		tenGodWeights.put("偏印", 1);
		
		// 克我 pairs with the branch in analyze where the other element overcomes the day master's,
		// 我克 with the one where the day master's overcomes it, 生我 and 我生 likewise with generates.
		tenGodRelations = new HashMap<>();
		tenGodRelations.put("正官", "克我");
		tenGodRelations.put("七杀", "克我");
		tenGodRelations.put("正印", "生我");
		tenGodRelations.put("偏印", "生我");
		tenGodRelations.put("正财", "我克");
		tenGodRelations.put("偏财", "我克");
		tenGodRelations.put("伤官", "我生");
		tenGodRelations.put("食神", "我生");
		tenGodRelations.put("劫财", "同我");
		tenGodRelations.put("比肩", "同我");
		
		tenGodNames = Arrays.asList("正官", "七杀", "正印", "偏印", "正财", "偏财", "伤官", "食神", "劫财", "比肩");
	}
	
	/**
	 * Each pillar must hold at least two characters, stem then branch, or charAt throws. Stems
	 * must be keys of stemElements, since an unknown one makes the lookup return null and the
	 * array access throw; an unknown branch only adds no hidden stems. genderStr is just echoed
	 * back. The raw map has the fixed keys year, month, day, hour, gender, dayGan, deityCounts,
	 * deityPercentages, deityWuXingDesc, deityToGanMap and deityWuXingValues.
	 */
	public static HashMap analyze(String yearPillar, String monthPillar, String dayPillar, String timePillar, String genderStr) {
		HashMap ret = new HashMap();
		// 1. 以日主（日柱天干）为基准。
		// 2. 将四柱天干及地支藏干与日主比较，推算十神关系。
		// 3. 计算每个十神的数量，以及占比。
		int[] deityCounts = new int[10];
		List<Character> deityJagan;
		// One new list per ten god is created up front so the loop can append through get without
		// a null check; ten gods that never occur keep an empty list.
		HashMap<String, List<Character>> deityToGanMap = new HashMap<>();
		for (String item: tenGodNames) {
			deityJagan = new ArrayList<>();
			deityToGanMap.put(item, deityJagan);
		}
                
		char dayPillarGan = dayPillar.charAt(0);// 日主（日柱天干）
		List<Character> gans = new ArrayList<>();
		gans.add(yearPillar.charAt(0));// 年柱天干
		gans.add(monthPillar.charAt(0));
		// The day stem itself is added, so it always matches the first test of the loop and every
		// chart counts at least one 比肩.
		gans.add(dayPillar.charAt(0));
		gans.add(timePillar.charAt(0));
		// addAll copies the elements out of the shared list, so later changes to gans never touch
		// branchHiddenStems. Branches hold one to three stems, e.g. 寅 adds 甲, 丙, 戊, so with four
		// known branches gans holds between 8 and 16 stems.
		gans.addAll(getBranchStems(yearPillar.charAt(1)));// 年柱地支
		gans.addAll(getBranchStems(monthPillar.charAt(1)));// 月柱地支
		gans.addAll(getBranchStems(dayPillar.charAt(1)));// 日柱地支
		gans.addAll(getBranchStems(timePillar.charAt(1)));// 时柱地支
		
		// A stem that appears several times, in stems or hidden stems, is classified and counted
		// once per appearance.
		for (Character gan: gans) {
			String deityName;
			// gan is a Character and dayPillarGan a char, so == unboxes and compares the character
			// values rather than references.
			if (gan == dayPillarGan) {
				// 与日主相同的天干记为比肩
				deityName = "比肩";
			}
			else {
				// Both lookups must succeed; a stem missing from stemElements yields null here and
				// the indexing below throws.
				String[] goan = stemElements.get(gan);
				String[] myBaGan = stemElements.get(dayPillarGan);

				String gEs = goan[0];// 他干阴阳
				String gE = goan[1];// 他干五行
				String mEs = myBaGan[0];// 日主阴阳
				String mE = myBaGan[1];// 日主五行

				// --- 计算十神（标准逻辑）---
				// 同五行 -> 比肩（同极），劫财（异性）
				if (gE.equals(mE)) {
					// With day stem 甲 (阳木), 乙 is 阴木: same element, differing polarity, so 劫财.
					deityName = gEs.equals(mEs)? "比肩": "劫财";
				}                                 
				// 我生他 -> 食神（同极），伤官（异性）
				else if (generates(mE, gE)) {
					deityName = gEs.equals(mEs)? "食神": "伤官";
				}                                 
				// 我克他 -> 正财（异性），偏财（同极）
				else if (overcomes(mE, gE)) {
					// 甲 against 己 (阴土): 木 overcomes 土 and polarities differ, so 正财; 戊 would give
					// 偏财.
					deityName = gEs.equals(mEs)? "偏财": "正财";
				}
				// 他克我 -> 七杀（同极）, 正官（异性）
				else if (overcomes(gE, mE)) {
					// 甲 against 辛 (阴金): 金 overcomes 木 and polarities differ, so 正官; 庚 would give
					// 七杀.
					deityName = gEs.equals(mEs)? "七杀": "正官";
				}
				// 他生我 -> 偏印（同极），正印（异性）
				else if (generates(gE, mE)) {
					// 甲 against 壬 (阳水): 水 generates 木 with the same polarity, so 偏印; 癸 would give
					// 正印.
					deityName = gEs.equals(mEs)? "偏印": "正印";
				}                       
				else {
					// An empty name is not in tenGodNames, so indexOf returns -1 below and the
					// stem is left uncounted.
					deityName = "";
				}
			}
			int index = tenGodNames.indexOf(deityName);
			if (index != -1) {
				deityCounts[index]++;
				// The stem itself is appended, so the list repeats a stem as often as it was
				// counted under this ten god.
				deityToGanMap.get(deityName).add(gan);
			}
		}
		
		// 将计数转换为Map，便于展示
		HashMap<String, Integer> deityCountsMap = new HashMap<>();
		// Only nonzero counts are copied, so deityCounts in the result leaves out absent ten gods
		// while deityPercentages always lists all ten.
		for (int i = 0; i < tenGodNames.size(); i++) {
			if (deityCounts[i] > 0) {
				deityCountsMap.put(tenGodNames.get(i), deityCounts[i]);
			}
		}
		// Weighted total, e.g. counts 比肩 2, 食神 1, 正官 1 give 2×2 + 1×3 + 1×1 = 8.
		int totalWeightedCount = 0;
		for (int i = 0; i < tenGodNames.size(); i++) {
			String tenG = tenGodNames.get(i);// 十神名称
			int count = deityCounts[i];// 十神数量
			int weight = tenGodWeights.get(tenG);// 十神权重
			totalWeightedCount += (count * weight);
		}
		HashMap<String, Double> tenGodPercentages = new HashMap<>();
		for (int i = 0; i < tenGodNames.size(); i++) {
			String tenG = tenGodNames.get(i);// 十神名称
			// Avoids dividing by zero; every name still gets an entry of 0.
			if (totalWeightedCount == 0) {
				tenGodPercentages.put(tenG, (double)0);
			}
			else {
				int count = deityCounts[i];// 十神数量
				int weight = tenGodWeights.get(tenG);// 十神权重
				// With the total of 8 above, 比肩 gets 2×2×100/8 = 50.0, 食神 37.5 and 正官 12.5.
				double originalPercentage = count * weight * 100.0 / totalWeightedCount;// 十神的原始占比（百分比）
				// Scaling by 100, rounding and dividing back keeps two decimals: 33.3333 becomes
				// 3333 and then 33.33. Because each share is rounded on its own, the shares need
				// not add up to exactly 100.
				double newPercentage = (double)Math.round(originalPercentage * 100) / 100; //精确到小数点后两位
				tenGodPercentages.put(tenG, newPercentage);
			}
		}
		
		// 五行平衡：分析各五行十神的五行属性
		HashMap<String, String> tenGodWuXingValues = new HashMap<>();// 各五行十神的五行属性
		// The element of a ten god depends only on the day master's element, never on polarity, so
		// both members of each pair get the same value. Example for day stem 丙 (火): 印 gives 木, 比劫
		// 火, 财 金, 食伤 土, 官杀 水.
		for (String tenG: tenGodNames) {// 十神名称
			// 获取十神对应的五行属性（标准算法）
			String myEleStr = stemElements.get(dayPillarGan)[1];// 日主五行
			String wuXingStr = myEleStr;// 十神五行
			switch (tenG) {
				case "正印":
				case "偏印":
					// 生我
					if ("木".equals(wuXingStr)) {
						wuXingStr = "水";
					}
					else if ("水".equals(wuXingStr)) {
						wuXingStr = "金";
					}
					else if ("金".equals(wuXingStr)) {
						wuXingStr = "土";
					}
					else if ("土".equals(wuXingStr)) {
						wuXingStr = "火";
					}
					else if ("火".equals(wuXingStr)) {
						wuXingStr = "木";
					}
					else {
						// Taken only when the day master's element is none of the five names.
						wuXingStr = "未知";
					}
					break;
					
				case "比肩":
				case "劫财":
					// 同我 -> 无变化，五行不变
					break;
					
				case "正财":
				case "偏财":
					// 我克
					if ("木".equals(wuXingStr)) {
						wuXingStr = "土";
					}
					else if ("土".equals(wuXingStr)) {
						wuXingStr = "水";
					}
					else if ("水".equals(wuXingStr)) {
						wuXingStr = "火";
					}
					else if ("火".equals(wuXingStr)) {
						wuXingStr = "金";
					}
					else if ("金".equals(wuXingStr)) {
						wuXingStr = "木";
					}
					else {
						wuXingStr = "未知";
					}
					break;
					
				case "食神":
				case "伤官":
					// 我生
					if ("木".equals(wuXingStr)) {
						wuXingStr = "火";
					}
					else if ("火".equals(wuXingStr)) {
						wuXingStr = "土";
					}
					else if ("土".equals(wuXingStr)) {
						wuXingStr = "金";
					}
					else if ("金".equals(wuXingStr)) {
						wuXingStr = "水";
					}
					else if ("水".equals(wuXingStr)) {
						wuXingStr = "木";
					}
					else {
						wuXingStr = "未知";
					}
					break;
					
				case "正官":
				case "七杀":
					// 克我
					if ("木".equals(wuXingStr)) {
						wuXingStr = "金";
					}
					else if ("金".equals(wuXingStr)) {
						wuXingStr = "火";
					}
					else if ("火".equals(wuXingStr)) {
						wuXingStr = "水";
					}
					else if ("水".equals(wuXingStr)) {
						wuXingStr = "土";
					}
					else if ("土".equals(wuXingStr)) {
						wuXingStr = "木";
					}
					else {
						wuXingStr = "未知";
					}
					break;
				default:
					wuXingStr = "未知";
					break;
			}
			tenGodWuXingValues.put(tenG, wuXingStr);
		}
		
		ret.put("year", yearPillar);// 年柱
		ret.put("month", monthPillar);// 月柱
		ret.put("day", dayPillar);// 日柱
		ret.put("hour", timePillar);// 时柱
		ret.put("gender", genderStr);// 性别
		// Stored as a boxed Character, not a String.
		ret.put("dayGan", dayPillarGan);// 日主
		ret.put("deityCounts", deityCountsMap);// 十神数量。
		// 如：偏财=3！表示十神“偏财”在命盘中的数量是3个。
		ret.put("deityPercentages", tenGodPercentages);// 十神百分比
		// The static tenGodRelations object itself, not a copy, so any change made to this entry
		// also changes the table for later calls and for describe.
		ret.put("deityWuXingDesc", tenGodRelations);// 十神五行描述
		// Built fresh per call, holding a list, possibly empty, for every one of the ten names.
		ret.put("deityToGanMap", deityToGanMap);// 十神天干
		ret.put("deityWuXingValues", tenGodWuXingValues);// 十神五行（值）
		return ret;
	}
	
	/**
	 * 按日干与地支本气推算十神，无匹配时返回空串
	 */
	public static String getTenGod(String dayStem, String yearBranch) {
		// Each branch is read as a single stem: 丑 and 未 share a case because both have 己 first in
		// branchHiddenStems, 辰 and 戌 share 戊, and 子, 午, 巳, 亥 act as 癸, 丁, 丙, 壬. Example: 甲 with 丑
		// compares 甲 (阳木) with 己 (阴土), 木 overcomes 土 with differing polarity, so 正财. A null
		// argument makes the String switch throw NullPointerException; nothing ties the second
		// argument to the year pillar.
		switch (dayStem) {
			case "丁": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "食神";
					case "亥":
						return "正官";
					case "午":
						return "比肩";
					case "卯":
						return "偏印";
					case "子":
						return "七杀";
					case "寅":
						return "正印";
					case "巳":
						return "劫财";
					case "戌":
					case "辰":
						return "伤官";
					case "申":
						return "正财";
					case "酉":
						return "偏财";
					default:
						break;
				}// end switch 地支
				// Leaves the outer switch so an unmatched branch reaches the final return of ""
				// instead of falling into the next stem's case.
				break;
			}
			case "丙": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "伤官";
					case "亥":
						return "七杀";
					case "午":
						return "劫财";
					case "卯":
						return "正印";
					case "子":
						return "正官";
					case "寅":
						return "偏印";
					case "巳":
						return "比肩";
					case "戌":
					case "辰":
						return "食神";
					case "申":
						return "偏财";
					case "酉":
						return "正财";
					default:
						break;
				}// end switch 地支
				break;
			}
			case "乙": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "偏财";
					case "亥":
						return "正印";
					case "午":
						return "食神";
					case "卯":
						return "比肩";
					case "子":
						return "偏印";
					case "寅":
						return "劫财";
					case "巳":
						return "伤官";
					case "戌":
					case "辰":
						return "正财";
					case "申":
						return "正官";
					case "酉":
						return "七杀";
					default:
						break;
				}// end switch 地支
				break;
			}
			case "壬": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "正官";
					case "亥":
						return "比肩";
					case "午":
						return "正财";
					case "卯":
						return "伤官";
					case "子":
						return "劫财";
					case "寅":
						return "食神";
					case "巳":
						return "偏财";
					case "戌":
					case "辰":
						return "七杀";
					case "申":
						return "偏印";
					case "酉":
						return "正印";
					default:
						break;
				}// end switch 地支
				break;
			}
			case "己": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "比肩";
					case "亥":
						return "正财";
					case "午":
						return "偏印";
					case "卯":
						return "七杀";
					case "子":
						return "偏财";
					case "寅":
						return "正官";
					case "巳":
						return "正印";
					case "戌":
					case "辰":
						return "劫财";
					case "申":
						return "伤官";
					case "酉":
						return "食神";
					default:
						break;
				}// end switch 地支
				break;
			}
			case "庚": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "正印";
					case "亥":
						return "食神";
					case "午":
						return "正官";
					case "卯":
						return "正财";
					case "子":
						return "伤官";
					case "寅":
						return "偏财";
					case "巳":
						return "七杀";
					case "戌":
					case "辰":
						return "偏印";
					case "申":
						return "比肩";
					case "酉":
						return "劫财";
					default:
						break;
				}// end switch 地支
				break;
			}
			case "戊": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "劫财";
					case "亥":
						return "偏财";
					case "午":
						return "正印";
					case "卯":
						return "正官";
					case "子":
						return "正财";
					case "寅":
						return "七杀";
					case "巳":
						return "偏印";
					case "戌":
					case "辰":
						return "比肩";
					case "申":
						return "食神";
					case "酉":
						return "伤官";
					default:
						break;
				}// end switch 地支
				break;
			}
			case "甲": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "正财";
					case "亥":
						return "偏印";
					case "午":
						return "伤官";
					case "卯":
						return "劫财";
					case "子":
						return "正印";
					case "寅":
						return "比肩";
					case "巳":
						return "食神";
					case "戌":
					case "辰":
						return "偏财";
					case "申":
						return "七杀";
					case "酉":
						return "正官";
					default:
						break;
				}// end switch 地支
				break;
			}
			case "癸": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "七杀";
					case "亥":
						return "劫财";
					case "午":
						return "偏财";
					case "卯":
						return "食神";
					case "子":
						return "比肩";
					case "寅":
						return "伤官";
					case "巳":
						return "正财";
					case "戌":
					case "辰":
						return "正官";
					case "申":
						return "正印";
					case "酉":
						return "偏印";
					default:
						break;
				}// end switch 地支
				break;
			}
			case "辛": {
				switch (yearBranch) {
					case "丑":
					case "未":
						return "偏印";
					case "亥":
						return "伤官";
					case "午":
						return "七杀";
					case "卯":
						return "偏财";
					case "子":
						return "食神";
					case "寅":
						return "正财";
					case "巳":
						return "正官";
					case "戌":
					case "辰":
						return "正印";
					case "申":
						return "劫财";
					case "酉":
						return "比肩";
					default:
						break;
				}// end switch 地支
				break;
			}
			default:
				break;
		}// end switch 天干
		
		return "";
	}
	
	/**
	 * 获取地支藏干（最多三个，未用的位置为 null）
	 */
	public static String[] getHiddenStems(String CharZia) {// 地支
		// An unknown branch matches none of the tests and gets back all three slots null, and a
		// null argument throws at the first equals. Slot order is not always that of
		// branchHiddenStems, so results of the two methods should not be compared by index.
		String[] hiddenStems = new String[3];
		
		// Independent ifs rather than else-if; a string equals at most one branch, so exactly one
		// block or none writes.
		if (CharZia.equals(("子"))) {
			hiddenStems[0] = ("癸");
		}
		
		if (CharZia.equals(("卯"))) {
			hiddenStems[0] = ("乙");
		}

		if (CharZia.equals(("午"))) {
			hiddenStems[0] = ("丁");
			hiddenStems[1] = ("己");
		}

		if (CharZia.equals(("酉"))) {
			hiddenStems[0] = ("辛");
		}
		
		if (CharZia.equals(("寅"))) {
			hiddenStems[0] = ("甲");
			hiddenStems[1] = ("丙");
			hiddenStems[2] = ("戊");
		}
		
		if (CharZia.equals(("巳"))) {
			hiddenStems[0] = ("丙");
			hiddenStems[1] = ("戊");
			hiddenStems[2] = ("庚");
		}
		
		if (CharZia.equals(("申"))) {
			hiddenStems[0] = ("庚");
			hiddenStems[1] = ("壬");
			hiddenStems[2] = ("戊");
		}
		
		if (CharZia.equals(("亥"))) {
			hiddenStems[0] = ("壬");
			hiddenStems[1] = ("甲");
		}
		
		if (CharZia.equals(("丑"))) {
			hiddenStems[0] = ("己");
			hiddenStems[1] = ("辛");
			hiddenStems[2] = ("癸");
		}
		
		if (CharZia.equals(("辰"))) {
			hiddenStems[0] = ("戊");
			hiddenStems[1] = ("乙");
			hiddenStems[2] = ("癸");
		}
		
		if (CharZia.equals(("未"))) {
			hiddenStems[0] = ("己");
			hiddenStems[1] = ("丁");
			hiddenStems[2] = ("乙");
		}
		
		if (CharZia.equals(("戌"))) {
			hiddenStems[0] = ("戊");
			hiddenStems[1] = ("辛");
			hiddenStems[2] = ("丁");
		}
		
		return hiddenStems;
	}

	/**
	 * 获取地支藏干，未知地支返回空列表
	 */
	public static List<Character> getBranchStems(char branch) {
		// A known branch returns the shared fixed-size list itself, so callers get no copy;
		// analyze only reads from it through addAll.
		List<Character> stems = branchHiddenStems.get(branch);
		return stems != null ? stems : new ArrayList<>();
	}
	
	/**
	 * 判断 elementA 是否克制 elementB
	 */
	public static boolean overcomes(String elementA, String elementB) {
		// A new table is built on every call; the entries map each element to the one it
		// restrains, so overcomes("水","火") finds 火 and is true, while overcomes("火","水") finds 金
		// and is false.
		HashMap<String, String> map = Common.pairsToMap("木", "土", "土", "水");
		map.put("水", "火");
		map.put("火", "金");
		map.put("金", "木");
		String eleNameB = map.get(elementA);
		// An element with no entry, null included, gets null from get and so false; a null
		// elementB compares unequal and also gives false.
		return eleNameB != null && eleNameB.equals(elementB);
	}

	/**
	 * 判断 elementA 是否生成（生出）elementB
	 */
	public static boolean generates(String elementA, String elementB) {
		// Same shape as overcomes but along the generating cycle: generates("金","水") finds 水 and
		// is true, generates("水","金") finds 木 and is false.
		HashMap<String, String> map = Common.pairsToMap("木", "火", "火", "土");
		map.put("土", "金");
		map.put("金", "水");
		map.put("水", "木");
		String eleNameB = map.get(elementA);
		return eleNameB != null && eleNameB.equals(elementB);
	}

    // ---- members from BaziAnalyzer.2.java ----
    // Static helpers that map a ten-god name to its description and a heavenly stem and
    // earthly branch pair to a life stage.

    public static String getTenGodDescription(String tenGod) {
        // A switch on a String, so null throws NullPointerException and any name other than the
        // ten returns "". 比肩 and 劫财 share their opening sentences and differ only in the family
        // part.
        return switch (tenGod) {
            case "比肩" -> "八字的年、月、时中的干支五行同日主者比劫，阴对阴、阳对阳为比肩。代表与自己阴阳属性相同的个体，可表示同姓朋友，及思想相近、或有共同生活圈的兄弟姊妹。六亲方面，代表朋友，兄弟，同辈，女命之姐妹。";
            case "劫财" -> "八字的年、月、时中的干支五行同日主者比劫，阴对阴、阳对阳为比肩。代表与自己阴阳属性相同的个体，可表示同姓朋友，及思想相近、或有共同生活圈的兄弟姊妹。六亲方面代表男命之姐妹，女命之兄弟，并代表朋友，同辈。";
            case "食神" -> "八字的年、月、时中的干支五行为日主生者为食伤，阳对阳、阴对阴为食神，代表自己出生或展现出的东西、像汗水、眼泪、口才、歌声、表情、思想、也可以象徵文采、艺术、口福。六亲方面，代表晚辈，学生，部属;女命之女儿。";
            case "伤官" -> "八字的年、月、时中的干支五行为日主生者为伤官，阴对阳、阳对阴为伤官，代表自己出生或展现出的东西、像汗水、眼泪、口才、歌声、表情、思想、也可以象徵文采、艺术、口福。六亲方面，代表晚辈，学生，部属;男命之祖母，孙女，女命之儿子。";
            case "偏财" -> "八字的年、月、时中的干支五行为日主剋者为财，阳对阴、阴对阳，代表自己不可控的财物，意料外的收入，像是奖金、股票、大众财物、意外收入，或公家财产，不稳定的财源。六亲方面，代表男命之父亲，女命之婆婆。";
            case "正财" -> "八字的年、月、时中的干支五行为日主剋者为财，阳对阴、阴对阳，代表自己能控制的财物，可以动用的关係，表示实际的物质，像是金钱、薪水、产业稳定的收入，占有欲望，六亲方面男命代表之妻子，女命代表父亲。";
            case "七杀" -> "八字的年、月、时的干支五行剋日主为官杀，阳对阳、阴对阴为七杀，代表约束与管教的力量，非正当合理的管教与约束，强制性的压迫与统治，让人产生反感、会加以排斥，或是突如其来的打击、意外灾害，属于外在环境的变故。六亲方面，男命代表儿子。";
            case "正官" -> "八字的年、月、时的干支五行剋日主为官杀，阳对阴、阴对阳为正官，代表约束与管教的力量，如法律、纪律、长辈、上司、政府、学制、职业、计划、目标、属于合理的规範、管理法则，或是公家机关的制度。六亲方面，代表长官，上司，师长;女命的丈夫，男命的女儿。";
            case "偏印" -> "八字的年、月、时的干支五行生日主者为印，阳对阳、阴对阴偏印，代表生我、生机、保护、庇荫我的人事物，像宗教、神佛、房子、母亲、较疏远的长辈、意外出现贵人等等。六亲方面代表女命之母亲，男命之祖父，或亲族长辈，或意外的帮助力量。";
            case "正印" -> "八字的年、月、时的干支五行生日主者为印，阳对阴、阴对阳为正印，代表生我、生机、保护、庇荫我的人事物，像宗教、神佛、房子、母亲、长辈、贵人等等。六亲方面，代表长辈，贵人，师长，男命代表母亲，女命代表祖父，女婿。";
            default -> "";
        };
    }

    /** The five ten-god groups in generating order (比劫 生 食伤 生 财 生 官杀 生 印 生 比劫). */
    private static final String[][] TEN_GOD_GROUPS = {{"比肩", "劫财"}, {"食神", "伤官"}, {"正财", "偏财"}, {"正官", "七杀"}, {"正印", "偏印"}};
    /**
     * Entry i describes group i of TEN_GOD_GROUPS, so the two arrays must keep the same length and
     * order.
     */
    private static final String[] TEN_GOD_GROUP_MEANINGS = {"自我、兄弟朋友与竞争", "才华、口才与表达", "财富、物质与经营", "事业、名誉与约束", "学识、庇护与贵人"};

    /**
     * Returns the pair's index 0 to 4, or -1 for an unknown name; a null name also gives -1, since
     * equals(null) is false.
     */
    private static int tenGodGroup(String tenGod) {
        for (int i = 0; i < TEN_GOD_GROUPS.length; i++) {
            if (TEN_GOD_GROUPS[i][0].equals(tenGod) || TEN_GOD_GROUPS[i][1].equals(tenGod)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A ten god read at one place of the chart (年干, 年支, 月干, 月支, 日主, 日支, 时干, 时支): what
     * the place stands for, and what the ten god brings there. Unknown names give "".
     */
    public static String describe(String tenGod, String position) {
        if (tenGod == null || position == null) {
            return "";
        }
        // An unrecognised position is used verbatim as the place text rather than giving "".
        String place = switch (position) {
            case "年干" -> "年干主祖上与少年时期（1-16岁）的外在环境";
            case "年支" -> "年支主祖业根基与少年时期的家境";
            case "月干" -> "月干主父母兄弟与青年时期（17-32岁）的表现";
            case "月支" -> "月支为月令提纲，主父母兄弟与青年时期的根基";
            case "日主" -> "日干为日主，即命主自身";
            case "日支" -> "日支为夫妻宫，主配偶与中年时期（33-48岁）";
            case "时干" -> "时干主子女与晚年（49岁以后）的外在表现";
            case "时支" -> "时支为子女宫，主晚年归宿";
            default -> position;
        };
        int group = tenGodGroup(tenGod);
        // A ten god outside the ten stops after the place text, e.g. describe("x", "年干") returns
        // the 年干 sentence followed by 。.
        if (group < 0) {
            return place + "。";
        }
        String relation = tenGodRelations.get(tenGod);
        // Example: describe("正财", "日支") gives
        // 日支为夫妻宫，主配偶与中年时期（33-48岁），见正财（我克，主财富、物质与经营），此事多与日支所主之人事相关。
        return place + "，见" + tenGod + "（" + (relation == null ? "" : relation + "，") + "主" + TEN_GOD_GROUP_MEANINGS[group] + "），"
                + "此事多与" + position + "所主之人事相关。";
    }

    /**
     * The reading of a stem's ten god over the ten god of its branch, keyed "X坐Y" (for example
     * 正官坐正印): whether the branch supports, drains, restrains or is restrained by the stem.
     * A key that is not two known ten gods gives "".
     */
    public static String getInterpretation(String key) {
        if (key == null) {
            return "";
        }
        // String.split drops trailing empty pieces, so "正官坐" yields one piece and returns "",
        // while "坐正印" yields an empty first piece that tenGodGroup rejects; two 坐 give three
        // pieces and also return "".
        String[] parts = key.split("坐");
        if (parts.length != 2) {
            return "";
        }
        int stem = tenGodGroup(parts[0]);
        int branch = tenGodGroup(parts[1]);
        if (stem < 0 || branch < 0) {
            return "";
        }
        String x = parts[0];
        String y = parts[1];
        String mx = TEN_GOD_GROUP_MEANINGS[stem];
        String my = TEN_GOD_GROUP_MEANINGS[branch];
        // Java's % keeps the sign of the dividend, so adding 5 and taking % 5 again maps the
        // difference into 0 to 4. Group i generates group i+1 and overcomes group i+2, modulo 5:
        // step 1 means the branch generates the stem, 4 the stem generates the branch, 3 the stem
        // overcomes the branch, 2 the branch overcomes the stem. Example: 正官 (3) 坐 正印 (4) gives
        // ((3-4)%5+5)%5 = 4.
        int step = ((stem - branch) % 5 + 5) % 5;
        return switch (step) {
            case 0 -> x + "坐" + y + "，天干地支同气，力量专一，" + mx + "之事表现突出，宜防过旺而偏执。";
            case 1 -> y + "生" + x + "，天干得地支生扶，根基稳固，" + mx + "之事易得助力而成。";
            case 4 -> x + "生" + y + "，天干之气泄于地支，" + mx + "之事多转化为" + my + "之事，付出较多。";
            case 3 -> y + "受" + x + "所克，天干能驾驭地支，" + mx + "之事可主导" + my + "之事，然须防操劳。";
            // Only step 2 lands here, e.g. 正财 (2) 坐 比肩 (0), where 比劫 overcomes 财.
            default -> x + "受" + y + "所克，天干坐下受制，" + mx + "之事多有阻碍，宜借" + my + "之事化解。";
        };
    }

    public static String getLifeStage(String tianganStr, String dizhiStr) {
        // Yang stems run the twelve stages forward through the branches and yin stems backward: 甲
        // has 长生 at 亥 and 沐浴 at 子, while 乙 has 长生 at 午 and 沐浴 at 巳. The 戊 row repeats 丙 and the 己
        // row repeats 丁. A null stem throws from the switch; an unknown stem or branch gives "".
        return switch (tianganStr) {
            case "甲" -> switch (dizhiStr) {
                case "亥" -> "长生";
                case "子" -> "沐浴";
                case "丑" -> "冠带";
                case "寅" -> "临官";
                case "卯" -> "帝旺";
                case "辰" -> "衰";
                case "巳" -> "病";
                case "午" -> "死";
                case "未" -> "墓";
                case "申" -> "绝";
                case "酉" -> "胎";
                case "戌" -> "养";
                default -> "";
            };
            case "乙" -> switch (dizhiStr) {
                case "亥" -> "死";
                case "子" -> "病";
                case "丑" -> "衰";
                case "寅" -> "帝旺";
                case "卯" -> "临官";
                case "辰" -> "冠带";
                case "巳" -> "沐浴";
                case "午" -> "长生";
                case "未" -> "养";
                case "申" -> "胎";
                case "酉" -> "绝";
                case "戌" -> "墓";
                default -> "";
            };
            case "丙" -> switch (dizhiStr) {
                case "亥" -> "绝";
                case "子" -> "胎";
                case "丑" -> "养";
                case "寅" -> "长生";
                case "卯" -> "沐浴";
                case "辰" -> "冠带";
                case "巳" -> "临官";
                case "午" -> "帝旺";
                case "未" -> "衰";
                case "申" -> "病";
                case "酉" -> "死";
                case "戌" -> "墓";
                default -> "";
            };
            case "丁" -> switch (dizhiStr) {
                case "亥" -> "胎";
                case "子" -> "绝";
                case "丑" -> "墓";
                case "寅" -> "死";
                case "卯" -> "病";
                case "辰" -> "衰";
                case "巳" -> "帝旺";
                case "午" -> "临官";
                case "未" -> "冠带";
                case "申" -> "沐浴";
                case "酉" -> "长生";
                case "戌" -> "养";
                default -> "";
            };
            case "戊" -> switch (dizhiStr) {
                case "亥" -> "绝";
                case "子" -> "胎";
                case "丑" -> "养";
                case "寅" -> "长生";
                case "卯" -> "沐浴";
                case "辰" -> "冠带";
                case "巳" -> "临官";
                case "午" -> "帝旺";
                case "未" -> "衰";
                case "申" -> "病";
                case "酉" -> "死";
                case "戌" -> "墓";
                default -> "";
            };
            case "己" -> switch (dizhiStr) {
                case "亥" -> "胎";
                case "子" -> "绝";
                case "丑" -> "墓";
                case "寅" -> "死";
                case "卯" -> "病";
                case "辰" -> "衰";
                case "巳" -> "帝旺";
                case "午" -> "临官";
                case "未" -> "冠带";
                case "申" -> "沐浴";
                case "酉" -> "长生";
                case "戌" -> "养";
                default -> "";
            };
            case "庚" -> switch (dizhiStr) {
                case "亥" -> "病";
                case "子" -> "死";
                case "丑" -> "墓";
                case "寅" -> "绝";
                case "卯" -> "胎";
                case "辰" -> "养";
                case "巳" -> "长生";
                case "午" -> "沐浴";
                case "未" -> "冠带";
                case "申" -> "临官";
                case "酉" -> "帝旺";
                case "戌" -> "衰";
                default -> "";
            };
            case "辛" -> switch (dizhiStr) {
                case "亥" -> "沐浴";
                case "子" -> "长生";
                case "丑" -> "养";
                case "寅" -> "胎";
                case "卯" -> "绝";
                case "辰" -> "墓";
                case "巳" -> "死";
                case "午" -> "病";
                case "未" -> "衰";
                case "申" -> "帝旺";
                case "酉" -> "临官";
                case "戌" -> "冠带";
                default -> "";
            };
            case "壬" -> switch (dizhiStr) {
                case "亥" -> "临官";
                case "子" -> "帝旺";
                case "丑" -> "衰";
                case "寅" -> "病";
                case "卯" -> "死";
                case "辰" -> "墓";
                case "巳" -> "绝";
                case "午" -> "胎";
                case "未" -> "养";
                case "申" -> "长生";
                case "酉" -> "沐浴";
                case "戌" -> "冠带";
                default -> "";
            };
            case "癸" -> switch (dizhiStr) {
                case "亥" -> "帝旺";
                case "子" -> "临官";
                case "丑" -> "冠带";
                case "寅" -> "沐浴";
                case "卯" -> "长生";
                case "辰" -> "养";
                case "巳" -> "胎";
                case "午" -> "绝";
                case "未" -> "墓";
                case "申" -> "死";
                case "酉" -> "病";
                case "戌" -> "衰";
                default -> "";
            };
            default -> "";
        };
    }


    // ---- members from BaziAnalyzer.3.java ----

    // Ten-god relation of the target stem to the day stem; empty for an unknown stem.
    public static String lookupPair(String day, String target) {
        // Every inner case returns, so no outer case falls into the next stem. Example: day 甲
        // against 庚 gives 七杀, the name analyze reaches for that pair since 金 overcomes 木 and both
        // are 阳. The arguments are Strings, so null throws from the switch.
        switch (day) {
            case "甲":
                switch (target) {
                    case "甲":
                        return "比肩";
                    case "乙":
                        return "劫财";
                    case "丙":
                        return "食神";
                    case "丁":
                        return "伤官";
                    case "戊":
                        return "偏财";
                    case "己":
                        return "正财";
                    case "庚":
                        return "七杀";
                    case "辛":
                        return "正官";
                    case "壬":
                        return "偏印";
                    case "癸":
                        return "正印";
                    default:
                        return "";
                }
            case "乙":
                switch (target) {
                    case "甲":
                        return "劫财";
                    case "乙":
                        return "比肩";
                    case "丙":
                        return "伤官";
                    case "丁":
                        return "食神";
                    case "戊":
                        return "正财";
                    case "己":
                        return "偏财";
                    case "庚":
                        return "正官";
                    case "辛":
                        return "七杀";
                    case "壬":
                        return "正印";
                    case "癸":
                        return "偏印";
                    default:
                        return "";
                }
            case "丙":
                switch (target) {
                    case "甲":
                        return "偏印";
                    case "乙":
                        return "正印";
                    case "丙":
                        return "比肩";
                    case "丁":
                        return "劫财";
                    case "戊":
                        return "食神";
                    case "己":
                        return "伤官";
                    case "庚":
                        return "偏财";
                    case "辛":
                        return "正财";
                    case "壬":
                        return "七杀";
                    case "癸":
                        return "正官";
                    default:
                        return "";
                }
            case "丁":
                switch (target) {
                    case "甲":
                        return "正印";
                    case "乙":
                        return "偏印";
                    case "丙":
                        return "劫财";
                    case "丁":
                        return "比肩";
                    case "戊":
                        return "伤官";
                    case "己":
                        return "食神";
                    case "庚":
                        return "正财";
                    case "辛":
                        return "偏财";
                    case "壬":
                        return "正官";
                    case "癸":
                        return "七杀";
                    default:
                        return "";
                }
            case "戊":
                switch (target) {
                    case "甲":
                        return "七杀";
                    case "乙":
                        return "正官";
                    case "丙":
                        return "偏印";
                    case "丁":
                        return "正印";
                    case "戊":
                        return "比肩";
                    case "己":
                        return "劫财";
                    case "庚":
                        return "食神";
                    case "辛":
                        return "伤官";
                    case "壬":
                        return "偏财";
                    case "癸":
                        return "正财";
                    default:
                        return "";
                }
            case "己":
                switch (target) {
                    case "甲":
                        return "正官";
                    case "乙":
                        return "七杀";
                    case "丙":
                        return "正印";
                    case "丁":
                        return "偏印";
                    case "戊":
                        return "劫财";
                    case "己":
                        return "比肩";
                    case "庚":
                        return "伤官";
                    case "辛":
                        return "食神";
                    case "壬":
                        return "正财";
                    case "癸":
                        return "偏财";
                    default:
                        return "";
                }
            case "庚":
                switch (target) {
                    case "甲":
                        return "偏财";
                    case "乙":
                        return "正财";
                    case "丙":
                        return "七杀";
                    case "丁":
                        return "正官";
                    case "戊":
                        return "偏印";
                    case "己":
                        return "正印";
                    case "庚":
                        return "比肩";
                    case "辛":
                        return "劫财";
                    case "壬":
                        return "食神";
                    case "癸":
                        return "伤官";
                    default:
                        return "";
                }
            case "辛":
                switch (target) {
                    case "甲":
                        return "正财";
                    case "乙":
                        return "偏财";
                    case "丙":
                        return "正官";
                    case "丁":
                        return "七杀";
                    case "戊":
                        return "正印";
                    case "己":
                        return "偏印";
                    case "庚":
                        return "劫财";
                    case "辛":
                        return "比肩";
                    case "壬":
                        return "伤官";
                    case "癸":
                        return "食神";
                    default:
                        return "";
                }
            case "壬":
                switch (target) {
                    case "甲":
                        return "食神";
                    case "乙":
                        return "伤官";
                    case "丙":
                        return "偏财";
                    case "丁":
                        return "正财";
                    case "戊":
                        return "七杀";
                    case "己":
                        return "正官";
                    case "庚":
                        return "偏印";
                    case "辛":
                        return "正印";
                    case "壬":
                        return "比肩";
                    case "癸":
                        return "劫财";
                    default:
                        return "";
                }
            case "癸":
                switch (target) {
                    case "甲":
                        return "伤官";
                    case "乙":
                        return "食神";
                    case "丙":
                        return "正财";
                    case "丁":
                        return "偏财";
                    case "戊":
                        return "正官";
                    case "己":
                        return "七杀";
                    case "庚":
                        return "正印";
                    case "辛":
                        return "偏印";
                    case "壬":
                        return "劫财";
                    case "癸":
                        return "比肩";
                    default:
                        return "";
                }
            default:
                return "";
        }
    }


}
