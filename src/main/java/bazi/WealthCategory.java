/*
 * Six wealth categories, each carrying a Chinese label that getName returns.
 */
package bazi;

public enum WealthCategory {
	POSITIVE_WEALTH("正财"), 
	PARTIAL_WEALTH("偏财"), 
	INVESTMENT("投资"), 
	BUSINESS("生意"), 
	SAVINGS("储蓄"), 
	PASSIVE_INCOME("被动收入");

	private final String name;

	private WealthCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
