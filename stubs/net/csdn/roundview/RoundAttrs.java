/*
 * Helper of the RoundView stand-ins (net.csdn.roundview; library not served by any registry):
 * reads the round-view attributes of a layout by name (the app's res declares them in the
 * RoundTextView/RoundLinearLayout/... styleables) and makes the rounded, stroked background.
 *
 * Attributes (format): rv_backgroundColor (color), rv_backgroundPressColor (color),
 * rv_cornerRadius (dimension), rv_cornerRadius_TL/_TR/_BL/_BR (dimension), rv_strokeWidth
 * (dimension), rv_strokeColor (color), rv_strokePressColor (color), rv_isRadiusHalfHeight
 * (boolean).
 */
package net.csdn.roundview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

final class RoundAttrs {
    int backgroundColor = Color.TRANSPARENT;
    int backgroundPressColor = Integer.MAX_VALUE;
    float cornerRadius;
    float radiusTopLeft;
    float radiusTopRight;
    float radiusBottomLeft;
    float radiusBottomRight;
    float strokeWidth;
    int strokeColor = Color.TRANSPARENT;
    int strokePressColor = Integer.MAX_VALUE;
    boolean radiusHalfHeight;
    /** True when the layout set a background colour or stroke, so the view paints its own background. */
    boolean hasShape;

    static RoundAttrs read(Context context, AttributeSet attrs) {
        RoundAttrs r = new RoundAttrs();
        if (attrs == null) {
            return r;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("rv_")) {
                continue;
            }
            switch (name) {
                case "rv_backgroundColor" -> { r.backgroundColor = color(context, attrs, i, r.backgroundColor); r.hasShape = true; }
                case "rv_backgroundPressColor" -> r.backgroundPressColor = color(context, attrs, i, r.backgroundPressColor);
                case "rv_cornerRadius" -> r.cornerRadius = dimension(context, attrs, i);
                case "rv_cornerRadius_TL" -> r.radiusTopLeft = dimension(context, attrs, i);
                case "rv_cornerRadius_TR" -> r.radiusTopRight = dimension(context, attrs, i);
                case "rv_cornerRadius_BL" -> r.radiusBottomLeft = dimension(context, attrs, i);
                case "rv_cornerRadius_BR" -> r.radiusBottomRight = dimension(context, attrs, i);
                case "rv_strokeWidth" -> { r.strokeWidth = dimension(context, attrs, i); r.hasShape = true; }
                case "rv_strokeColor" -> { r.strokeColor = color(context, attrs, i, r.strokeColor); r.hasShape = true; }
                case "rv_strokePressColor" -> r.strokePressColor = color(context, attrs, i, r.strokePressColor);
                case "rv_isRadiusHalfHeight" -> r.radiusHalfHeight = bool(context, attrs, i);
                default -> { }
            }
        }
        return r;
    }

    /** The largest corner radius that applies (used to clip images). */
    float maxRadius(int height) {
        if (radiusHalfHeight) {
            return height / 2f;
        }
        return Math.max(cornerRadius, Math.max(Math.max(radiusTopLeft, radiusTopRight), Math.max(radiusBottomLeft, radiusBottomRight)));
    }

    /** Corner radii of the eight-value form GradientDrawable and Path take. */
    float[] radii(int height) {
        if (radiusHalfHeight) {
            float h = height / 2f;
            return new float[]{h, h, h, h, h, h, h, h};
        }
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            return new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft};
        }
        float c = cornerRadius;
        return new float[]{c, c, c, c, c, c, c, c};
    }

    private GradientDrawable shape(int fill, int stroke, int height) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setCornerRadii(radii(height));
        if (strokeWidth > 0) {
            d.setStroke(Math.round(strokeWidth), stroke);
        }
        return d;
    }

    /** The background: the rounded shape, with a pressed state when a press colour is set. */
    Drawable background(int height) {
        GradientDrawable normal = shape(backgroundColor, strokeColor, height);
        if (backgroundPressColor == Integer.MAX_VALUE && strokePressColor == Integer.MAX_VALUE) {
            return normal;
        }
        int pressFill = backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor;
        int pressStroke = strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressFill, pressStroke, height));
        states.addState(new int[]{}, normal);
        return states;
    }

    /** Sets the rounded background on view when the layout gave it a colour or stroke. */
    void apply(View view) {
        if (hasShape) {
            view.setBackground(background(view.getHeight()));
        }
    }

    /** Replaces the fill colour (as setBackgroundColor does on a round view) and repaints. */
    void setBackgroundColor(View view, int color) {
        backgroundColor = color;
        hasShape = true;
        view.setBackground(background(view.getHeight()));
    }

    private static int color(Context context, AttributeSet attrs, int i, int def) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            try {
                return context.getResources().getColor(res, context.getTheme());
            } catch (Resources.NotFoundException e) {
                return def;
            }
        }
        String v = attrs.getAttributeValue(i);
        try {
            return v == null ? def : Color.parseColor(v);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    private static boolean bool(Context context, AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getBoolean(res);
        }
        return attrs.getAttributeBooleanValue(i, false);
    }

    private static float dimension(Context context, AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            try {
                return context.getResources().getDimension(res);
            } catch (Resources.NotFoundException e) {
                return 0;
            }
        }
        return parseDimension(context, attrs.getAttributeValue(i));
    }

    /** Parses "10dp", "10.0dip", "12sp" or "3px" as a layout writes it. */
    static float parseDimension(Context context, String v) {
        if (v == null) {
            return 0;
        }
        String s = v.trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String[][] units = {{"dip", "1"}, {"dp", "1"}, {"sp", "2"}, {"px", "0"}, {"pt", "3"}, {"in", "4"}, {"mm", "5"}};
        for (String[] u : units) {
            if (s.endsWith(u[0])) {
                s = s.substring(0, s.length() - u[0].length());
                unit = Integer.parseInt(u[1]);
                break;
            }
        }
        try {
            return TypedValue.applyDimension(unit, Float.parseFloat(s), context.getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
