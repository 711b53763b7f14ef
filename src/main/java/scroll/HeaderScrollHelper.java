/*
 * Moves header and footer views and passes scroll distances to a scrollable view during a drag or
 * an animation. findTouchTarget walks down the view tree to the scrollable view under a touch
 * point. canScrollUp and canScrollDown test targetView at touchPoint. translateHeaders shifts
 * views by an offset. tryScroll records a starting offset when scrollView can move that way, and
 * the returned helper, as an animator listener, turns each animated value into a scroll step
 * measured from the previous value.
 */
package scroll;

import monthValue.RelationResult;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import display.DensityUtil;

/**
 * <pre>
 * 用于实现移动头布局脚布局和内容滚动实现移动效果
 * </pre>
 */
public final class HeaderScrollHelper implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * Last animated value applied; onAnimationUpdate scrolls by the difference from it, so it has
	 * to hold the animation's starting value before the first frame, which tryScroll sets.
	 */
	public int offset = 0;

	public boolean enableUp = true;
	public boolean enableDown = true;

	public final RelationResult touchPoint;

	public final View rootView;
	public View scrollView;
	public View targetView;
	public View topView;
	public View bottomView;

	public HeaderScrollHelper(View rootView) {
		RelationResult point = new RelationResult(1);
		// The flag starts true and is handed to DensityUtil.canScrollDown together with the point
		// stored in value.
		point.flag = true;
		touchPoint = point;
		this.rootView = rootView;
		this.scrollView = rootView;
		this.targetView = rootView;
	}

	/**
	 * 查找触摸点所在的子 View，找不到时返回 firstChild
	 */
	public static View findTouchTarget(View parent, PointF point, View firstChild) {
		if (parent instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) parent;
			int count = vg.getChildCount();
			PointF childPoint = new PointF();
			// Children are checked from last to first, so the child drawn on top wins where
			// children overlap.
			for (int i = count; i > 0; i--) {
				View child = vg.getChildAt(i - 1);
				if (DensityUtil.isTouchInView(vg, child, point.x, point.y, childPoint)) {
					// A ViewPager is never returned itself, even when scrollable; the search goes
					// on into its children.
					if (!(child instanceof ViewPager) && DensityUtil.isScrollableView(child)) {
						return child;
					}
					// 把触摸点偏移到子 View 的坐标系后继续向下查找，完成后还原
					point.offset(childPoint.x, childPoint.y);
					View view = findTouchTarget(child, point, firstChild);

					// Undoing the offset restores the caller's point, because the same PointF is
					// shared across the whole recursion.
					point.offset(-childPoint.x, -childPoint.y);
					return view;
				}
			}
		}
		// Reached when parent is not a ViewGroup or no child contains the point; for example, a
		// plain TextView parent returns firstChild.
		return firstChild;
	}

	public final boolean canScrollDown() {
		return enableDown && DensityUtil.canScrollDown(targetView, (PointF) touchPoint.value, touchPoint.flag);
	}

	public final boolean canScrollUp() {
		return enableUp && DensityUtil.canScrollUp(targetView, (PointF) touchPoint.value);
	}

	public final void translateHeaders(int offset, int topGroupId, int bottomGroupId) {
		final View rootView = this.rootView;
		boolean consumed = false;
		if (topGroupId != View.NO_ID) {
			View headerView = rootView.findViewById(topGroupId);
			if (headerView != null) {
				// A positive offset slides the header down; a zero or negative one clears any
				// downward shift left from an earlier pull.
				if (offset > 0) {
					consumed = true;
					headerView.setTranslationY(offset);
				} else {
					if (headerView.getTranslationY() > 0) {
						headerView.setTranslationY(0);
					}
				}
			}
		}
		if (bottomGroupId != View.NO_ID) {
			View footerView = rootView.findViewById(bottomGroupId);
			if (footerView != null) {
				if (offset < 0) {
					consumed = true;
					footerView.setTranslationY(offset);
				} else {
					if (footerView.getTranslationY() < 0) {
						footerView.setTranslationY(0);
					}
				}
			}
		}
		// If neither header nor footer moved, the root view moves instead: offset -30 with only a
		// header group found leaves the header alone and shifts rootView by -30, while offset 30
		// moves the header and puts rootView back at 0.
		if (!consumed) {
			rootView.setTranslationY(offset);
		} else {
			rootView.setTranslationY(0);
		}

		// topView follows only downward offsets and bottomView only upward ones, each clamped at
		// 0.
		if (topView != null) {
			topView.setTranslationY(Math.max(0, offset));
		}
		if (bottomView != null) {
			bottomView.setTranslationY(Math.min(0, offset));
		}
	}

	public final HeaderScrollHelper tryScroll(int offset) {
		if (scrollView == null || offset == 0) {
			return null;
		}
		// A negative offset needs room toward the end (direction 1) and a positive one needs room
		// toward the start (-1); otherwise null signals that no scroll is possible.
		if (offset < 0 && scrollView.canScrollVertically(1)) {
			this.offset = offset;
			return this;
		}
		if (offset > 0 && scrollView.canScrollVertically(-1)) {
			this.offset = offset;
			return this;
		}
		return null;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		int value = (Integer) animation.getAnimatedValue();
		try {
			// The step is the change since the last frame scaled by scaleY; for example, value 40
			// after offset 25 with scaleY 1 scrolls by 15.
			int dy = (int) ((value - offset) * scrollView.getScaleY());
			// Lists scroll through scrollListBy, which moves their items, rather than through the
			// generic scrollBy.
			if (scrollView instanceof AbsListView) {
				((AbsListView) scrollView).scrollListBy(dy);
			} else {
				scrollView.scrollBy(0, dy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Updated even if scrolling threw, so the next frame does not repeat this step.
		offset = value;
	}
}
