/*
 * Builds a settings row from the widget_setting_bar layout: a left and a right TextView plus a
 * divider line. The constructor inflates that layout into itself, then applies each SettingBar
 * attribute present in XML. These cover text, hint, icon, color and size for both sides, and
 * background, visibility, height and side margin for the divider. Where an attribute is absent,
 * the layout's own values stay, and setRightText changes the right label later.
 */
package com.galbetia.wnl.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;


import compat.DrawableResolver;

/**
 * 设置栏
 */
public final class SettingBar extends FrameLayout {

    public final TextView leftText;
    public final TextView rightText;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating with this as the root attaches the layout directly, so the findViewById calls
        // below find its views.
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this);
        this.leftText = this.findViewById(R.id.tv_setting_bar_left);
        this.rightText = this.findViewById(R.id.tv_setting_bar_right);
        View v_setting_bar_line = this.findViewById(R.id.v_setting_bar_line);

        // Each hasValue check applies an attribute only when it was given, so the layout's own
        // defaults survive otherwise.
        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.SettingBar);
        if (ta.hasValue(4)) {
            this.leftText.setText(ta.getString(4));
        }
        if (ta.hasValue(13)) {
            this.setRightText(ta.getString(13));
        }
        if (ta.hasValue(1)) {
            this.leftText.setHint(ta.getString(1));
        }
        if (ta.hasValue(10)) {
            this.rightText.setHint(ta.getString(10));
        }
        if (ta.hasValue(2)) {
            Drawable leftDrawable = ta.getDrawable(2);
            this.leftText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
        if (ta.hasValue(11)) {
            Drawable rightDrawable = ta.getDrawable(11);
            this.rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
        if (ta.hasValue(0)) {
            this.leftText.setTextColor(ta.getColor(0, 0));
        }
        if (ta.hasValue(9)) {
            this.rightText.setTextColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(3)) {
            // getDimensionPixelSize already returns pixels, so the size is applied in pixel units
            // rather than sp.
            this.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(3, 0));
        }
        if (ta.hasValue(12)) {
            this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(12, 0));
        }
        if (ta.hasValue(5)) {
            v_setting_bar_line.setBackground(ta.getDrawable(5));
        }
        if (ta.hasValue(8)) {
            // Hiding uses GONE, so the divider takes no space.
            v_setting_bar_line.setVisibility(ta.getBoolean(8, true) ? View.VISIBLE : View.GONE);
        }
        if (ta.hasValue(7)) {
            int height = ta.getDimensionPixelSize(7, 0);
            // 设置高度
            ViewGroup.LayoutParams lp = v_setting_bar_line.getLayoutParams();
            lp.height = height;
            v_setting_bar_line.setLayoutParams(lp);
        }

        if (ta.hasValue(6)) {
            int margin = ta.getDimensionPixelSize(6, 0);
            // 设置左右间距
            FrameLayout.LayoutParams lp = (LayoutParams) v_setting_bar_line.getLayoutParams();
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            v_setting_bar_line.setLayoutParams(lp);
        }

        // The default selector is applied only when no background was set, for example through
        // android:background handled by the superclass constructor.
        if (this.getBackground() == null) {
            Drawable drawable = DrawableResolver.getDrawable(this.getContext(), R.drawable.widget_bg_settting_bar_selector);
            this.setBackground(drawable);
        }
        // The TypedArray is recycled only after all reads.
        ta.recycle();
    }

    public final void setRightText(String text) {
        this.rightText.setText(text);
    }

}
