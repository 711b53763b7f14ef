/*
 * Draws a compass ring of eight direction labels around the view's centre, rotated by -azimuth,
 * with optional bitmaps from bitmapsByDirection drawn beside each label. The constructor sizes the
 * dial from the screen width, and updateRadii turns that size into the label and icon radii that
 * onDraw uses. onMeasure makes the view square.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import compat.ColorCompat;

/**
 * 罗盘
 */
public class CompassView1 extends View {

    /**
     * Keyed by the exact label strings used in onDraw; a label with no entry or an empty list gets
     * no icons.
     */
    public final HashMap<String, List<Bitmap>> bitmapsByDirection;
    public final Paint textPaint;
    public final Rect textBounds;
    public final int textSize;
    public final int iconSpacing;
    public final Context context;
    public int textColor;
    public float azimuth = 0;
    public float targetAzimuth = 0;
    public int textRadius;
    public int iconRadius;
    public int dialSize;
    public Canvas canvas;

    public CompassView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 13 scaled pixels rounded to the nearest pixel. For example, scaledDensity 3 gives 39.5,
        // which the cast turns into 39.
        this.textSize = (int) ((getContext().getResources().getDisplayMetrics().scaledDensity * 13) + 0.5);
        this.iconSpacing = AppUtils.dpToPx(getContext(), 15);
        new HashMap<>();
        this.bitmapsByDirection = new HashMap<>();
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textBounds = new Rect();
        this.context = context;
        this.textColor = ColorCompat.getColor(context, R.color.txtcolor);
        // 90% of the screen width; a 1080 px screen gives 972.
        this.dialSize = (AppUtils.getScreenWidth(context) * 9) / 10;
        updateRadii();
    }

    public final void updateRadii() {
        // Example: dialSize 972 with dpToPx giving 30 and 15 makes textRadius 486 + 30 = 516 and
        // iconRadius 486 + 15 = 501. Call this again after changing dialSize.
        this.textRadius = (this.dialSize / 2) + AppUtils.dpToPx(this.context, 10);
        this.iconRadius = (this.dialSize / 2) + AppUtils.dpToPx(this.context, 5);
    }

    @Override
    public final void onDraw(Canvas canvas2) {
        super.onDraw(canvas2);
        this.canvas = canvas2;
        // The origin moves to the centre, then the whole ring turns by -azimuth degrees.
        canvas2.translate((float) (canvas2.getWidth() / 2), (float) (canvas2.getHeight() / 2));
        canvas2.rotate(-this.azimuth, 0.0f, 0.0f);
        Paint paint = new Paint(this.textPaint);
        paint.setTextSize((float) this.textSize);
        paint.setAntiAlias(true);
        paint.setColor(this.textColor);
        String[] directionNames = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
        // Each step rotates the canvas one degree, so label k is drawn 45·k degrees clockwise from
        // the top. After 360 steps the canvas is back where it started.
        for (int i = 0; i < 360; i++) {
            if (i % 45 == 0) {
                String strDirection = directionNames[i / 45];
                int length = strDirection.length();
                Rect rect = this.textBounds;
                paint.getTextBounds(strDirection, 0, length, rect);
                // Centres the label horizontally, with its baseline textRadius above the centre.
                int x = -rect.width() / 2;
                this.canvas.drawText(strDirection, (float) x, (float) (-this.textRadius), paint);
                List bitmaps = (List) this.bitmapsByDirection.get(strDirection);
                if (!(bitmaps == null || bitmaps.isEmpty())) {
                    // With several icons, each later one moves left by iconSpacing from the
                    // label's left edge; a single icon sits at that edge. Bitmaps are drawn with
                    // their top at -iconRadius.
                    int spacing = bitmaps.size() > 1 ? -this.iconSpacing : 0;
                    for (int j = 0; j < bitmaps.size(); j++) {
                        this.canvas.drawBitmap((Bitmap) bitmaps.get(j), (float) ((spacing * j) + x), (float) (-this.iconRadius), paint);
                    }
                }
            }
            this.canvas.rotate(1.0f, 0.0f, 0.0f);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Inside the page's scroll view the height is unspecified; the dial is square, the width it has.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
