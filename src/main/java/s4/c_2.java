package s4;

import android.graphics.Color;

/**
 * The settings of an immersive window ({@link j_2}): colours and font modes of the status bar
 * and the navigation bar. They take effect when {@link j_2#f()} and {@link j_2#d()} run.
 */
public final class c_2 implements Cloneable {
    /** Colour of the navigation bar. */
    public int a = Color.BLACK;
    /** Colour of the status bar (before {@link #c} is applied). */
    public int b = Color.TRANSPARENT;
    /** Alpha of the status bar colour, 0 (transparent) to 1. */
    public float c = 0.0f;
    /** Whether the status bar uses dark icons and text. */
    public boolean l;
    /** Alpha that darkens the status bar where dark icons are not available (0-255). */
    public int m;
    /** Whether the navigation bar uses dark buttons. */
    public boolean n;

    @Override
    public c_2 clone() {
        try {
            return (c_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
