package refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.mode.RefreshState;

/** A refresh header or footer view: it follows the pull and animates the refresh. */
public interface ScrollFooter {
    /** Primary colours (background, then accent). */
    void setColors(int... colors);

    /** The view is offset by dx while pulled (percent of its height; extendSpinner of overshoot). */
    void setScrollOffset(int dx, float percent, int extendSpinner);

    /** The user pulls: percent of the header height, current offset, header and extra heights. */
    void onPulling(boolean fromTouch, float percent, int offset, int height, int extendHeight);

    /** Whether the finishing animation runs. */
    boolean isFinishing();

    /** The refresh starts: run the loading animation. */
    void onStartAnimator(RefreshKernel kernel, int height, int extendHeight);

    /** The refresh ended; returns how long (ms) the finishing animation lasts. */
    int onFinish(RefreshKernel kernel, boolean success);

    /** The layout's state changed from oldState to newState. */
    void onStateChanged(SmartRefreshLayout layout, RefreshState oldState, RefreshState newState);
}
