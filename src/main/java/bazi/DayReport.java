/*
 * Holds one day's results for six scored aspects, each a score with a description, plus a total
 * score and an overall comment. toString renders them as numbered sections joined with <br> tags.
 */
package bazi;

import app.ui2.TextFormatter;
import com.nlf.calendar.Solar;

public final class DayReport {
	public Solar solarDay;
	public String lunarDate;
	
	public int shengKeScore;
	public String shengKeDesc;
	
	public int dayMasterScore;
	public String dayMasterDesc;
	
	public int wuxingScore;
	public String wuxingDesc;
	
	public int yiJiScore;
	public String yiJiDesc;

	public int huangDaoScore;
	public String huangDaoDesc;

	public int jianChuScore;
	public String jianChuDesc;
	
	public int totalScore;
	public String comment;

	@Override
	public String toString() {
		// solarDay must be set before calling, since its methods are invoked directly; any null
		// description or comment is appended as the text "null".
		final StringBuilder sb = new StringBuilder();

		sb.append("日期: ").append(solarDay.toYmd()).append(" (").append(lunarDate).append(")")
				.append(" 星期" + solarDay.getWeekInChinese() + "<br>");
		sb.append("总得分: ").append(totalScore).append(" 分<br>");
		sb.append("评价: ").append(comment).append("<br><br>");

		sb.append("1. 生肖冲克: ").append(shengKeScore).append("分<br>");
		sb.append(shengKeDesc).append("<br><br>");

		sb.append("2. 日主状态: ").append(dayMasterScore).append("分<br>");
		// The day-master score appears twice, in the heading and again as an out-of-10 figure
		// right after its description.
		sb.append(dayMasterDesc).append("日主状态得分：").append(dayMasterScore).append("/10分<br><br>");

		sb.append("3. 八字五行: ").append(wuxingScore).append("分<br>");
		sb.append(wuxingDesc).append("<br><br>");

		sb.append("4. 宜忌考虑: ").append(yiJiScore).append("分<br>");
		sb.append(yiJiDesc).append("<br><br>");

		sb.append("5. 黄道吉日: ").append(huangDaoScore).append("分<br>");
		sb.append(huangDaoDesc).append("<br><br>");

		sb.append("6. 建除十二神: ").append(jianChuScore).append("分<br>");
		
		// The sixth description is not appended here; the returned text is whatever
		// TextFormatter.format builds from the buffer, that description and the <br> separator.
		return TextFormatter.format(sb, jianChuDesc, "<br>");
	}
}
