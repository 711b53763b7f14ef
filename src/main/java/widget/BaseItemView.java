/*
 * Base for pull-to-refresh header and footer views that either draw themselves or wrap another
 * view. Each ScrollFooter and RefreshEnableListener method looks up contentView through
 * wrappedFooter or wrappedListener and forwards to it when it has that type and is not this view.
 * Otherwise the call does nothing or returns a default: 0, false, or the local footerEnabled. The
 * scroll-state, horizontal-drag and moving calls forward only when contentView is itself a
 * BaseItemView.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.dispatch.DispatchCallback;
import app.ui.mode.RefreshState;
import app.ui.mode.ScrollState;
import refresh.RefreshEnableListener;
import refresh.RefreshKernel;
import refresh.ScrollFooter;

/**
 * Base of the pull-to-refresh headers and footers. A subclass draws itself and overrides the hooks
 * it needs; a header/footer made around another view ({@link #contentView}) passes every hook on to
 * that view when it is a header/footer itself. {@link #spinnerStyle} says how the view moves with
 * the pull.
 */
public abstract class BaseItemView extends RelativeLayout implements ScrollFooter, RefreshEnableListener {
    /** The wrapped view, or null when this view draws itself. */
    public View contentView;
    /** How the view moves with the pull; null means that of {@link #contentView}, else default. */
    public ScrollState spinnerStyle;
    /** Whether the footer is enabled (loading more may show it). */
    public boolean footerEnabled = true;

    /**
     * Wrapping constructor. It takes its context from contentView, so contentView must not be
     * null.
     */
    protected BaseItemView(View contentView) {
        super(contentView.getContext());
        this.contentView = contentView;
    }

    /**
     * Constructor for a view that draws itself. contentView stays null, so the forwarding methods
     * fall back to their defaults.
     */
    protected BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Yields contentView as a ScrollFooter, or null when it is not one or is this view. The self
     * check stops a view that wraps itself from forwarding to itself without end.
     */
    private ScrollFooter wrappedFooter() {
        return contentView instanceof ScrollFooter && contentView != this ? (ScrollFooter) contentView : null;
    }

    /**
     * The same lookup for the RefreshEnableListener side. The two results can differ, since a
     * wrapped view may implement only one of the interfaces.
     */
    private RefreshEnableListener wrappedListener() {
        return contentView instanceof RefreshEnableListener && contentView != this ? (RefreshEnableListener) contentView : null;
    }

