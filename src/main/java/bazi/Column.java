package bazi;

import java.util.ArrayList;

/**
 * Values are typed Object, so readers must cast to whatever was stored.
 */
public final class Column {
	public Object stemValue;
	public Object tenGodValue;
	public Object branchValue;
	public Object hiddenStemValue;
	public Object naYinValue;
	public int index;
	/** The luck pillar a luck-cycle reading is about (CareerAnalyzer.analyze). */
	public Pillar pillar;
	/** Score of the reading, 0 to 100. */
	public int score;
	/** The reading text. */
	public String tenGodStr;
	/** Blessings, taboos and suggestions of the reading, in that order of the three lists. */
	public ArrayList<String> tenGodList;
	public ArrayList<String> hiddenStems;
	public ArrayList<String> branchList;
}
