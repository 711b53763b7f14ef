/*
 * Pages horizontally over three full-screen-width children and rests on the middle one, much like
 * a drag-and-snap pager. A drag must cover a fifth of the screen to be intercepted, and the
 * content then jumps in steps of at least that size. On release a Scroller animation moves to the
 * first or third page, and the direction is written into the flag of the YearCalendarDialog held
 * by scrollCallback. computeScroll drives the animation and calls onRefresh once it ends, guarded
 * by the scrolling flag.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.galbetia.almanac.util.AppUtil;

import app.ui2.Dispatcher;

import app.ui4.YearCalendarDialog;

public class ThreeGroupYear extends ViewGroup {
    public final Scroller scroller;
    public boolean scrolling;
    public int downX;
    public int swipeDirection;
    /**
     * The constructor replaces this with pageWidth / 5, for example 216 on a 1080-pixel-wide
     * screen.
     */
    public int swipeThreshold = 30;
    public final int pageWidth;
    public Dispatcher scrollCallback;

    public ThreeGroupYear(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageWidth = AppUtil.getScreenWidth(context);
        scroller = new Scroller(getContext());
        swipeThreshold = pageWidth / 5;

    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
        if (scroller.isFinished()) {
            if (scrolling) {
                scrolling = false;
                if (scrollCallback != null) {
                    scrollCallback.onRefresh();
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
            // Children keep the gesture until the finger has moved a full threshold from the down
            // point.
            if (Math.abs((int) ev.getX() - downX) < swipeThreshold) {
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
        // Every measure pass returns the scroll to the middle page.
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
                    // The content moves only once a step reaches the threshold, then by the whole
                    // step; with a threshold of 216, a 250-pixel move shifts the scroll by 250 in
                    // one jump.
                    if (xStep >= swipeThreshold) {
                        scrollTo(getScrollX() - xStep, 0);
                        downX = (int) ev.getX();
                        swipeDirection = 1;
                        return true;
                    } else if (xStep <= -swipeThreshold) {
                        scrollTo(getScrollX() - xStep, 0);
                        downX = (int) ev.getX();
                        swipeDirection = 2;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag settles back on the middle page without changing the flag.
                if (swipeDirection != 0) {
                    int sx = getScrollX();
                    // startScroll runs without setting scrolling, so computeScroll sends no
                    // onRefresh for this settle.
                    scroller.startScroll(sx, 0, pageWidth - sx, 0, 800);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swipeDirection == 1) {
                    int sx = getScrollX();
                    // A dx of -sx ends the animation at scroll 0, the first page.
                    scroller.startScroll(sx, 0, -sx, 0, 800);
                    scrolling = true;
                    invalidate();
                    // scrollCallback.target must be a YearCalendarDialog here, or the cast throws
                    // ClassCastException; a right swipe writes false to its flag.
                    if (scrollCallback != null) {
                        ((YearCalendarDialog) scrollCallback.target).flag = false;
                    }
                } else if (swipeDirection == 2) {
                    int sx = getScrollX();
                    // For example, with pageWidth 1080 and sx 1200, dx is 960 and the animation
                    // ends at 2160, the third page; a left swipe writes true to the flag.
                    scroller.startScroll(sx, 0, 2 * pageWidth - sx, 0, 800);
                    scrolling = true;
                    invalidate();
                    if (scrollCallback != null) {
                        ((YearCalendarDialog) scrollCallback.target).flag = true;
                    }
                }
        }
        // Every event is consumed, so the group keeps getting the rest of any gesture it starts
        // handling.
        return true;

    }
}
