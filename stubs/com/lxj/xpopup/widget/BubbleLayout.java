/*
 * Stand-in for XPopup's BubbleLayout (library not served by any registry): a FrameLayout drawn as
 * a rounded speech bubble of bubbleColor with a small arrow on its top or bottom edge pointing at
 * the anchor; its padding keeps the children off the arrow.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public static final int ARROW_UP = 0;
    public static final int ARROW_DOWN = 1;

    /** Fill colour of the bubble; call invalidate() after changing it. */
    public int bubbleColor = Color.WHITE;
    /** Corner radius in pixels. */
    public float radius;
    /** Arrow width and height in pixels. */
    public float arrowWidth;
    public float arrowHeight;
    /** Arrow position along the edge, in pixels from the left; negative means centred. */
    public float arrowX = -1f;
    /** ARROW_UP (arrow on the top edge) or ARROW_DOWN. */
    public int arrowDirection = ARROW_UP;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().getDisplayMetrics());
        radius = 6 * dp;
        arrowWidth = 12 * dp;
        arrowHeight = 8 * dp;
        updatePadding();
    }

    /** Puts the arrow on the top (ARROW_UP) or bottom edge, at x pixels from the left. */
    public void setArrow(int direction, float x) {
        arrowDirection = direction;
        arrowX = x;
        updatePadding();
        invalidate();
    }

    private void updatePadding() {
        int a = Math.round(arrowHeight);
        setPadding(0, arrowDirection == ARROW_UP ? a : 0, 0, arrowDirection == ARROW_DOWN ? a : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        boolean up = arrowDirection == ARROW_UP;
        body.set(0, up ? arrowHeight : 0, w, up ? h : h - arrowHeight);
        float x = arrowX < 0 ? w / 2f : Math.max(radius + arrowWidth / 2f, Math.min(w - radius - arrowWidth / 2f, arrowX));
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        if (up) {
            path.moveTo(x - arrowWidth / 2f, arrowHeight);
            path.lineTo(x, 0);
            path.lineTo(x + arrowWidth / 2f, arrowHeight);
        } else {
            path.moveTo(x - arrowWidth / 2f, h - arrowHeight);
            path.lineTo(x, h);
            path.lineTo(x + arrowWidth / 2f, h - arrowHeight);
        }
        path.close();
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
