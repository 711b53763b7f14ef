package bazi;

import java.util.ArrayList;

/** A luck-cycle reading (CareerAnalyzer.analyze): the pillar, its score and texts. */
public final class Column {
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
