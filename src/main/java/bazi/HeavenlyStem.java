/*
 * Defines ten stems with orders 1 to 10, each holding its character, its element character and a
 * yang flag. Odd orders are yang, and each element covers two consecutive stems.
 */
package bazi;


public enum HeavenlyStem {
    JIA("甲", true, "木", 1), YI("乙", false, "木", 2), BING("丙", true, "火", 3), DING("丁", false, "火", 4),
    WU("戊", true, "土", 5), JI("己", false, "土", 6), GENG("庚", true, "金", 7), XIN("辛", false, "金", 8), REN("壬",
    true, "水", 9), GUI("癸", false, "水", 10);

	private final String name;
	private final String element;
	private final boolean isYang;
	private final int order;

	private HeavenlyStem(String pName, boolean pIsYang, String pElement, int pOrder) {
		this.name = pName;
		this.element = pElement;
		this.isYang = pIsYang;
		this.order = pOrder;
	}

	/**
	 * Searches the ten stems one by one for the matching character. An unknown name, null
	 * included, throws IllegalArgumentException rather than returning null.
	 */
	public static HeavenlyStem valueOfName(String pName) {
		HeavenlyStem[] values = HeavenlyStem.values();
		for (int i = 0; i < values.length; ++i) {
			HeavenlyStem stem = values[i];
			if (!(stem.name.equals(pName)))
				continue;
			return stem;
		}
		throw new IllegalArgumentException("Invalid HeavenlyStem name: " + pName);
	}

	public String getElement() {
		return this.element;
	}

	public String getName() {
		return this.name;
	}

	public int getOrder() {
		return this.order;
	}

	public boolean isYang() {
		return this.isYang;
	}

}
