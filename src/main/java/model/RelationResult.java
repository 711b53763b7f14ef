package model;

/**
 * The relation between a month branch and a day stem as worked out by
 * bazi.StemBranchRelations.describeRelation: a display text (two lines, e.g. "子生甲\n相生"),
 * whether the relation helps the day stem, and its weight.
 */
public final class RelationResult {
    public final String text;
    public final boolean favorable;
    public final int weight;

    public RelationResult(String text, boolean favorable, int weight) {
        this.text = text;
        this.favorable = favorable;
        this.weight = weight;
    }

    @Override
    public String toString() {
        return text;
    }
}
