package bazi;

/**
 * Nothing here keeps the indices in step with stem and branch.
 */
public final class Pillar {
	public HeavenlyStem stem;
	public EarthlyBranch branch;
	public int stemIndex;
	public int branchIndex;
	/** Age and month at which this luck pillar starts (起运). */
	public int startAge;
	public int startMonth;
	/** Last age of this luck pillar (a pillar spans ten years: startAge + 9). */
	public int endAge;
}
