/*
 * Mutable data holder for one chart analysis: a score, summary text, tally maps and lists of
 * strengths, weaknesses and suggestions.
 */
package bazi;

import java.util.ArrayList;
import java.util.HashMap;

public final class AnalysisResult {
	public int score;
	public String summary;
	/** 各十神分布情况 */
	public HashMap tenGodCounts;
	public HashMap elementCounts;
	/** 八字优势 */
	public ArrayList strengths;
	/** 八字弱点 */
	public ArrayList weaknesses;
	/** 人生建议 */
	public ArrayList suggestions;
}
