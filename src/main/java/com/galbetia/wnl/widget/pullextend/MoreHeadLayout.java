package com.galbetia.wnl.widget.pullextend;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose content ({@link #pullView}, its last child) can be pulled down to reveal the
 * header behind it (its first child). The content's top is the pulled distance; {@link #animateTo}
 * moves it, for example back to 0 to close the header.
 */
public class MoreHeadLayout extends FrameLayout {
    /** The content that slides down over the header; the last child once inflated. */
    public View pullView;
    private ValueAnimator animator;

    public MoreHeadLayout(Context context) {
        super(context);
    }

    public MoreHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            pullView = getChildAt(getChildCount() - 1);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        pullView = child;
    }

    /** Moves the content's top from {@code from} to {@code to} pixels in 300 ms. */
    public void animateTo(int from, int to) {
        if (pullView == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300L);
        animator.addUpdateListener(a -> {
            int top = (Integer) a.getAnimatedValue();
            pullView.offsetTopAndBottom(top - pullView.getTop());
        });
        animator.start();
    }
}
