/*
 * Defines the ten heavenly stems, each with its character, yin or yang polarity, element and an
 * order number. The order runs 1 to 10 in declaration order, so it equals ordinal() + 1, and odd
 * orders are the yang stems.
 */
package bazi;

public enum HeavenlyStem2 {
	/** 甲木阳 */
	JIA("甲", true, "木", 1),
	/** 乙木阴 */
	YI("乙", false, "木", 2),
	/** 丙火阳 */
	BING("丙", true, "火", 3),
	/** 丁火阴 */
	DING("丁", false, "火", 4),
	/** 戊土阳 */
	WU("戊", true, "土", 5),
	/** 己土阴 */
	JI("己", false, "土", 6),
	/** 庚金阳 */
	GENG("庚", true, "金", 7),
	/** 辛金阴 */
	XIN("辛", false, "金", 8),
	/** 壬水阳 */
	REN("壬", true, "水", 9),
	/** 癸水阴 */
	GUI("癸", false, "水", 10);

	private final String name;
	private final String element;
	private final boolean isYang;
	private final int order;

	/**
	 * Parameters come as name, yang flag, element, order, which differs from the field order; each
	 * constant passes them in this parameter order.
	 */
	private HeavenlyStem2(String name, boolean isYang, String element, int order) {
		this.name = name;
		this.element = element;
		this.isYang = isYang;
		this.order = order;
	}

	public String getElement() {
		return element;
	}

	public String getName() {
		return name;
	}

	public int getOrder() {
		return order;
	}

	public boolean isYang() {
		return isYang;
	}
}
