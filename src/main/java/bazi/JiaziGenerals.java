/*
 * Lookup table from each of the sixty stem-branch pairs to the general assigned to it. The map is
 * filled once in the static initializer and only read afterwards through the static field; the
 * class is abstract and has no instance members, so it is never instantiated for use.
 */
package bazi;

import java.util.HashMap;

/**
 * 甲子干支对应的大将军
 */
public abstract class JiaziGenerals {
	/**
	 * Keys and values are two-character pair strings and name strings. The map is a plain HashMap,
	 * so iteration order does not follow the sixty-pair cycle, and a key not listed, including a
	 * pair written branch first, yields null from get.
	 */
	public final static HashMap generalsByPillar;
	
	static {
		// Sixty put calls follow, one per pair, with each key distinct, so none overwrites
		// another.
		generalsByPillar = new HashMap();
		{
			// Keys are the stem character followed by the branch character: stem 丙 with branch 寅
			// gives "丙寅", which maps to "耿章大将军".
			generalsByPillar.put("甲子", "金辨大将军");
			generalsByPillar.put("乙丑", "陈材大将军");
			generalsByPillar.put("丙寅", "耿章大将军");
			generalsByPillar.put("丁卯", "沈兴大将军");
			generalsByPillar.put("戊辰", "赵达大将军");
			generalsByPillar.put("己巳", "郭灿大将军");
			generalsByPillar.put("庚午", "王清大将军");
			generalsByPillar.put("辛未", "李素大将军");
			generalsByPillar.put("壬申", "刘旺大将军");
			generalsByPillar.put("癸酉", "康志大将军");
			generalsByPillar.put("甲戌", "施广大将军");
			generalsByPillar.put("乙亥", "任保大将军");
			generalsByPillar.put("丙子", "郭嘉大将军");
			generalsByPillar.put("丁丑", "汪文大将军");
			generalsByPillar.put("戊寅", "曾光大将军");
			generalsByPillar.put("己卯", "仲由大将军");
			generalsByPillar.put("庚辰", "董德大将军");
			generalsByPillar.put("辛巳", "郑但大将军");
			generalsByPillar.put("壬午", "陆明大将军");
			generalsByPillar.put("癸未", "魏仁大将军");
			generalsByPillar.put("甲申", "方杰大将军");
			generalsByPillar.put("乙酉", "蒋崇大将军");
			generalsByPillar.put("丙戌", "白敏大将军");
			generalsByPillar.put("丁亥", "封济大将军");
			generalsByPillar.put("戊子", "邹镗大将军");
			generalsByPillar.put("己丑", "潘佐大将军");
			generalsByPillar.put("庚寅", "邬桓大将军");
			generalsByPillar.put("辛卯", "范宁大将军");
			generalsByPillar.put("壬辰", "彭泰大将军");
			generalsByPillar.put("癸巳", "徐华大将军");
			generalsByPillar.put("甲午", "章词大将军");
			generalsByPillar.put("乙未", "杨仙大将军");
			generalsByPillar.put("丙申", "管仲大将军");
			generalsByPillar.put("丁酉", "唐杰大将军");
			generalsByPillar.put("戊戌", "姜武大将军");
			generalsByPillar.put("己亥", "谢太大将军");
			generalsByPillar.put("庚子", "卢秘大将军");
			generalsByPillar.put("辛丑", "杨信大将军");
			generalsByPillar.put("壬寅", "贺谔大将军");
			generalsByPillar.put("癸卯", "皮时大将军");
			generalsByPillar.put("甲辰", "李诚大将军");
			generalsByPillar.put("乙巳", "吴遂大将军");
			generalsByPillar.put("丙午", "文哲大将军");
			generalsByPillar.put("丁未", "缪丙大将军");
			generalsByPillar.put("戊申", "徐浩大将军");
			generalsByPillar.put("己酉", "程宝大将军");
			generalsByPillar.put("庚戌", "倪秘大将军");
			generalsByPillar.put("辛亥", "叶坚大将军");
			generalsByPillar.put("壬子", "丘德大将军");
			generalsByPillar.put("癸丑", "朱得大将军");
			generalsByPillar.put("甲寅", "张朝大将军");
			generalsByPillar.put("乙卯", "万清大将军");
			generalsByPillar.put("丙辰", "辛亚大将军");
			generalsByPillar.put("丁巳", "杨彦大将军");
			generalsByPillar.put("戊午", "黎卿大将军");
			generalsByPillar.put("己未", "傅党大将军");
			generalsByPillar.put("庚申", "毛梓大将军");
			generalsByPillar.put("辛酉", "石政大将军");
			generalsByPillar.put("壬戌", "洪充大将军");
			// The last pair closes the sixty-pair cycle that started at 甲子.
			generalsByPillar.put("癸亥", "虞程大将军");
		}
	}
}
