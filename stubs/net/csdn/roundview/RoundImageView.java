/*
 * Stand-in for RoundView's RoundImageView (net.csdn.roundview; library not served by any
 * registry): an ImageView whose picture is clipped to a rounded rectangle (rv_cornerRadius and
 * the per-corner rv_cornerRadius_TL/_TR/_BL/_BR attributes) with an optional stroke
 * (rv_strokeWidth, rv_strokeColor).
 */
package net.csdn.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private final RoundAttrs round;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        round = RoundAttrs.read(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /** The outline the picture is clipped to; a circle for CircleImageView. */
    protected Path outline(int width, int height) {
        clip.reset();
        bounds.set(0, 0, width, height);
        clip.addRoundRect(bounds, round.radii(height), Path.Direction.CW);
        return clip;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = outline(getWidth(), getHeight());
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (round.strokeWidth > 0) {
            strokePaint.setStrokeWidth(round.strokeWidth);
            strokePaint.setColor(round.strokeColor);
            canvas.drawPath(path, strokePaint);
        }
    }

    /** Rounds all four corners of the picture by radius pixels. */
    public void setCornerRadius(float radius) {
        round.cornerRadius = radius;
        invalidate();
    }
}
