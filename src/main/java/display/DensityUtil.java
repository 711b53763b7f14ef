package display;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

/** Touch and scroll tests of pull-to-refresh content. */
public final class DensityUtil {
    private DensityUtil() {
    }

    /**
     * Whether the point (x, y) of group's coordinates lies on the visible child view; outPoint
     * (if given) receives the offset from group's to view's coordinates.
     */
    public static boolean isTouchInView(ViewGroup group, View view, float x, float y, PointF outPoint) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        float localX = x + group.getScrollX() - view.getLeft();
        float localY = y + group.getScrollY() - view.getTop();
        boolean inside = localX >= 0 && localY >= 0 && localX < view.getWidth() && localY < view.getHeight();
        if (inside && outPoint != null) {
            outPoint.set(localX - x, localY - y);
        }
        return inside;
    }

    /** Whether view scrolls its content (a list, a scroll view, a nested-scrolling view). */
    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof NestedScrollingChild || view instanceof NestedScrollingParent
                || view instanceof ViewPager || view instanceof android.webkit.WebView;
    }

    /**
     * Whether the content under the touch can still scroll up (so a pull down scrolls it rather
     * than refreshing).
     */
    public static boolean canScrollUp(View target, PointF touch) {
        if (target.canScrollVertically(-1) && target.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (target instanceof ViewGroup && touch != null) {
            ViewGroup group = (ViewGroup) target;
            PointF offset = new PointF();
            for (int i = group.getChildCount(); i > 0; i--) {
                View child = group.getChildAt(i - 1);
                if (isTouchInView(group, child, touch.x, touch.y, offset)) {
                    touch.offset(offset.x, offset.y);
                    boolean can = canScrollUp(child, touch);
                    touch.offset(-offset.x, -offset.y);
                    return can;
                }
            }
        }
        return false;
    }

    /**
     * Whether the content under the touch can still scroll down (so a pull up scrolls it rather
     * than loading more). With contentNotFull, content that does not fill the view counts as
     * scrolled to its end.
     */
    public static boolean canScrollDown(View target, PointF touch, boolean contentNotFull) {
        if (target.canScrollVertically(1) && target.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (target instanceof ViewGroup && touch != null && !isScrollableView(target)) {
            ViewGroup group = (ViewGroup) target;
            PointF offset = new PointF();
            for (int i = group.getChildCount(); i > 0; i--) {
                View child = group.getChildAt(i - 1);
                if (isTouchInView(group, child, touch.x, touch.y, offset)) {
                    touch.offset(offset.x, offset.y);
                    boolean can = canScrollDown(child, touch, contentNotFull);
                    touch.offset(-offset.x, -offset.y);
                    return can;
                }
            }
        }
        return contentNotFull && target.canScrollVertically(-1);
    }
}
