package u7;

/**
 * State of the spinning progress ring (R8 name): the current and the starting trim and rotation,
 * and the colour cycle. {@code RotateAnimationListener} moves it to the next colour on every
 * repeat of the ring's animation.
 */
public final class b_2 {
    /** Start trim, end trim and rotation of the arc (fractions of a turn). */
    public float d;
    public float e;
    public float f;
    /** The colours the ring cycles through, and the index of the current one. */
    public int[] i = new int[]{0xFF000000};
    public int j;
    /** Start trim, end trim and rotation at the start of the current cycle. */
    public float k;
    public float l;
    public float m;
    /** The colour the arc is drawn with. */
    public int t = 0xFF000000;
}
