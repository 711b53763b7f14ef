/*
 * Stand-in for RoundView's CircleImageView (net.csdn.roundview; library not served by any
 * registry): an ImageView whose picture is clipped to the largest centred circle, with an
 * optional ring (rv_strokeWidth, rv_strokeColor).
 */
package net.csdn.roundview;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public class CircleImageView extends RoundImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Path outline(int width, int height) {
        circle.reset();
        circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        return circle;
    }
}
