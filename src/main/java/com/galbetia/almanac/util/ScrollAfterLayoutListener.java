package com.galbetia.almanac.util;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A one-shot layout listener that scrolls a strip to a remembered child. Mode 0 handles the liuYue
 * strip, 1 the liuRi strip, and any other value the liuShi strip.
 */
public final class ScrollAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final BaziPanel host;
    public final int[] scrollPositions;

    public ScrollAfterLayoutListener(BaziPanel almanacFragment, int[] iArr, int i) {
        this.mode = i;
        this.host = almanacFragment;
        this.scrollPositions = iArr;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                BaziPanel almanacFragment = this.host;
                // The listener removes itself first so that later layout passes do not scroll
                // again.
                almanacFragment.liuYueList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView horizontalScrollView = almanacFragment.liuYueScroll;
                // This is posted so it runs after the current layout pass. scrollPositions[0] is
                // read at this point, not at construction.
                horizontalScrollView.post(new ScrollToChildRunnable(almanacFragment.liuYueList, this.scrollPositions[0], horizontalScrollView, 0));
                return;
            case 1:
                BaziPanel almanacFragment2 = this.host;
                almanacFragment2.liuRiList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView horizontalScrollView2 = almanacFragment2.liuRiScroll;
                horizontalScrollView2.post(new ScrollToChildRunnable(almanacFragment2.liuRiList, this.scrollPositions[0], horizontalScrollView2, 0));
                return;
            default:
                BaziPanel almanacFragment3 = this.host;
                almanacFragment3.liuShiList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView horizontalScrollView3 = almanacFragment3.liuShiScroll;
                horizontalScrollView3.post(new ScrollToChildRunnable(almanacFragment3.liuShiList, this.scrollPositions[0], horizontalScrollView3, 0));
                return;
        }
    }
}
