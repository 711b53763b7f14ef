package com.galbetia.wnl.widget.observableScrollable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling body of the home calendar pages: reports every scroll change to
 * {@link #onScrollListener} and remembers whether the page was last put back to its top.
 */
public class ObservableScrollView extends NestedScrollView {

    /** Hears scroll changes of an {@link ObservableScrollView}. */
    public interface OnScrollListener {
        void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY);
    }

    /** Told of every scroll change; may be null. */
    public OnScrollListener onScrollListener;
    /** True after the page was scrolled back to its top (the calendar shown). */
    public boolean scrolledToTop = true;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    /** Scrolls by (dx, dy), animated when smooth is true. */
    public void scrollByOffset(int dx, int dy, boolean smooth) {
        if (smooth) {
            smoothScrollBy(dx, dy);
        } else {
            scrollBy(dx, dy);
        }
    }
}
