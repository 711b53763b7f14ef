package com.galbetia.almanac.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Header background whose bottom edge bows downwards in a smooth arc, filled with a vertical
 * gradient from the start colour (top) to the end colour (bottom); {@link #setColors} recolours it.
 */
public class PerfectArcView extends View {

    /** Depth of the arc as a part of the view height. */
    private static final float ARC_DEPTH = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor = 0xFFD04040;
    private int endColor = 0xFFD04040;

    public PerfectArcView(Context context) {
        super(context);
    }

    public PerfectArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerfectArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the view from {@code startColor} at the top to {@code endColor} at the bottom. */
    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float arcTop = height * (1 - ARC_DEPTH);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, arcTop);
        // the control point lies below the view so the curve touches the bottom edge in the middle
        path.quadTo(width / 2f, height + height * ARC_DEPTH, 0, arcTop);
        path.close();
        paint.setShader(new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }
}
