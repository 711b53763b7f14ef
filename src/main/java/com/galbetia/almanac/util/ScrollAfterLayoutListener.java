/*
 * Scrolls one of a BaziPanel's three horizontal rows (months, days or hours, picked by mode) to a
 * stored child position once layout has finished. Each branch detaches the listener from the row
 * it targets, so it acts on the first layout pass only. It then posts a ScrollToChildRunnable to
 * that row's scroll view, which waits until the current pass ends.
 */
package com.galbetia.almanac.util;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class ScrollAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final BaziPanel host;
    /**
     * Only element 0 is read, and only when the callback fires, so a position changed after
     * construction is still used.
     */
    public final int[] scrollPositions;

    public ScrollAfterLayoutListener(BaziPanel panel, int[] positions, int kind) {
        this.mode = kind;
        this.host = panel;
        this.scrollPositions = positions;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                BaziPanel almanacFragment = this.host;
                // Detaching here keeps later layout passes from scrolling again; it only works if
                // the listener was added to liuYueList's observer in mode 0.
                almanacFragment.liuYueList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView monthScroll = almanacFragment.liuYueScroll;
                // Posting defers the scroll until the children have their measured positions; the
                // trailing 0 is the runnable's own mode.
                monthScroll.post(new ScrollToChildRunnable(almanacFragment.liuYueList, this.scrollPositions[0], monthScroll, 0));
                return;
            case 1:
                BaziPanel almanacFragment2 = this.host;
                almanacFragment2.liuRiList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView dayScroll = almanacFragment2.liuRiScroll;
                dayScroll.post(new ScrollToChildRunnable(almanacFragment2.liuRiList, this.scrollPositions[0], dayScroll, 0));
                return;
            default:
                BaziPanel almanacFragment3 = this.host;
                almanacFragment3.liuShiList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView hourScroll = almanacFragment3.liuShiScroll;
                hourScroll.post(new ScrollToChildRunnable(almanacFragment3.liuShiList, this.scrollPositions[0], hourScroll, 0));
                return;
        }
    }
}
