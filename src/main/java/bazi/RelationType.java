/*
 * Seven constants that carry no data; their ordinals follow the declaration order.
 */
package bazi;

public enum RelationType {
    GENERATING, BEING_GENERATED, OVERCOMING, BEING_OVERCOME, SAME, COUNTER_OVERCOMING, NEUTRAL;
    private RelationType() {}
}
