/*
 * Eight trigram constants; their ordinals follow declaration order, with 坎 at 0.
 */
package app.model;

public enum Trigram {
    坎,
    坤,
    震,
    巽,
    乾,
    兑,
    艮,
    离;

    private Trigram() {
    }
}
