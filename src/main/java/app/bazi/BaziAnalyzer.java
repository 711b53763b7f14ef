package app.bazi;

import app.camera.CommonHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables and methods, and is never instantiated.
 */
public abstract class BaziAnalyzer {
	// 天干（10个）：甲乙丙丁戊己庚辛壬癸
	// 地支（12个）：子丑寅卯辰巳午未申酉戌亥
	public static final HashMap<Character, String[]> stemElements = new HashMap<>();
	public static final HashMap<Character, List<Character>> branchHiddenStems;
	public static final HashMap<String, Integer> tenGodWeights;
	public static final HashMap<String, String> tenGodRelations;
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
		
		// The position of each name in this list is the index into deityCounts in analyze.
		// Reordering it keeps counts consistent but changes nothing else. Every name must also
		// have a key in tenGodWeights.
		tenGodNames = Arrays.asList("正官", "七杀", "正印", "偏印", "正财", "偏财", "伤官", "食神", "劫财", "比肩");
	}
	
	/**
	 * Each pillar must be at least two chars, a stem followed by a branch, or charAt throws. Stems
	 * must be keys of stemElements, otherwise goan or myBaGan is null and indexing throws. A
	 * branch missing from branchHiddenStems simply contributes no hidden stems.
	 */
	public static HashMap analyze(String yearPillar, String monthPillar, String dayPillar, String timePillar, String genderStr) {
		HashMap ret = new HashMap();
		// 1. 以日主（日柱天干）为基准。
		// 2. 将四柱天干及地支藏干与日主比较，推算十神关系。
		// 3. 计算每个十神的数量，以及占比。
		int[] deityCounts = new int[10];
		List<Character> deityJagan;
		HashMap<String, List<Character>> deityToGanMap = new HashMap<>();
		for (String item: tenGodNames) {
			deityJagan = new ArrayList<>();
			deityToGanMap.put(item, deityJagan);
		}
                
		char dayPillarGan = dayPillar.charAt(0);// 日主（日柱天干）
		List<Character> gans = new ArrayList<>();
		gans.add(yearPillar.charAt(0));// 年柱天干
		gans.add(monthPillar.charAt(0));
		// The day stem is added to the list too, so every chart counts at least one 比肩, the day
		// master itself, and totalWeightedCount is then at least 2.
		gans.add(dayPillar.charAt(0));
		gans.add(timePillar.charAt(0));
		gans.addAll(getBranchStems(yearPillar.charAt(1)));// 年柱地支
		gans.addAll(getBranchStems(monthPillar.charAt(1)));// 月柱地支
		gans.addAll(getBranchStems(dayPillar.charAt(1)));// 日柱地支
		gans.addAll(getBranchStems(timePillar.charAt(1)));// 时柱地支
		
		for (Character gan: gans) {
			String deityName;
			// gan is a boxed Character and dayPillarGan a char, so == unboxes and compares values,
			// not references.
			if (gan == dayPillarGan) {
				// 与日主相同的天干记为比肩
				deityName = "比肩";
			}
			else {
				String[] goan = stemElements.get(gan);
				String[] myBaGan = stemElements.get(dayPillarGan);

				String gEs = goan[0];// 他干阴阳
				String gE = goan[1];// 他干五行
				String mEs = myBaGan[0];// 日主阴阳
				String mE = myBaGan[1];// 日主五行

				// --- 计算十神（标准逻辑）---
				// 同五行 -> 比肩（同极），劫财（异性）
				if (gE.equals(mE)) {
					deityName = gEs.equals(mEs)? "比肩": "劫财";
				}                                 
				// 我生他 -> 食神（同极），伤官（异性）
				else if (generates(mE, gE)) {
					deityName = gEs.equals(mEs)? "食神": "伤官";
				}                                 
				// 我克他 -> 正财（异性），偏财（同极）
				else if (overcomes(mE, gE)) {
					// Here and at 128 the ternary order is flipped: same polarity gives 偏财 or 七杀,
					// and opposite polarity gives 正财 or 正官.
					deityName = gEs.equals(mEs)? "偏财": "正财";
				}
				// 他克我 -> 七杀（同极）, 正官（异性）
				else if (overcomes(gE, mE)) {
					deityName = gEs.equals(mEs)? "七杀": "正官";
				}
				// 他生我 -> 偏印（同极），正印（异性）
				else if (generates(gE, mE)) {
					deityName = gEs.equals(mEs)? "偏印": "正印";
				}                       
				else {
					// With five elements every pair of differing stems falls into one of the
					// branches above. An empty name is not in tenGodNames, so it would be skipped
					// by the index check below.
					deityName = "";
				}
			}
			int index = tenGodNames.indexOf(deityName);
			if (index != -1) {
				deityCounts[index]++;
				deityToGanMap.get(deityName).add(gan);
			}
		}
		
		// 将计数转换为Map，便于展示
		HashMap<String, Integer> deityCountsMap = new HashMap<>();
		for (int i = 0; i < tenGodNames.size(); i++) {
			if (deityCounts[i] > 0) {
				// Only non-zero counts are kept here, while tenGodPercentages below always has all
				// ten names.
				deityCountsMap.put(tenGodNames.get(i), deityCounts[i]);
			}
		}
		int totalWeightedCount = 0;
		for (int i = 0; i < tenGodNames.size(); i++) {
			String tenG = tenGodNames.get(i);// 十神名称
			int count = deityCounts[i];// 十神数量
			// Unboxing throws if a name in tenGodNames has no weight entry.
			int weight = tenGodWeights.get(tenG);// 十神权重
			totalWeightedCount += (count * weight);
		}
		HashMap<String, Double> tenGodPercentages = new HashMap<>();
		for (int i = 0; i < tenGodNames.size(); i++) {
			String tenG = tenGodNames.get(i);// 十神名称
			if (totalWeightedCount == 0) {
				tenGodPercentages.put(tenG, (double)0);
			}
			else {
				int count = deityCounts[i];// 十神数量
				int weight = tenGodWeights.get(tenG);// 十神权重
				// Worked example: 食神 once (weight 3) and 比肩 twice (weight 2) give a total of 7. 食神
				// is 300/7 = 42.857..., which rounds to 42.86, and 比肩 is 400/7 = 57.14.
				double originalPercentage = count * weight * 100.0 / totalWeightedCount;// 十神的原始占比（百分比）
				// Math.round on value × 100, then dividing by 100, keeps two decimals, so the
				// percentages can sum to slightly more or less than 100.
				double newPercentage = (double)Math.round(originalPercentage * 100) / 100; //精确到小数点后两位
				tenGodPercentages.put(tenG, newPercentage);
			}
		}
		
		// 五行平衡：分析各五行十神的五行属性
		HashMap<String, String> tenGodWuXingValues = new HashMap<>();// 各五行十神的五行属性
		for (String tenG: tenGodNames) {// 十神名称
			// 获取十神对应的五行属性（标准算法）
			String myEleStr = stemElements.get(dayPillarGan)[1];// 日主五行
			// The element is derived from the day master only, so it is the same for every chart
			// with the same day stem. For example, a 木 day master gives 水 for the 印 gods and 土 for
			// the 财 gods.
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
					// Unreachable for names in tenGodNames; it only covers an added name without a
					// case.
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
		ret.put("dayGan", dayPillarGan);// 日主
		// Absent keys mean a count of zero.
		ret.put("deityCounts", deityCountsMap);// 十神数量。
		// 如：偏财=3！表示十神“偏财”在命盘中的数量是3个。
		ret.put("deityPercentages", tenGodPercentages);// 十神百分比
		// The static tenGodRelations map itself is put into the result, so a caller that modifies
		// it changes the class-wide table.
		ret.put("deityWuXingDesc", tenGodRelations);// 十神五行描述
		ret.put("deityToGanMap", deityToGanMap);// 十神天干
		ret.put("deityWuXingValues", tenGodWuXingValues);// 十神五行（值）
		return ret;
	}
	
	/**
	 * 按日干与地支本气推算十神，无匹配时返回空串
	 */
	public static String getTenGod(String dayStem, String yearBranch) {
		// Only single-character stem and branch strings match. Any other input falls through to
		// the empty string. 丑/未 and 辰/戌 share a result because they share the same main stem
		// element.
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
		// Unused slots stay null, and an unrecognised branch returns an array of three nulls. A
		// null argument throws on equals.
		String[] hiddenStems = new String[3];
		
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
		
		// The slot order here is the order of the stems within each branch. For 巳 it differs from
		// branchHiddenStems, which lists 丙, 庚, 戊.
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
		// The list returned here is the shared fixed-size list from the static table. add or
		// remove throws UnsupportedOperationException, and set would alter the table for every
		// later call.
		List<Character> stems = branchHiddenStems.get(branch);
		return stems != null ? stems : new ArrayList<>();
	}
	
	/**
	 * 判断 elementA 是否克制 elementB
	 */
	public static boolean overcomes(String elementA, String elementB) {
		// The map is rebuilt on every call. The resulting cycle is 木→土→水→火→金→木. An element that is
		// not one of these keys yields false.
		HashMap<String, String> map = CommonHelpers.pairsToMap("木", "土", "土", "水");
		map.put("水", "火");
		map.put("火", "金");
		map.put("金", "木");
		String eleNameB = map.get(elementA);
		return eleNameB != null && eleNameB.equals(elementB);
	}

	/**
	 * 判断 elementA 是否生成（生出）elementB
	 */
	public static boolean generates(String elementA, String elementB) {
		// The generating cycle is 木→火→土→金→水→木. An unknown elementA yields false.
		HashMap<String, String> map = CommonHelpers.pairsToMap("木", "火", "火", "土");
		map.put("土", "金");
		map.put("金", "水");
		map.put("水", "木");
		String eleNameB = map.get(elementA);
		return eleNameB != null && eleNameB.equals(elementB);
	}
}
