/*
 * Refills the two month grids beside the current one: the left grid gets the month at
 * owner.monthOffset minus one and the right grid the month plus one, each through
 * owner.fillMonthGrid with 1.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.GridView;

/** 刷新当前月份两侧(前一月/后一月)的网格 */
public final class GridPagerRefresher implements Runnable {
    public final HomeCalendarFragment2 owner;
    public final int kind; // 各取值执行相同的刷新
    public final GridView leftGrid, rightGrid;
    public GridPagerRefresher(HomeCalendarFragment2 o, GridView left, GridView right, int kind) {
        owner = o; leftGrid = left; rightGrid = right; this.kind = kind;
    }
    @Override public final void run(){
        int idx = owner.monthOffset - 1;
        owner.fillMonthGrid(leftGrid, idx, 1);
        int r = owner.monthOffset + 1;
        owner.fillMonthGrid(rightGrid, r, 1);
    }
}
