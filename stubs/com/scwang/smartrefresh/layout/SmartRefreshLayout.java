/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; library not served by any
 * registry, 2.x is served but in another package): a layout around one scrolling content view.
 * Pulling the content down past the header's height starts a refresh (the refresh listener is
 * called and the header stays open until finishRefresh); pulling it up past the footer's height
 * at the end of the content starts a load-more (until finishLoadMore). autoRefresh opens the
 * header and refreshes from code. The header is the view given to setRefreshHeader, else one made
 * by the default header creator, else a small spinner with a text; the footer likewise.
 *
 * The listeners are the app's single-method interfaces: refresh through
 * app.listener.OnErrorListener#onError(RefreshLayout), load-more through
 * app.listener.OnResultListener#onResult(RefreshLayout).
 *
 * Layout attributes read by name: srlEnableRefresh, srlEnableLoadMore (boolean),
 * srlPrimaryColor (color).
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.graphics.Paint;
import android.view.animation.Interpolator;

import app.dispatch.DispatchCallback;
import app.listener.OnErrorListener;
import app.listener.OnResultListener;
import app.ui.mode.RefreshState;
import app.ui.mode.ScrollState;
import refresh.RefreshEnableListener;
import refresh.RefreshListener;
import scroll.HeaderScrollHelper;
import widget.BaseItemView;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private static DefaultRefreshFooterCreator defaultFooterCreator;

    /** Where the layout is between pulls. */
    public enum State { None, PullDownToRefresh, Refreshing, PullUpToLoad, Loading }

    private View header;
    private View footer;
    private View content;
    private OnErrorListener refreshListener;
    private OnResultListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableOverScrollDrag = true;
    private boolean manualNestedScrolling;
    private boolean enableOverScrollBounce;
    private boolean noMoreData;
    private State state = State.None;
    private int spinner;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    /*
     * Kernel state under the names the R8-built kernel (app.dispatch.DispatchCallback#updateOffset,
     * #changeState, #setSubState, #animateToOffset) reads; no app caller builds that kernel case.
     * Plain values this stand-in holds; its own drag code above does not use them.
     */
    /** Margins used for a header/footer view whose layout params carry none. */
    public static final MarginLayoutParams p1 = new MarginLayoutParams(0, 0);
    /** Current spinner (content offset): positive pulls the header, negative the footer. */
    public int b;
    /** Last touch x, for horizontal drag. */
    public float j;
    /** Refresh header and load-more footer. */
    public RefreshListener W0;
    public RefreshEnableListener X0;
    /** The content mover. */
    public HeaderScrollHelper Y0;
    /** The kernel handed to header and footer. */
    public DispatchCallback b1;
    /** State and vice state. */
    public RefreshState c1_3 = RefreshState.None;
    public RefreshState d1 = RefreshState.None;
    /** Header height, header trigger rate, header max drag rate, header inset start. */
    public int M0;
    public float U0 = 1f;
    public float S0 = 2.5f;
    public int Q0;
    /** Footer height, footer trigger rate, footer max drag rate, footer inset start. */
    public int O0;
    public float V0 = 1f;
    public float T0 = 2.5f;
    public int R0;
    /** Footer no-more-data, no-more-data in effect, footer follows content when no more data. */
    public boolean A0;
    public boolean B0;
    public boolean o0;
    /** Refresh and load-more enabled. */
    public boolean D = true;
    public boolean E;
    /** Clip header/footer when it is fixed behind the content. */
    public boolean F;
    public boolean G;
    /** Header/footer translate the content. */
    public boolean H = true;
    public boolean I = true;
    /** Ids of the views moved with the header and the footer. */
    public int u = View.NO_ID;
    public int v = View.NO_ID;
    /** Header and footer background colours, and the paint drawing them. */
    public int f1;
    public int g1;
    public Paint Z0;
    /** Interpolator and duration of the rebound animation. */
    public Interpolator B = new DecelerateInterpolator();
    public int f = 300;
    /** Pure scroll mode: content only, no refresh or load-more. */
    public boolean pureScrollMode;

    /** Whether refresh (or load-more) is on: enabled and not in pure scroll mode. */
    public boolean o(boolean enable) {
        return enable && !pureScrollMode;
    }

    /** Whether the content moves with the given header/footer: also when that one is fixed behind it. */
    public boolean p(boolean enable, RefreshListener internal) {
        return enable || pureScrollMode || internal == null
                || (internal instanceof BaseItemView view && view.getScrollState() == ScrollState.PRESSED);
    }

    /** Moves to state (also as vice state) and tells header and footer. */
    public void r(RefreshState state) {
        RefreshState old = c1_3;
        if (old == state) {
            if (d1 != old) {
                d1 = old;
            }
            return;
        }
        c1_3 = state;
        d1 = state;
        if (W0 != null) {
            W0.onStateChanged(this, old, state);
        }
        if (X0 != null) {
            X0.onStateChanged(this, old, state);
        }
    }

    /** Sets the vice state; an open state of the other side is reset to None first. */
    public void A(RefreshState state) {
        if (c1_3.isOpening && c1_3.isHeader != state.isHeader) {
            r(RefreshState.None);
        }
        if (d1 != state) {
            d1 = state;
        }
    }

    /** Enters Refreshing; with notify the refresh listener is called. */
    public void z(boolean notify) {
        r(RefreshState.Refreshing);
        if (notify) {
            startRefresh();
        } else {
            state = State.Refreshing;
        }
    }

    /** Animates the spinner b to end (through the kernel when there is one); null when already there. */
    public ValueAnimator g(int end, int startDelay, Interpolator interpolator, int duration) {
        if (b == end) {
            return null;
        }
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator anim = ValueAnimator.ofInt(b, end);
        anim.setDuration(duration);
        anim.setStartDelay(startDelay);
        anim.setInterpolator(interpolator);
        anim.addUpdateListener(a -> {
            int value = (Integer) a.getAnimatedValue();
            if (b1 != null) {
                b1.updateOffset(value, false);
            } else {
                b = value;
            }
        });
        animator = anim;
        anim.start();
        return anim;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                switch (name) {
                    case "srlEnableRefresh" -> enableRefresh = res != 0 ? getResources().getBoolean(res) : attrs.getAttributeBooleanValue(i, true);
                    case "srlEnableLoadMore" -> {
                        enableLoadMore = res != 0 ? getResources().getBoolean(res) : attrs.getAttributeBooleanValue(i, false);
                        manualLoadMore = true;
                    }
                    case "srlPrimaryColor" -> {
                        if (res != 0) {
                            setPrimaryColorsId(res);
                        }
                    }
                    default -> { }
                }
            }
        }
    }

    /** Sets the header made for every layout that gets none of its own. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    /** Sets the footer made for every layout that gets none of its own. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                break;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null) {
            onFinishInflate();
        }
        if (header == null) {
            setRefreshHeader(defaultHeaderCreator != null
                    ? defaultHeaderCreator.createRefreshHeader(getContext(), this) : simpleView(true));
        }
        if (footer == null) {
            setRefreshFooter(defaultFooterCreator != null
                    ? defaultFooterCreator.createRefreshFooter(getContext(), this) : simpleView(false));
        }
    }

    /** A spinner and a text: the header and footer when nothing else is given. */
    private View simpleView(boolean isHeader) {
        LinearLayout box = new LinearLayout(getContext());
        box.setGravity(Gravity.CENTER);
        box.setMinimumHeight(dp(60));
        ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        TextView text = new TextView(getContext());
        text.setText(isHeader ? "下拉刷新" : "上拉加载更多");
        text.setTextColor(Color.GRAY);
        text.setPadding(dp(8), 0, 0, 0);
        box.addView(progress);
        box.addView(text);
        return box;
    }

    private void updateText(View view, CharSequence text) {
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 1
                && ((ViewGroup) view).getChildAt(1) instanceof TextView) {
            ((TextView) ((ViewGroup) view).getChildAt(1)).setText(text);
        }
    }

    /** Uses header as the view shown above the content while it is pulled down. */
    public SmartRefreshLayout setRefreshHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        if (header != null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /** Uses footer as the view shown below the content while it is pulled up. */
    public SmartRefreshLayout setRefreshFooter(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        if (footer != null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /** Colours the header and footer backgrounds with the first colour resource given. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            int color = getResources().getColor(colorIds[0], getContext().getTheme());
            if (header != null) {
                header.setBackgroundColor(color);
            }
            if (footer != null) {
                footer.setBackgroundColor(color);
            }
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnErrorListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** Sets the load-more listener; it also turns load-more on unless setEnableLoadMore was used. */
    public SmartRefreshLayout setOnLoadMoreListener(OnResultListener listener) {
        this.loadMoreListener = listener;
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    public OnResultListener getOnLoadMoreListener() {
        return loadMoreListener;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        this.manualLoadMore = true;
        return this;
    }

    /** Marks whether load-more was turned on or off by hand (then a listener does not change it). */
    public SmartRefreshLayout setManualLoadMore(boolean manual) {
        this.manualLoadMore = manual;
        return this;
    }

    /** Whether the content may be dragged past its ends with nothing to refresh or load (iOS-like); pulls that refresh or load stay on. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
        return this;
    }

    /** Marks nested scrolling as set by hand. */
    public SmartRefreshLayout setManualNestedScrolling(boolean manual) {
        this.manualNestedScrolling = manual;
        return this;
    }

    /** Whether a fling past the end of the content bounces the content back. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        this.enableOverScrollBounce = enabled;
        return this;
    }

    /** With no more data, the footer says so and pulling up loads nothing. */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateText(footer, noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    public State getState() {
        return state;
    }

    /** Opens the header and starts a refresh, as if the user had pulled. */
    public boolean autoRefresh() {
        if (state != State.None || !enableRefresh) {
            return false;
        }
        post(() -> {
            state = State.PullDownToRefresh;
            animateSpinner(headerHeight(), this::startRefresh);
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a refresh after delayed ms; noMoreData true sets the no-more-data state, false ends it when refreshing. */
    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        postDelayed(() -> {
            boolean refreshing = state == State.Refreshing || state == State.PullDownToRefresh;
            if (refreshing) {
                updateText(header, success ? "刷新完成" : "刷新失败");
                animateSpinner(0, () -> {
                    state = State.None;
                    updateText(header, "下拉刷新");
                });
            }
            if (noMoreData != null && (noMoreData || refreshing)) {
                setNoMoreData(noMoreData);
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Ends a refresh now, successfully or not; as the library's, a success ends the no-more-data state. */
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, success ? Boolean.FALSE : null);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    /** Ends a load-more now, successfully or not. */
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    /** Ends a load-more and marks that there is no more data. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    /** Ends a load-more after delayed ms; with noMoreData the footer then says so. */
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (state == State.Loading || state == State.PullUpToLoad) {
                animateSpinner(0, () -> state = State.None);
            }
            setNoMoreData(noMoreData);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private int headerHeight() {
        return header == null || header.getMeasuredHeight() == 0 ? dp(60) : header.getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null || footer.getMeasuredHeight() == 0 ? dp(60) : footer.getMeasuredHeight();
    }

    private void startRefresh() {
        state = State.Refreshing;
        updateText(header, "正在刷新...");
        if (refreshListener != null) {
            refreshListener.onError(this);
        } else {
            finishRefresh(500, true, null);
        }
    }

    private void startLoadMore() {
        state = State.Loading;
        updateText(footer, "正在加载...");
        if (loadMoreListener != null) {
            loadMoreListener.onResult(this);
        } else {
            finishLoadMore(500, true, false);
        }
    }

    private void setSpinner(int value) {
        spinner = value;
        requestLayout();
        invalidate();
    }

    private void animateSpinner(int target, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> setSpinner((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    setSpinner(target);
                    if (end != null) {
                        end.run();
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content == null || state == State.Refreshing || state == State.Loading) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                downY = lastY = event.getY();
                dragging = false;
            }
            case MotionEvent.ACTION_MOVE -> {
                float dy = event.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    dragging = true;
                    state = State.PullDownToRefresh;
                } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
                    dragging = true;
                    state = State.PullUpToLoad;
                }
                lastY = event.getY();
            }
            default -> { }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE -> {
                float dy = (event.getY() - downY) * 0.5f;
                if (state == State.PullDownToRefresh) {
                    setSpinner(Math.max(0, Math.round(dy)));
                } else if (state == State.PullUpToLoad) {
                    setSpinner(Math.min(0, Math.round(dy)));
                }
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false;
                if (state == State.PullDownToRefresh && spinner >= headerHeight()) {
                    animateSpinner(headerHeight(), this::startRefresh);
                } else if (state == State.PullUpToLoad && -spinner >= footerHeight()) {
                    animateSpinner(-footerHeight(), this::startLoadMore);
                } else {
                    animateSpinner(0, () -> state = State.None);
                }
            }
            default -> { }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = content == null ? 0 : content.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, spinner, width, spinner + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(0, spinner - header.getMeasuredHeight(), width, spinner);
        }
        if (footer != null) {
            footer.layout(0, height + spinner, width, height + spinner + footer.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
