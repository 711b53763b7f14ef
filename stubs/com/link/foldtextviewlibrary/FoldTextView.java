/*
 * Stand-in for FoldTextView (com.link.foldtextviewlibrary; library not served by any registry): a
 * text (textView) shown folded to maxLine lines with a "展开" (expand) tip under it; tapping the
 * tip unfolds the whole text with a height animation ("收起" folds it again). When an animation
 * ends, the app's FoldAnimationListener tells the fold listener the new state.
 *
 * Layout attributes read by name: maxLine (integer), expandText, foldText (string),
 * tipColor, foldTextColor (color), foldTextSize (dimension).
 */
package com.link.foldtextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dalroza.FoldAnimationListener;

public class FoldTextView extends LinearLayout {
    /** The text. */
    public final TextView textView;
    /** The "展开"/"收起" tip. */
    public final TextView tipView;
    /** Whether the whole text shows. */
    public boolean expanded;
    /** Set after the text changed: the next layout decides again whether the tip is needed. */
    public boolean relayoutNeeded;
    /** True while the fold animation runs. */
    public boolean animating;
    /** Height of the view beyond the text's own height (the tip and paddings), in pixels. */
    public int extraHeight;
    private Object foldListener;
    private int maxLine = 3;
    private String expandText = "展开";
    private String foldText = "收起";
    private int collapsedHeight;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.END);
        tipView.setTextColor(0xFF3F8BE6);
        tipView.setVisibility(GONE);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int ref = attrs.getAttributeResourceValue(i, 0);
                String value = attrs.getAttributeValue(i);
                switch (attrs.getAttributeName(i)) {
                    case "maxLine" -> maxLine = ref != 0 ? getResources().getInteger(ref) : attrs.getAttributeIntValue(i, 3);
                    case "expandText" -> expandText = ref != 0 ? getResources().getString(ref) : value;
                    case "foldText" -> foldText = ref != 0 ? getResources().getString(ref) : value;
                    case "tipColor" -> tipView.setTextColor(ref != 0 ? getResources().getColor(ref, null) : parseColor(value, 0xFF3F8BE6));
                    case "foldTextColor" -> textView.setTextColor(ref != 0 ? getResources().getColor(ref, null) : parseColor(value, 0xFF333333));
                    case "foldTextSize" -> {
                        if (ref != 0) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ref));
                        }
                    }
                    default -> { }
                }
            }
        }
        textView.setMaxLines(maxLine);
        tipView.setText(expandText);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tipView.setOnClickListener(v -> toggle());
    }

    private static int parseColor(String value, int def) {
        try {
            return value == null ? def : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /** Sets who hears fold changes (the app's FoldCallback). */
    public void setFoldListener(Object foldListener) {
        this.foldListener = foldListener;
    }

    public Object getFoldListener() {
        return foldListener;
    }

    public void setText(CharSequence text) {
        relayoutNeeded = true;
        textView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (relayoutNeeded && !animating) {
            relayoutNeeded = false;
            textView.setMaxLines(Integer.MAX_VALUE);
            tipView.setVisibility(GONE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (textView.getLineCount() > maxLine) {
                tipView.setVisibility(VISIBLE);
                tipView.setText(expanded ? foldText : expandText);
                if (!expanded) {
                    textView.setMaxLines(maxLine);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        extraHeight = getMeasuredHeight() - textView.getMeasuredHeight();
        if (!expanded) {
            collapsedHeight = getMeasuredHeight();
        }
    }

    /** Unfolds or folds the text with a height animation. */
    public void toggle() {
        if (animating) {
            return;
        }
        int start = getHeight();
        expanded = !expanded;
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : maxLine);
        tipView.setText(expanded ? foldText : expandText);
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int end = expanded ? getMeasuredHeight() : Math.max(collapsedHeight, 0);
        animating = true;
        HeightAnimation animation = new HeightAnimation(this, start, end);
        animation.setDuration(250);
        animation.setAnimationListener(new FoldAnimationListener(2, this));
        startAnimation(animation);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /** Changes the view's height from one value to another. */
    private static final class HeightAnimation extends Animation {
        private final View view;
        private final int from;
        private final int to;

        HeightAnimation(View view, int from, int to) {
            this.view = view;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            view.getLayoutParams().height = Math.round(from + (to - from) * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
