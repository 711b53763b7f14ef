package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galbetia.wnl.widget.wheelview.WheelView;

/**
 * Gesture listener of the app's views, told apart by {@link #kind}. 3: a {@link WheelView} (target)
 * is dragged and flung: a drag scrolls it by the finger's move, a fling starts its scroller,
 * whose steps the wheel's handler applies (message 0 snaps to an item at the end).
 */
public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public TapGestureListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (kind == 3) {
            WheelView wheel = (WheelView) target;
            // A touch stops a running fling; the drag then goes on from here.
            if (!wheel.scroller.isFinished()) {
                wheel.scroller.forceFinished(true);
                wheel.scrollHandler.removeMessages(0);
                wheel.scrollHandler.removeMessages(1);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (kind == 3) {
            WheelView wheel = (WheelView) target;
            wheel.isClamped = true;
            WheelView.applyScroll(wheel, (int) -distanceY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (kind == 3) {
            WheelView wheel = (WheelView) target;
            if (wheel.adapter == null) {
                return false;
            }
            int itemHeight = wheel.getItemHeight();
            int start = wheel.currentItem * itemHeight + wheel.scrollOffset;
            int max = wheel.isLooped ? Integer.MAX_VALUE : wheel.adapter.getItemCount() * itemHeight;
            int min = wheel.isLooped ? -max : 0;
            wheel.pendingOffset = start;
            wheel.scroller.fling(0, start, 0, (int) -velocityY / 2, 0, 0, min, max);
            wheel.scrollHandler.removeMessages(0);
            wheel.scrollHandler.removeMessages(1);
            wheel.scrollHandler.sendEmptyMessage(0);
            return true;
        }
        return false;
    }
}
