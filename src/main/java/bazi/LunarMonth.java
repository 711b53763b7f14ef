/*
 * Holds one lunar month's data (first-day solar date, description, day count, solar terms) as
 * public fields that callers fill in.
 */
package bazi;

import java.util.ArrayList;

/**
 * 农历月信息
 *
 */
public final class LunarMonth {

	/**
	 * 农历月初一的公历日期
	 */
	public String solarDateOfFirstDay;
	/**
	 * 农历月描述
	 */
	public String lunarMonthDesc;
	/**
	 * 该农历月的天数
	 */
	public int dayCount;
	/**
	 * 节气
	 */
	public ArrayList solarTerms;

	@Override
	public String toString() {
		// dayCount is quoted like the strings, and solarTerms prints through the list's own
		// toString.
		return "LunarMonthDTO{农历初一公历日期='" + this.solarDateOfFirstDay + '\'' +
				", 农历月描述='" + this.lunarMonthDesc + '\'' +
				", 天数='" + this.dayCount + '\'' +
				", 节气=" + this.solarTerms +
				'}';
	}
}
