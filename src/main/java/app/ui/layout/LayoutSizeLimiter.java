/*
 * Limits a measured container's width and height to given maxima, then posts a follow-up runnable.
 * A maximum of zero or less turns off the limit for that dimension. When the first child's width
 * is MATCH_PARENT, the child gets a fixed width. Both sets of layout params are applied again,
 * which requests a new layout pass.
 */
package app.ui.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PostedStep;

public final class LayoutSizeLimiter implements Runnable {
    public final ViewGroup viewGroup;
    public final int maxWidth;
    public final int maxHeight;
    public final Runnable afterLayout;

    public LayoutSizeLimiter(ViewGroup viewGroup, int maxWidth, int maxHeight, Runnable afterLayout) {
        this.viewGroup = viewGroup;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.afterLayout = afterLayout;
    }

    @Override
    public final void run() {
        ViewGroup viewGroup = this.viewGroup;
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        // The container must have at least one child. If it has none, getChildAt returns null and
        // the next line fails.
        View childAt = viewGroup.getChildAt(0);
        ViewGroup.LayoutParams childLayoutParams = childAt.getLayoutParams();
        int measuredWidth = viewGroup.getMeasuredWidth();
        int maxWidth = this.maxWidth;
        if (maxWidth > 0) {
            if (measuredWidth > maxWidth) {
                layoutParams.width = Math.min(measuredWidth, maxWidth);
            }
            // -1 is MATCH_PARENT. The child width is the smaller of the measured width and the
            // maximum, minus the horizontal margins, even when the container was not too wide.
            // Example: measured 1200, maximum 1000, margins 16 and 16 give a child width of 968.
            if (childLayoutParams.width == -1) {
                childLayoutParams.width = Math.min(measuredWidth, maxWidth);
                if (childLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childLayoutParams;
                    childLayoutParams.width -= marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
            }
        }
        int maxHeight = this.maxHeight;
        if (maxHeight > 0) {
            int measuredHeight = viewGroup.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
                // Inside this guard, the min always equals maxHeight.
                layoutParams.height = Math.min(measuredHeight, maxHeight);
            }
        }
        childAt.setLayoutParams(childLayoutParams);
        viewGroup.setLayoutParams(layoutParams);
        viewGroup.post(new PostedStep(27, this.afterLayout));
    }
}
