/*
 * ViewPager that decides which inner views keep a horizontal drag: a ThreeGroup keeps it and a
 * GridView never does. setCurrentItem animates only between neighbouring pages.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

/**
 * 主页ViewPager,用来拦截 [ ThreeGroup / GridView <-> ViewPager ]事件
 *
 */
public class HomeViewPager extends ViewPager {

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this) {
            // Reporting ThreeGroup as scrollable stops the pager from taking the swipe, and
            // reporting GridView as not scrollable lets the pager page over it.
            if ((v instanceof ThreeGroup)) {
                return true;
            } else if ((v instanceof GridView)) {
                return false;
            }
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public final void setCurrentItem(int position) {
        // From page 2, going to 3 animates, while going to 5 jumps.
        setCurrentItem(position, Math.abs(getCurrentItem() - position) == 1);
    }
}
