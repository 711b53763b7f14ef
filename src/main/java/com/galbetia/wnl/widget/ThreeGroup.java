/*
 * Pages horizontally over three children laid side by side, each pageWidth wide (screen width
 * minus 12dp), and rests on the middle one. Touch drags move the scroll position directly; on
 * release snapToPage starts a Scroller animation to the first or third child and tells the
 * listener the direction. computeScroll then steps the animation each frame and calls the
 * listener's onRefresh once it ends. The scrolling flag both blocks dragging during that animation
 * and marks that onRefresh is still due.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.galbetia.almanac.util.AppUtil;

import app.calendar.OnCalendarListener;

public class ThreeGroup extends ViewGroup {
    public final Scroller scroller;
    public boolean scrolling;
    public int downX;
    /**
     * 0 means no drag yet in this gesture, 1 a drag to the right and 2 a drag to the left; the
     * last step of 10 pixels or more decides it.
     */
    public int swipeDirection;

    public int pageWidth;
    public OnCalendarListener scrollListener;

    public ThreeGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageWidth = AppUtil.getScreenWidth(context) - AppUtil.dpToPx(context, 12);
        scroller = new Scroller(getContext());
    }

    /**
     * 根据滑动方向和坐标，修正sx的位置
     *
     * @param direction 滑动方向，1 向右，2 向左
     * @param sx 当前横向滚动位置
     */
    public final void snapToPage(int direction, int sx) {
        if (direction == 1) {
            // 往右滑动到第一个孩子
            scroller.startScroll(sx, 0, -sx, 0, 800);
            scrolling = true;
            invalidate();
            if (scrollListener != null) {
                scrollListener.onSelectionChanged(false);
            }
        } else if (direction == 2) {
            // 往左滑动到第三个孩子
            scroller.startScroll(sx, 0, (2) * pageWidth - sx, 0, 800);
            scrolling = true;
            invalidate();
            if (scrollListener != null) {
                scrollListener.onSelectionChanged(true);
            }
        }

    }

    @Override
    public final void computeScroll() {
        // computeScrollOffset is true while the animation runs; invalidate schedules another
        // frame, which calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
        // isFinished is also true when idle, so the scrolling guard makes onRefresh fire once per
        // snap and not after a cancel settle, which leaves scrolling false.
        if (scroller.isFinished()) {
            if (scrolling) {
                scrolling = false;
                if (scrollListener != null) {
                    scrollListener.onRefresh();
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            swipeDirection = 0;
            downX = (int) ev.getX();
            return false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Children keep taps and moves under 10 pixels; past that the group takes the gesture,
            // and later events come to onTouchEvent.
            if (Math.abs((int) ev.getX() - downX) < 10) {
                return false;
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int rr = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            rr += w;
            // Children sit at multiples of pageWidth; the right edge adds up measured widths,
            // which equal pageWidth because onMeasure measures each child EXACTLY at that width.
            getChildAt(i).layout(pageWidth * i, 0, rr, child.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int childWidth = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
            getChildAt(i).measure(childWidth, heightMeasureSpec);
        }
        // Every measure pass returns the scroll to the middle child.
        scrollTo(pageWidth, 0);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                swipeDirection = 0;
                downX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    int xStep = (int) ev.getX() - downX;
                    // A step moves the content with the finger and resets downX, so moves under 10
                    // pixels add up until they reach it; a 15-pixel move right lowers scrollX by
                    // 15 and sets direction 1.
                    if (xStep >= 10) {
                        scrollTo(getScrollX() - xStep, 0);
                        downX = (int) ev.getX();
                        swipeDirection = 1;
                        return true;
                    } else if (xStep <= -10) {
                        scrollTo(getScrollX() - xStep, 0);
                        downX = (int) ev.getX();
                        swipeDirection = 2;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag settles back on the middle child without telling the listener.
                if (swipeDirection != 0) {
                    int sx = getScrollX();
                    scroller.startScroll(sx, 0, pageWidth - sx, 0, 800);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                int sX = getScrollX();
                // With swipeDirection 0, a tap, snapToPage matches neither branch and nothing
                // moves.
                snapToPage(swipeDirection, sX);
                break;
        }
        return true;

    }
}
