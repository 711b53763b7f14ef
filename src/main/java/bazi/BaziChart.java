package bazi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain holder for chart data, with raw, untyped collections in public mutable fields.
 */
public final class BaziChart {
	public String name;
	public ArrayList pillars;
	public HashMap elementMap;
	public HashMap stemTenGodMap;
	public ArrayList tenGodList;
	public ArrayList hiddenStemList;
	public HashMap branchMap;
	public ArrayList luckCycles;
	public int startAge;
	/** Stems and branches of the year and day pillars. */
	public HeavenlyStem yearStem;
	public EarthlyBranch yearBranch;
	public HeavenlyStem dayStem;
	public EarthlyBranch dayBranch;
	public HeavenlyStem monthStem;
	public EarthlyBranch monthBranch;
	public HeavenlyStem hourStem;
	public EarthlyBranch hourBranch;
	/** Male chart. */
	public boolean male;
	/** Day master strong (身强) rather than weak. */
	public boolean strong;
	/** The current luck pillar (大运), the age it ends (it starts at startAge) and its ten god to the day stem. */
	public HeavenlyStem luckStem;
	public EarthlyBranch luckBranch;
	public int luckEndAge;
	public String luckTenGod;
	/** Ten god of the year stem to the day stem. */
	public String yearTenGod;
	/** Birth date text, and the solar and lunar birth dates as shown. */
	public String birthDate;
	public String birthSolarDate;
	public String birthLunarDate;
	/** Month in which the first luck pillar starts (起运月份). */
	public int startMonth;
	/** The chart's favourable element, 喜用神的五行 (木, 火, 土, 金 or 水), as the readings use it. */
	public String favorableElement;
}
