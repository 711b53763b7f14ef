package scroll;

import android.view.View;
import android.widget.ListView;

/**
 * Stand-in for the per-frame step of a list auto-scroll (androidx.core AutoScrollHelper's private
 * runnable): the flags the step reads, its ramp and the list it scrolls. No app caller builds the
 * case that runs it.
 */
public final class FlingTask {
    /** Whether the scroll runs, whether its ramp still has to be started, whether a cancel touch is due. */
    public boolean running;
    public boolean startPending;
    public boolean sendCancel;
    public final FlingScroller scroller = new FlingScroller();
    /** The view touches are sent to and the list that scrolls. */
    public View targetView;
    public ListView recyclerView;

    public FlingTask(View targetView, ListView recyclerView) {
        this.targetView = targetView;
        this.recyclerView = recyclerView;
    }

    /** Whether the list can still move the way the ramp's speed points. */
    public boolean canFling() {
        float speed = scroller.scaleFactor;
        if (speed == 0 || recyclerView == null) {
            return false;
        }
        return recyclerView.canScrollList(speed > 0 ? 1 : -1);
    }
}
