/*
 * Two gender constants; their ordinals follow declaration order.
 */
package app.model;

public enum Gender {
    man,
    woman;

    private Gender() {
    }
}
