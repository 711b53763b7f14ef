package bazi;

/**
 * Nothing here keeps the indices in step with stem and branch.
 */
public final class Pillar {
	public HeavenlyStem stem;
	public EarthlyBranch branch;
	public int stemIndex;
	public int branchIndex;
}
