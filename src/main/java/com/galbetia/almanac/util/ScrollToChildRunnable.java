/*
 * Scrolls a HorizontalScrollView so that one child of its LinearLayout sits centred when the
 * runnable runs. Both mode values take the same steps. If the layout has no child at position,
 * nothing scrolls.
 */
package com.galbetia.almanac.util;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class ScrollToChildRunnable implements Runnable {
    public final int mode;
    public final LinearLayout layout;
    public final int position;
    public final HorizontalScrollView scrollView;

    public ScrollToChildRunnable(LinearLayout layout, int position, HorizontalScrollView scrollView, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.position = position;
        this.scrollView = scrollView;
    }

    // Centres the child at position in the scroll view, clamped to the content bounds
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                LinearLayout linearLayout = this.layout;
                // A position at or past the child count is ignored rather than throwing.
                if (linearLayout.getChildCount() > this.position) {
                    View child = linearLayout.getChildAt(this.position);
                    if (child != null) {
                        HorizontalScrollView horizontalScrollView = this.scrollView;
                        int width = horizontalScrollView.getWidth();
                        // Worked example: a view width of 300 and a child with left 500 and width
                        // 100 give 500 minus 100, which is 400.
                        int scrollX = child.getLeft() - (width - child.getWidth()) / 2;
                        // This is the furthest the content can scroll; with layout width 600 and
                        // view width 300 it is 300, so the 400 above is cut to 300. A layout
                        // narrower than the view makes this negative, and then the zero floor
                        // below wins.
                        int maxScrollX = linearLayout.getWidth() - width;
                        if (scrollX > maxScrollX) {
                            scrollX = maxScrollX;
                        }
                        // A child near the start, such as one with left 50 in the example, yields
                        // minus 50, which is floored to 0.
                        horizontalScrollView.scrollTo(scrollX < 0 ? 0 : scrollX, 0);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                LinearLayout linearLayout = this.layout;
                // Same checks and arithmetic as mode 0.
                if (linearLayout.getChildCount() > this.position) {
                    View child = linearLayout.getChildAt(this.position);
                    if (child != null) {
                        HorizontalScrollView horizontalScrollView = this.scrollView;
                        int width = horizontalScrollView.getWidth();
                        int scrollX = child.getLeft() - (width - child.getWidth()) / 2;
                        int maxScrollX = linearLayout.getWidth() - width;
                        if (scrollX > maxScrollX) {
                            scrollX = maxScrollX;
                        }
                        horizontalScrollView.scrollTo(scrollX < 0 ? 0 : scrollX, 0);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
