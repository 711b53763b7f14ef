/*
 * Stand-in for Handmark's PullToRefreshBase (com.handmark.pulltorefresh.library; library not
 * served by any registry): a layout around one scrolling view (the refreshable view). Pulling it
 * down at its top (Mode PULL_FROM_START or BOTH) shows the header and asks the listener to
 * refresh; pulling it up at its end (PULL_FROM_END or BOTH) shows the footer and asks for more.
 * onRefreshComplete closes them again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stacks a header, the refreshable view (which takes the spare height) and a footer, with the
 * header and footer starting at zero height. onInterceptTouchEvent takes over a move past the
 * touch slop in a direction the mode allows, once the inner view cannot scroll further that way.
 * onTouchEvent then sizes the header or footer to half the pull distance. A release at or past 60
 * dp with a listener set holds it open, marks the view refreshing and calls the listener;
 * otherwise it closes. No new pull starts until onRefreshComplete clears the refreshing flag.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ways the view may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Hears pulls at either end. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    private int pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        header = label(context, "下拉刷新");
        refreshableView = createRefreshableView(context, attrs);
        footer = label(context, "上拉加载更多");
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    /** Makes the view that scrolls and gets refreshed. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh or load: header and footer close. */
    public void onRefreshComplete() {
        refreshing = false;
        setHeight(header, 0);
        setHeight(footer, 0);
        header.setText("下拉刷新");
        footer.setText("上拉加载更多");
    }

    private void setHeight(View view, int height) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = Math.max(0, height);
        view.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                downY = event.getY();
                pulling = 0;
            }
            case MotionEvent.ACTION_MOVE -> {
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.allowsStart() && !refreshableView.canScrollVertically(-1)) {
                    pulling = 1;
                } else if (dy < -touchSlop && mode.allowsEnd() && !refreshableView.canScrollVertically(1)) {
                    pulling = -1;
                }
            }
            default -> { }
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0) {
            return super.onTouchEvent(event);
        }
        int distance = Math.round(Math.abs(event.getY() - downY) / 2f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE -> setHeight(pulling > 0 ? header : footer, distance);
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (distance >= threshold && listener != null) {
                    refreshing = true;
                    if (pulling > 0) {
                        setHeight(header, threshold);
                        header.setText("正在刷新...");
                        listener.onPullDownToRefresh(this);
                    } else {
                        setHeight(footer, threshold);
                        footer.setText("正在加载...");
                        listener.onPullUpToRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                pulling = 0;
            }
            default -> { }
        }
        return true;
    }
}
