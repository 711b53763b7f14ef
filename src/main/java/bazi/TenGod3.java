/*
 * Lists the ten gods, each constant carrying a Chinese label, a nature phrase and what it
 * represents, exposed through plain getters; constants come in pairs that share a nature.
 */
package bazi;

/**
 * 十神
 *
 */
public enum TenGod3 {
	/** 比肩 */
	COMPARE("比肩", "同我助我", "兄弟、朋友"),
	/** 劫财 */
	ROB("劫财", "同我助我", "兄弟、朋友"),
	/** 食神 */
	EAT("食神", "我生泄我", "子女、学生"),
	/** 伤官 */
	HURT("伤官", "我生泄我", "子女、学生"),
	/** 偏财 */
	PARTIAL_FINANCE("偏财", "我克耗我", "父亲、偏财"),
	/** 正财 */
	ZHENG_FINANCE("正财", "我克耗我", "妻子、正财"),
	/** 偏官 */
	PARTIAL_POWER("偏官", "克我压我", "权力、压力"),
	/** 正官 */
	ZHENG_POWER("正官", "克我压我", "官职、约束"),
	/** 偏印 */
	PARTIAL_PRINT("偏印", "生我扶我", "长辈、贵人"),
	/** 正印 */
	ZHENG_PRINT("正印", "生我扶我", "母亲、保护");

	/**
	 * 十神名称
	 */
	private final String name;
	/**
	 * 常义
	 */
	private final String nature;
	/**
	 * 代表
	 */
	private final String representation;

	TenGod3(String name, String nature, String representation) {
		this.name = name;
		this.nature = nature;
		this.representation = representation;
	}

	/**
	 * Returns the Chinese label, not the constant name: COMPARE.name() gives "COMPARE" while
	 * getName() gives "比肩".
	 */
	public String getName() {
		return name;
	}

	/**
	 * Shared within each pair, e.g. EAT and HURT both give "我生泄我", so this alone does not identify
	 * a constant.
	 */
	public String getNature() {
		return nature;
	}

	/**
	 * Can also repeat, as COMPARE and ROB share "兄弟、朋友".
	 */
	public String getRepresentation() {
		return representation;
	}
}
