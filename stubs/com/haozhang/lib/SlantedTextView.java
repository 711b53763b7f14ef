/*
 * Stand-in for haozhang's SlantedTextView (com.haozhang.lib; library not served by any registry):
 * a corner ribbon. It paints a slanted band (modes 0-3: top-left, top-right, bottom-left,
 * bottom-right) or a corner triangle (modes 4-7, same corners) in the background colour, with the
 * text written along it. Left to wrap its content, it is a square just large enough to hold the
 * text on the band.
 *
 * Layout attributes read by name: slantedText (string), slantedTextColor,
 * slantedBackgroundColor (color), slantedTextSize, slantedLength (dimension), slantedMode
 * (integer).
 */
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Builds the top-left shape in a Path: either a band along the view's diagonal, slantedLength
 * (capped at the view's size) wide along each edge, or a triangle over the corner. A negative
 * canvas scale about the centre mirrors it to the other corners, with the corner taken from mode %
 * 4 and the triangle form from any mode of 4 or more. The text is drawn rotated 45 degrees about
 * the band's middle line or the triangle's centroid, flipped with the shape. Attribute values that
 * are not resource references are parsed as colour strings or as numbers with sp, px or otherwise
 * dp units, falling back to the default.
 */
public class SlantedTextView extends View {
    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;
    public static final int MODE_LEFT_BOTTOM = 2;
    public static final int MODE_RIGHT_BOTTOM = 3;
    public static final int MODE_LEFT_TRIANGLE = 4;
    public static final int MODE_RIGHT_TRIANGLE = 5;
    public static final int MODE_LEFT_BOTTOM_TRIANGLE = 6;
    public static final int MODE_RIGHT_BOTTOM_TRIANGLE = 7;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text = "";
    private float slantedLength;
    private int mode = MODE_LEFT;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        slantedLength = 40 * dp;
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int ref = attrs.getAttributeResourceValue(i, 0);
                String value = attrs.getAttributeValue(i);
                switch (attrs.getAttributeName(i)) {
                    case "slantedText" -> text = ref != 0 ? getResources().getString(ref) : value;
                    case "slantedTextColor" -> textPaint.setColor(color(ref, value, Color.WHITE));
                    case "slantedBackgroundColor" -> backgroundPaint.setColor(color(ref, value, Color.RED));
                    case "slantedTextSize" -> textPaint.setTextSize(dimension(ref, value, textPaint.getTextSize()));
                    case "slantedLength" -> slantedLength = dimension(ref, value, slantedLength);
                    case "slantedMode" -> mode = attrs.getAttributeIntValue(i, MODE_LEFT);
                    default -> { }
                }
            }
        }
    }

    private int color(int ref, String value, int def) {
        if (ref != 0) {
            return getResources().getColor(ref, null);
        }
        try {
            return value == null ? def : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    private float dimension(int ref, String value, float def) {
        if (ref != 0) {
            return getResources().getDimension(ref);
        }
        try {
            float f = Float.parseFloat(value.replaceAll("[a-z]+$", ""));
            int unit = value.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : value.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
            return TypedValue.applyDimension(unit, f, getResources().getDisplayMetrics());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        postInvalidate();
        return this;
    }

    public String getText() {
        return text;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        postInvalidate();
        return this;
    }

    public SlantedTextView setTextColor(int color) {
        textPaint.setColor(color);
        postInvalidate();
        return this;
    }

    public SlantedTextView setMode(int mode) {
        this.mode = mode;
        requestLayout();
        postInvalidate();
        return this;
    }

    /**
     * A square in which the text's box, turned 45 degrees about the point onDraw writes it at (on the
     * band's middle line, or at the triangle's centre), stays inside the view; 2 px spare.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float along = (textPaint.measureText(text) + fm.descent - fm.ascent) / (float) Math.sqrt(2);
        int side = (int) Math.ceil(mode >= MODE_LEFT_TRIANGLE ? along * 1.5f : slantedLength / 2f + along) + 2;
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        boolean triangle = mode >= MODE_LEFT_TRIANGLE;
        int corner = mode % 4;
        float l = Math.min(slantedLength, Math.min(w, h));
        path.reset();
        if (triangle) {
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(0, h);
        } else {
            path.moveTo(w - l, 0);
            path.lineTo(w, 0);
            path.lineTo(0, h);
            path.lineTo(0, h - l);
        }
        path.close();
        canvas.save();
        // draw for the top-left corner, mirrored for the others
        float sx = (corner == MODE_RIGHT || corner == MODE_RIGHT_BOTTOM) ? -1 : 1;
        float sy = (corner == MODE_LEFT_BOTTOM || corner == MODE_RIGHT_BOTTOM) ? -1 : 1;
        canvas.scale(sx, sy, w / 2f, h / 2f);
        canvas.drawPath(path, backgroundPaint);
        canvas.restore();
        // the text runs along the band's middle line, at 45 degrees
        float cx = w / 2f;
        float cy = h / 2f;
        if (!triangle) {
            cx = (w - l / 2f) / 2f;
            cy = (h - l / 2f) / 2f;
        } else {
            cx = w / 3f;
            cy = h / 3f;
        }
        if (sx < 0) {
            cx = w - cx;
        }
        if (sy < 0) {
            cy = h - cy;
        }
        float angle = sx * sy > 0 ? -45f : 45f;
        canvas.save();
        canvas.rotate(angle, cx, cy);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }
}
