package u7;

/**
 * Controller of the spinning progress ring (R8 name): counts the rotations of the ring and knows
 * whether the ring is finishing its last turn. {@code RotateAnimationListener} advances it on every
 * repeat of the ring's animation.
 */
public final class c_2 {
    /** Number of full rotations, cycling 0 to 4. */
    public float f;
    /** True while the ring finishes its last turn before it stops. */
    public boolean i;
    /** Whether the arrow head is drawn at the end of the arc. */
    public boolean showArrow;

    /** Shows or hides the arrow head. */
    public void a(boolean show) {
        this.showArrow = show;
    }
}
