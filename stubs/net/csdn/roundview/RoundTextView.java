/*
 * Stand-in for RoundView's RoundTextView (net.csdn.roundview; library not served by any registry):
 * a TextView whose background is a rounded rectangle with an optional stroke and pressed colour, set
 * by the rv_* layout attributes (see RoundAttrs).
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    private final RoundAttrs round;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        round = RoundAttrs.read(context, attrs);
        round.apply(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (round != null && round.radiusHalfHeight) {
            round.apply(this);
        }
    }

    /** Fills the rounded background with color, keeping corners and stroke. */
    @Override
    public void setBackgroundColor(int color) {
        if (round == null) {
            super.setBackgroundColor(color);
        } else {
            round.setBackgroundColor(this, color);
        }
    }

    /** Rounds all four corners by radius pixels and repaints the background. */
    public void setCornerRadius(float radius) {
        round.cornerRadius = radius;
        round.hasShape = true;
        round.apply(this);
    }
}
