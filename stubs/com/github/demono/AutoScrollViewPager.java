/*
 * Stand-in for demono's AutoScrollViewPager (com.github.demono; library not served by any
 * registry): a ViewPager that turns its pages by itself every interval milliseconds, forwards
 * (direction RIGHT) or backwards (LEFT), wrapping round at the ends when cycle is on. Touching it
 * pauses the turning; it goes on when the finger lifts.
 */
package com.github.demono;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    /** The message that turns one page. */
    public static final int SCROLL_WHAT = 1;

    private int direction = RIGHT;
    private boolean cycle = true;
    private long interval = 3000;
    private boolean autoScroll;
    private boolean stoppedByTouch;
    private final Handler scrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCROLL_WHAT && autoScroll) {
                scrollOnce();
                sendEmptyMessageDelayed(SCROLL_WHAT, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns one page in the set direction, wrapping round when cycle is on. */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int count = adapter.getCount();
        int next = getCurrentItem() + (direction == RIGHT ? 1 : -1);
        if (cycle) {
            if (next < 0) {
                next = count - 1;
            } else if (next >= count) {
                next = 0;
            }
        }
        setCurrentItem(next, true);
    }

    /** Starts turning pages every interval milliseconds. */
    public void startAutoScroll() {
        autoScroll = true;
        scrollHandler.removeMessages(SCROLL_WHAT);
        scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, interval);
    }

    public void startAutoScroll(long delay) {
        autoScroll = true;
        scrollHandler.removeMessages(SCROLL_WHAT);
        scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, delay);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        scrollHandler.removeMessages(SCROLL_WHAT);
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    /** The handler whose SCROLL_WHAT messages turn the pages. */
    public Handler getScrollHandler() {
        return scrollHandler;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** RIGHT (forwards) or LEFT. */
    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            stoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
            stoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollHandler.removeMessages(SCROLL_WHAT);
        super.onDetachedFromWindow();
    }
}
