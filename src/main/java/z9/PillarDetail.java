package z9;

/**
 * The detail kept per pillar key ("年干", "年支") of a career profile. kind says which reading it
 * belongs to; CareerAnalyzer builds kind 8, the yearly-flow pillars.
 */
public final class PillarDetail {
    public final int kind;

    public PillarDetail(int kind) {
        this.kind = kind;
    }
}
