/*
 * Holds one solar term with its solar and lunar dates, and turns seven pinyin term codes into
 * Chinese names when the term is read.
 */
package bazi;

import android.text.TextUtils;
import app.ui2.TextFormatter;

/**
 * 节气信息
 *
 */
public final class SolarTerm2 {

	/**
	 * 节气名称
	 */
	public String term;
	/**
	 * 节气对应的公历日期
	 */
	public String solarDate;
	/**
	 * 节气对应的农历日期
	 */
	public String lunarDate;

	/**
	 * Rewrites the term field in place, so later calls and toString see the Chinese name, e.g.
	 * "LI_CHUN" becomes "立春"; null, empty or unlisted values come back unchanged.
	 */
	public String getTerm() {
		if(!TextUtils.isEmpty(term)) {
			if(term.equals("DA_XUE")) {
				term = "大雪";
			} else if(term.equals("DONG_ZHI")) {
				term = "冬至";
			} else if(term.equals("XIAO_HAN")) {
				term = "小寒";
			} else if(term.equals("DA_HAN")) {
				term = "大寒";
			} else if(term.equals("LI_CHUN")) {
				term = "立春";
			} else if(term.equals("YU_SHUI")) {
				term = "雨水";
			} else if(term.equals("JING_ZHE")) {
				term = "惊蛰";
			}
		}
		return term;
	}

	@Override
	public String toString() {
		// Reads the field directly, so it shows the pinyin code unless getTerm ran first.
		return TextFormatter.s(new StringBuilder("{").append(term).append("|公历：").append(solarDate).append("|农历："), lunarDate, "}");
	}
}
