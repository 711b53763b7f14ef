/*
 * ViewPager that catches the IllegalArgumentException and ArrayIndexOutOfBoundsException its touch
 * interception can throw and answers false instead.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止滑动异常
 *
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拦截触摸事件时忽略多点触控引发的异常
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // False means the pager does not take this event, and the children keep it.
            return false;
        }
    }
}
