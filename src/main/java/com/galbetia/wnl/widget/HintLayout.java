/*
 * Frame layout that can place a hint view over its content. The hint view is inflated from
 * widget_hint_layout on the first showHint call, and its animation and text views are looked up
 * from it. isHintShowing is false until that view exists and is visible.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jolky.magicasakurax.widgets.TintFrameLayout;
import com.galbetia.wnl.R;

/**
 * 可视化加载布局
 *
 */
public final class HintLayout extends TintFrameLayout {

    public ViewGroup hintView;
    public TextView hintText;
    public LottieAnimationView hintIcon;

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Clickable and focusable, so the layout itself takes touches and focus.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public final boolean isHintShowing() {
        View view = this.hintView;
        return view != null && view.getVisibility() == VISIBLE;
    }

    public final void showHint() {
        if (this.hintView == null) {
            // Inflated with attachToRoot false and then added with addView, so it sits on top of
            // the earlier children.
            this.hintView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_hint_layout, this, false);
            this.hintIcon = this.hintView.findViewById(R.id.iv_hint_icon);
            this.hintText = this.hintView.findViewById(R.id.iv_hint_text);
            addView(this.hintView);
        }
        if (!isHintShowing()) {
            this.hintView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        // The target is chosen at call time, so the listener reaches the hint view only if it is
        // set after showHint.
        if (isHintShowing()) {
            this.hintView.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }
}
