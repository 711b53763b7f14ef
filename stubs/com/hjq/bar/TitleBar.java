/*
 * Stand-in for getActivity's TitleBar (com.hjq.bar; library not served by any registry): a bar
 * with a left view (a back arrow by default), a centred title and a right view, and a thin line at
 * its bottom. Taps on the three views go to the OnTitleBarListener; with no listener, the left
 * view finishes its activity.
 *
 * Layout attributes read by name: title, leftTitle, rightTitle (string); leftIcon, rightIcon
 * (reference; leftIcon="@null" hides the back arrow); titleColor, leftTitleColor, rightTitleColor
 * (color); titleSize, leftTitleSize, rightTitleSize (dimension); lineVisible (boolean);
 * lineColor (color).
 */
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    /** The left view, a back arrow by default. */
    public final TextView leftView;
    /** The centred title. */
    public final TextView titleView;
    /** The right view, empty by default. */
    public final TextView rightView;
    /** The line along the bottom edge. */
    public final View lineView;
    /** Size in pixels of the icons of the left and right views. */
    public int drawableWidth;
    public int drawableHeight;
    /** Where the right view's icon sits: Gravity.START, TOP, END or BOTTOM. */
    public int rightDrawableGravity = Gravity.START;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(12);
        drawableWidth = dp(20);
        drawableHeight = dp(20);
        leftView = side(context, Gravity.START | Gravity.CENTER_VERTICAL, pad);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF222222);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        rightView = side(context, Gravity.END | Gravity.CENTER_VERTICAL, pad);
        lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        addView(lineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        setLeftIcon(new BackArrow(dp(2), 0xFF222222));
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        readAttributes(context, attrs);
    }

    private TextView side(Context context, int gravity, int pad) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, 0, pad, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(0xFF666666);
        view.setCompoundDrawablePadding(dp(4));
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        Resources res = context.getResources();
        // Attributes are matched by bare name from any namespace, so android:title and app:title
        // both set the title. The library reads them instead through its own declared styleable
        // attributes.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int ref = attrs.getAttributeResourceValue(i, 0);
            String value = attrs.getAttributeValue(i);
            switch (name) {
                case "title" -> titleView.setText(ref != 0 ? res.getText(ref) : value);
                case "leftTitle" -> leftView.setText(ref != 0 ? res.getText(ref) : value);
                case "rightTitle" -> rightView.setText(ref != 0 ? res.getText(ref) : value);
                case "leftIcon" -> setLeftIcon(ref != 0 ? context.getDrawable(ref) : null);
                case "rightIcon" -> setRightIcon(ref != 0 ? context.getDrawable(ref) : null);
                case "titleColor" -> titleView.setTextColor(color(res, ref, value, 0xFF222222));
                case "leftTitleColor" -> leftView.setTextColor(color(res, ref, value, 0xFF666666));
                case "rightTitleColor" -> rightView.setTextColor(color(res, ref, value, 0xFF666666));
                case "titleSize" -> titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension(res, ref, value));
                case "leftTitleSize" -> leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension(res, ref, value));
                case "rightTitleSize" -> rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension(res, ref, value));
                case "lineVisible" -> lineView.setVisibility((ref != 0 ? res.getBoolean(ref) : attrs.getAttributeBooleanValue(i, true)) ? VISIBLE : GONE);
                case "lineColor" -> lineView.setBackgroundColor(color(res, ref, value, 0xFFECECEC));
                default -> { }
            }
        }
    }

    private static int color(Resources res, int ref, String value, int def) {
        if (ref != 0) {
            return res.getColor(ref, null);
        }
        try {
            return value == null ? def : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    private float dimension(Resources res, int ref, String value) {
        if (ref != 0) {
            return res.getDimension(ref);
        }
        String number = value == null ? "" : value.replaceAll("[a-z]+$", "");
        float f;
        try {
            f = Float.parseFloat(number);
        } catch (NumberFormatException e) {
            return titleView.getTextSize();
        }
        int unit = value.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : value.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(unit, f, res.getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TitleBar setLeftTitle(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TitleBar setLeftIcon(Drawable icon) {
        if (icon != null) {
            icon.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        leftView.setCompoundDrawables(icon, null, null, null);
        return this;
    }

    public TitleBar setRightIcon(Drawable icon) {
        if (icon != null) {
            icon.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        Drawable start = rightDrawableGravity == Gravity.START ? icon : null;
        Drawable top = rightDrawableGravity == Gravity.TOP ? icon : null;
        Drawable end = rightDrawableGravity == Gravity.END ? icon : null;
        Drawable bottom = rightDrawableGravity == Gravity.BOTTOM ? icon : null;
        rightView.setCompoundDrawables(start, top, end, bottom);
        return this;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    @Override
    public void onClick(View v) {
        if (v == leftView) {
            if (listener != null) {
                listener.onLeftClick(this);
            } else {
                Activity activity = activity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (v == titleView) {
            if (listener != null) {
                listener.onTitleClick(this);
            }
        } else if (v == rightView) {
            if (listener != null) {
                listener.onRightClick(this);
            }
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A "<" drawn with two strokes: the default back icon. */
    private static final class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BackArrow(float stroke, int color) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            path.reset();
            path.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.15f);
            path.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            path.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
