package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.mode.RefreshState;

/**
 * Ends the open-footer animation of a load-more (kind 0, the only kind built, by the refresh
 * kernel in app.dispatch.DispatchCallback): the layout enters Loading and its load-more listener
 * is called, or without one the load-more finishes after two seconds. A zero-length animation
 * (one that was cut short) does nothing. Called with null when there was no animation.
 */
public final class LoadAnimatorListener extends AnimatorListenerAdapter {
    private final SmartRefreshLayout layout;
    private final int kind;

    public LoadAnimatorListener(SmartRefreshLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind != 0 || (animation != null && animation.getDuration() == 0)) {
            return;
        }
        layout.r(RefreshState.Loading);
        if (layout.getOnLoadMoreListener() != null) {
            layout.getOnLoadMoreListener().onResult(layout);
        } else {
            layout.finishLoadMore(2000, true, false);
        }
    }
}
