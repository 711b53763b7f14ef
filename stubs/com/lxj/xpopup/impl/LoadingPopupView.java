/*
 * Stand-in for XPopup's LoadingPopupView (library not served by any registry): a centred popup
 * with a spinning progress indicator and an optional title (setTitle); progressView and
 * spinnerView are the two indicator styles, one of which is shown.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    /** Length of the fade in milliseconds. */
    public static final int ANIMATION_DURATION = 250;

    /** The dark rounded box that holds indicator and title. */
    public ViewGroup contentBox;
    /** The title under the indicator; hidden when empty. */
    public TextView titleView;
    /** The large round progress indicator. */
    public View progressView;
    /** The small spinner indicator. */
    public View spinnerView;
    /** The title text. */
    public CharSequence title;

    public LoadingPopupView(@NonNull Context context) {
        super(context);
        int pad = Math.round(20 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);
        progressView = new ProgressBar(context);
        spinnerView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        spinnerView.setVisibility(View.GONE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setVisibility(View.GONE);
        box.addView(progressView);
        box.addView(spinnerView);
        box.addView(titleView);
        contentBox = box;
        centerPopupContainer.addView(box);
    }

    /** Sets the title under the indicator; an empty title hides it. */
    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }
}
