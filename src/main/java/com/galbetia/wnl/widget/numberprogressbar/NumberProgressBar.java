/*
 * Draws a horizontal bar in three pieces from left to right: the reached segment, the percentage
 * text and the unreached segment, so the text rides at the end of the reached part. setProgress
 * and setMax keep progress between 0 and max and ask for a redraw. onMeasure takes its height from
 * the text size, and onDraw works out the positions of all three pieces from progress/max each
 * time it runs.
 */
package com.galbetia.wnl.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal progress bar with its percentage written at the head of the reached part, as
 * the yearly star fortune shows its four indices (0 to 100). The reached part is drawn in
 * {@link #reachedColor}, the rest in {@link #unreachedColor}.
 */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress;
    public int reachedColor = 0xFFFF6F61;
    public int unreachedColor = 0xFFE5E5E5;
    public int textColor = 0xFFFF6F61;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The text size is 10 dp turned into pixels; the bar thickness and the measured height are
        // both derived from it.
        textPaint.setTextSize(10 * density);
    }

    /** Sets the progress, kept within 0 and the maximum, and redraws. */
    public void setProgress(int progress) {
        // Clamps the value, so 150 with max 100 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the maximum (100 unless changed); values of 0 or less are ignored. */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Lowering max below the current progress pulls progress down with it, so progress/max
            // never exceeds 1.
            if (progress > max) {
                progress = max;
            }
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The minimum height fits the text with 1.5 times headroom, plus padding; resolveSize
        // still honours an exact or at-most height from the parent.
        int minHeight = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The bar is a quarter of the text size thick, and never thinner than 2 px.
        float barHeight = Math.max(textPaint.getTextSize() / 4f, 2f);
        String text = progress + "%";
        textPaint.setColor(textColor);
        float textWidth = textPaint.measureText(text);
        float gap = textWidth / 4f;
        // The width left for the two bars, after the text and a gap on each side; for example 200
        // px minus 20 px of text minus 2 × 5 px of gap gives 170.
        float usable = Math.max(right - left - textWidth - 2 * gap, 0f);
        // At 50 of 100 the reached segment ends 85 px from the left, so the text starts at 90 and
        // the unreached bar at 115.
        float reachedEnd = left + usable * progress / (float) max;
        if (progress > 0) {
            barPaint.setColor(reachedColor);
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, barPaint);
        }
        float textStart = reachedEnd + gap;
        // ascent is negative, so this offset centres the text's glyphs vertically on centerY.
        float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, textStart, baseline, textPaint);
        float unreachedStart = textStart + textWidth + gap;
        // Near 100% the text can reach the right edge; the unreached bar is then skipped.
        if (unreachedStart < right) {
            barPaint.setColor(unreachedColor);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, barPaint);
        }
    }
}
