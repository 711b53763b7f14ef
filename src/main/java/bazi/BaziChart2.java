package bazi;

/**
 * 八字盘
 *
 */
public final class BaziChart2 {

	/**
	 * 八字盘的年干
	 */
	public HeavenlyStem yearStem;
	/**
	 * 八字盘的年支
	 */
	public EarthlyBranch yearBranch;
	/**
	 * 八字盘的月干
	 */
	public HeavenlyStem monthStem;
	/**
	 * 八字盘的月支
	 */
	public EarthlyBranch monthBranch;
	/**
	 * 八字盘的日干
	 */
	public HeavenlyStem dayStem;
	/**
	 * 八字盘的日支
	 */
	public EarthlyBranch dayBranch;
	/**
	 * 八字盘的时干
	 */
	public HeavenlyStem hourStem;
	/**
	 * 八字盘的时支
	 */
	public EarthlyBranch hourBranch;
	/**
	 * 是否男命
	 */
	public boolean male;
	/**
	 * 出生日期
	 */
	public String birthDate;
	/**
	 * 起运年龄
	 */
	public int startAge;
	/**
	 * 起运月份
	 */
	public int startMonth;
	/**
	 * 大运的干
	 */
	public HeavenlyStem luckStem;
	/**
	 * 大运的支
	 */
	public EarthlyBranch luckBranch;
	/**
	 * 生日的公历日期
	 */
	public String birthSolarDate;
	/**
	 * 生日的农历日期
	 */
	public String birthLunarDate;
	/**
	 * 喜用神的五行（木、火、土、金、水）
	 */
	public String favorableElement;
	/**
	 * 日主是否身强
	 */
	public boolean strong;
}
