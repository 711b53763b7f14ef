/*
 * Helper of the XPopup list popup stand-ins (library not served by any registry): builds the
 * content of BottomListPopupView and CenterListPopupView in code (title, then the items in a
 * scrolling column, the checked one in bold and coloured) and reports the picked item.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the list panel that both list popups add to their content containers, calling ItemClick
 * with the tapped row's index and text. A null data array gives a panel with only the title and an
 * empty scroll area, and a checkedPosition outside the array's range marks no row.
 */
final class ListPopupContent {
    /** Colour of the checked item. */
    static final int CHECKED_COLOR = 0xFFE53935;

    interface ItemClick {
        void onItem(int position, String text);
    }

    private ListPopupContent() {
    }

    static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    /** A white rounded panel holding the title (when not empty) and one row per item. */
    static LinearLayout build(Context context, CharSequence title, String[] data, int checkedPosition,
                              float[] radii, ItemClick click) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadii(radii);
        panel.setBackground(background);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTextColor(0xFF222222);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp(context, 15), dp(context, 15), dp(context, 15), dp(context, 10));
            panel.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                final String text = data[i];
                TextView row = new TextView(context);
                row.setText(text);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setGravity(Gravity.CENTER);
                row.setMinHeight(dp(context, 48));
                boolean checked = i == checkedPosition;
                row.setTextColor(checked ? CHECKED_COLOR : 0xFF333333);
                row.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                row.setOnClickListener(v -> click.onItem(position, text));
                rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return panel;
    }
}
