package statusbar;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stand-in for ImmersionBar's layout listener: watches a view's layout while registered and asks
 * the bar to apply its settings again
 * (ImmersionBar is not served by any registry; no app caller builds the TaskRunnable cases that use it.)
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /** The watched view. */
    public final View view;
    /** The bar to refresh. */
    public final ImmersiveBar bar;
    /** Whether this listener is on the view's tree observer. */
    public boolean registered;

    public LayoutListener(View view, ImmersiveBar bar) {
        this.view = view;
        this.bar = bar;
    }

    /** Adds this listener to the view's tree observer once. */
    public void register() {
        if (!registered) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
            registered = true;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (!bar.destroyed && bar.attached) {
            bar.applyTheme();
        }
    }
}
