package com.galbetia.wnl.astrology.ui;

import android.content.res.Resources;
import android.view.View;

/** Keeps a page's content below a translucent status bar, once per view. */
final class StatusBarSpace {
    private static final int TAG_KEY = 0x7f5a0001;

    private StatusBarSpace() {
    }

    /** Height of the system status bar in pixels, 0 when unknown. */
    static int statusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * With show true, adds the status bar's height to the view's top padding (only the first time
     * for a reused view); with show false the padding stays as laid out.
     */
    static void apply(View view, boolean show) {
        if (view == null || !show || view.getTag(TAG_KEY) != null) {
            return;
        }
        int top = statusBarHeight(view.getResources());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + top, view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(TAG_KEY, Boolean.TRUE);
    }
}
