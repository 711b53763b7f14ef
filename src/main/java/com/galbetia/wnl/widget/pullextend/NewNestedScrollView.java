package com.galbetia.wnl.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling page body of the fortune and reading screens: a NestedScrollView that reports its
 * scroll position to one listener (usually a {@code scroll.ScrollListener} that shows or hides the
 * page's "back to top" button).
 */
public class NewNestedScrollView extends NestedScrollView {
    private OnScrollChangeListener scrollListener;

    public NewNestedScrollView(Context context) {
        super(context);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the one listener told of every scroll change; null removes it. */
    public void setScrollListener(OnScrollChangeListener listener) {
        this.scrollListener = listener;
        setOnScrollChangeListener(listener);
    }

    /** The listener set with {@link #setScrollListener}, or null. */
    public OnScrollChangeListener getScrollListener() {
        return scrollListener;
    }
}
