/*
 * Ten gods, each with a display name, a nature phrase describing its relation to the self, and the
 * people or areas it represents. Members come in pairs that share the same nature phrase and
 * differ by polarity.
 */
package bazi;

public enum TenGod2 {
	/** 比肩：阴阳相同同 */
	COMPARE("比肩", "同我助我", "兄弟、朋友"),
	/** 劫财：阴阳不同同 */
	ROB("劫财", "同我助我", "兄弟、朋友"),
	/** 我生阴阳相同之阳为食神 */
	EAT("食神", "我生泄我", "子女、学生"),
	/** 我生阴阳不同之阳为伤官 */
	HURT("伤官", "我生泄我", "子女、学生"),
	/** 我克阴阳相同之阳为偏财 */
	PARTIAL_FINANCE("偏财", "我克耗我", "父亲、偏财"),
	/** 我克阴阳不同之阳为正财 */
	ZHENG_FINANCE("正财", "我克耗我", "妻子、正财"),
	/** 克我阴阳相同之阳为偏官 */
	PARTIAL_POWER("偏官", "克我压我", "权力、压力"),
	/** 克我阴阳不同之阳为正官 */
	ZHENG_POWER("正官", "克我压我", "官职、约束"),
	/** 生我阴阳相同之阳为偏印 */
	PARTIAL_PRINT("偏印", "生我扶我", "长辈、贵人"),
	/** 生我阴阳不同之阳为正印 */
	ZHENG_PRINT("正印", "生我扶我", "母亲、保护");

	/**
	 * getName is the only attribute that tells paired members apart; COMPARE and ROB, and EAT and
	 * HURT, share both nature and representation.
	 */
	private final String name;
	private final String nature;
	private final String representation;

	private TenGod2(String nameString, String natureString, String representationString) {
		name = nameString;
		nature = natureString;
		representation = representationString;
	}

	public String getName() {
		return name;
	}

	public String getNature() {
		return nature;
	}

	public String getRepresentation() {
		return representation;
	}
}
