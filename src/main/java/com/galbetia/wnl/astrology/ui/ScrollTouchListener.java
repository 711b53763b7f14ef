package com.galbetia.wnl.astrology.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the home page's scroll container (kind 0): when a drag ends part way over
 * the month grid, the page settles either back on the grid or just below it, whichever is nearer.
 * The touch itself is left to the scroll view.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final int kind;
    public final HomeYijiFragment fragment;

    public ScrollTouchListener(int kind, HomeYijiFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        HomeYijiFragment f = fragment;
        if (f.calendarGroup == null || f.scrollContainer == null) {
            return false;
        }
        int gridHeight = f.calendarGroup.getMeasuredHeight();
        int y = f.scrollContainer.getScrollY();
        if (gridHeight > 0 && y > 0 && y < gridHeight) {
            int target = y < gridHeight / 2 ? 0 : gridHeight;
            f.scrollContainer.postDelayed(() -> f.scrollContainer.smoothScrollTo(0, target), 50L);
        }
        return false;
    }
}
