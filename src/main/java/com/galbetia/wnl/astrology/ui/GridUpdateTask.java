package com.galbetia.wnl.astrology.ui;

import android.widget.GridView;

/**
 * Refills the two side grids of the Taoist month calendar ({@link HomeCalendarFragment2}) with
 * the months before and after the one in the middle grid, after the middle grid was redrawn.
 */
public final class GridUpdateTask implements Runnable {
    public final HomeCalendarFragment2 fragment;
    public final GridView previousGrid;
    public final GridView nextGrid;
    public final int mode;

    public GridUpdateTask(HomeCalendarFragment2 fragment, GridView previousGrid, GridView nextGrid, int mode) {
        this.fragment = fragment;
        this.previousGrid = previousGrid;
        this.nextGrid = nextGrid;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (fragment.activity == null) {
            return;
        }
        fragment.fillMonthGrid(previousGrid, fragment.currentPage - 1, 1);
        fragment.fillMonthGrid(nextGrid, fragment.currentPage + 1, 1);
    }
}