    /** How this view moves with the pull. */
    public ScrollState getScrollState() {
        // An explicit spinnerStyle wins. Next comes the wrapped BaseItemView's own answer, which
        // may recurse through further wrappers, and last DEFAULT. For example, with spinnerStyle
        // null around a wrapped view whose spinnerStyle is set, the wrapped value is returned.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (contentView instanceof BaseItemView && contentView != this) {
            return ((BaseItemView) contentView).getScrollState();
        }
        return ScrollState.DEFAULT;
    }

    /** Whether the view follows a sideways drag too. */
    public boolean supportsHorizontalDrag() {
        // This is false unless a wrapped BaseItemView answers true, so a self-drawing subclass
        // must override it to follow sideways drags.
        return contentView instanceof BaseItemView && contentView != this
                && ((BaseItemView) contentView).supportsHorizontalDrag();
    }

    /** The view is dragged sideways by offsetX (percentX of offsetMax). */
    public void onHorizontalDrag(int offsetX, float percentX, int offsetMax) {
        if (contentView instanceof BaseItemView && contentView != this) {
            ((BaseItemView) contentView).onHorizontalDrag(offsetX, percentX, offsetMax);
        }
    }

    /** The view moves with the pull (dragging or animating) to offset of height (maxDragHeight). */
    public void onMoving(boolean dragging, float percent, int offset, int height, int maxDragHeight) {
        // A wrapped BaseItemView takes the whole call. Otherwise the move goes to onHeaderMoving,
        // which a self-drawing subclass can override and which passes it on to a wrapped listener
        // if one exists.
        if (contentView instanceof BaseItemView && contentView != this) {
            ((BaseItemView) contentView).onMoving(dragging, percent, offset, height, maxDragHeight);
        } else {
            onHeaderMoving(dragging, percent, offset, height, maxDragHeight);
        }
    }

    // ---- ScrollFooter ----

    @Override
    public void setColors(int... colors) {
        ScrollFooter wrapped = wrappedFooter();
        if (wrapped != null) {
            wrapped.setColors(colors);
        }
    }

    @Override
    public void setScrollOffset(int dx, float percent, int extendSpinner) {
        ScrollFooter wrapped = wrappedFooter();
        if (wrapped != null) {
            wrapped.setScrollOffset(dx, percent, extendSpinner);
        }
    }

    @Override
    public void onPulling(boolean fromTouch, float percent, int offset, int height, int extendHeight) {
        ScrollFooter wrapped = wrappedFooter();
        if (wrapped != null) {
            wrapped.onPulling(fromTouch, percent, offset, height, extendHeight);
        }
    }

    @Override
    public boolean isFinishing() {
        // With nothing wrapped the view is never reported as finishing.
        ScrollFooter wrapped = wrappedFooter();
        return wrapped != null && wrapped.isFinishing();
    }

    @Override
    public void onStartAnimator(RefreshKernel kernel, int height, int extendHeight) {
        ScrollFooter wrapped = wrappedFooter();
        if (wrapped != null) {
            wrapped.onStartAnimator(kernel, height, extendHeight);
        }
    }

    @Override
    public int onFinish(RefreshKernel kernel, boolean success) {
        // The returned int comes only from a wrapped footer; with none it is 0.
        ScrollFooter wrapped = wrappedFooter();
        return wrapped != null ? wrapped.onFinish(kernel, success) : 0;
    }

    @Override
    public void onStateChanged(SmartRefreshLayout layout, RefreshState oldState, RefreshState newState) {
        ScrollFooter wrapped = wrappedFooter();
        if (wrapped != null) {
            wrapped.onStateChanged(layout, oldState, newState);
        }
    }

    // ---- RefreshEnableListener ----

    @Override
    public boolean isFooterEnabled() {
        RefreshEnableListener wrapped = wrappedListener();
        // When a listener is wrapped, its answer is used and the local flag is ignored for
        // reading.
        return wrapped != null ? wrapped.isFooterEnabled() : footerEnabled;
    }

    @Override
    public boolean setFooterEnabled(boolean enabled) {
        RefreshEnableListener wrapped = wrappedListener();
        // The local flag is set before forwarding, so it stays current even while a wrapper
        // answers. The result is true when nothing is wrapped, otherwise whatever the wrapped
        // listener returns.
        footerEnabled = enabled;
        return wrapped == null || wrapped.setFooterEnabled(enabled);
    }

    @Override
    public int onFooterFinished(RefreshLayout container, boolean success) {
        RefreshEnableListener wrapped = wrappedListener();
        // With no wrapped listener the result is 0.
        return wrapped != null ? wrapped.onFooterFinished(container, success) : 0;
    }

    @Override
    public void onFooterReleased(RefreshLayout container, int size, int maxSize) {
        RefreshEnableListener wrapped = wrappedListener();
        if (wrapped != null) {
            wrapped.onFooterReleased(container, size, maxSize);
        }
    }

    @Override
    public void onHeaderInitialized(DispatchCallback dispatchCallback, int size, int maxSize) {
        RefreshEnableListener wrapped = wrappedListener();
        if (wrapped != null) {
            wrapped.onHeaderInitialized(dispatchCallback, size, maxSize);
        }
    }

    @Override
    public void onHeaderMoving(boolean dragging, float percent, int offset, int size, int maxSize) {
        RefreshEnableListener wrapped = wrappedListener();
        if (wrapped != null) {
            wrapped.onHeaderMoving(dragging, percent, offset, size, maxSize);
        }
    }

    @Override
    public void onHeaderPulling(int offset, float percent, int maxOffset) {
        RefreshEnableListener wrapped = wrappedListener();
        if (wrapped != null) {
            wrapped.onHeaderPulling(offset, percent, maxOffset);
        }
    }

    @Override
    public void onHeaderReleased(RefreshLayout container, int size, int maxSize) {
        RefreshEnableListener wrapped = wrappedListener();
        if (wrapped != null) {
            wrapped.onHeaderReleased(container, size, maxSize);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // With no wrapped listener, the colours go to setColors, which still reaches a wrapped
        // ScrollFooter. A wrapped view that implements only ScrollFooter therefore still gets its
        // colours.
        RefreshEnableListener wrapped = wrappedListener();
        if (wrapped != null) {
            wrapped.setPrimaryColors(colors);
        } else {
            setColors(colors);
        }
    }
}
