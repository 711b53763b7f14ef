/*
 * Holds mutable gesture-tracking fields. slopPx is 20 dp in pixels at system density, rounded by
 * adding 0.5, and lastX and lastY start at -1000.
 */
package gesture;

import android.content.res.Resources;

import style.card.CardStyle;

public final class GestureState {
    public boolean enabled;
    public boolean flagSet = false;
    public int mode;
    public int count;
    public int offsetA = 0;
    public int offsetB = 0;
    public final CardStyle tracker = new CardStyle();
    public int index;
    public int total;
    public int slopPx = (int) (20.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    public int lastX = -1000;
    public int lastY = -1000;
}
