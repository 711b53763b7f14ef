/*
 * Rebinds the grids beside the current month of a HomeYijiFragment. The previous grid gets the
 * month before currentMonthIndex and the next grid gets the month after, each with a last argument
 * of 1.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.GridView;

public final class GridScrollRunnable implements Runnable {
    public final int mode;
    public final HomeYijiFragment fragment;
    public final GridView previousGrid;
    public final GridView nextGrid;
    public GridScrollRunnable(HomeYijiFragment fragment, GridView previousGrid, GridView nextGrid,int mode) {
        this.mode=mode;
        this.fragment = fragment;
        this.previousGrid = previousGrid;
        this.nextGrid = nextGrid;
    }
    @Override
    public final void run() {
        // The mode only picks a branch, and all three branches do the same binding.
        switch (mode){
            case 0:{
                HomeYijiFragment fragment=this.fragment;
                // currentMonthIndex is read when run() executes, not when the runnable is built.
                // If the index is 5 at that moment, the previous grid gets 4 and the next grid
                // gets 6.
                fragment.bindMonthGrid(this.previousGrid, fragment.currentMonthIndex - 1, 1);
                fragment.bindMonthGrid(this.nextGrid, fragment.currentMonthIndex + 1, 1);
                break;
            }
            case 1:{
                HomeYijiFragment homeYijiFragment = this.fragment;
                homeYijiFragment.bindMonthGrid(this.previousGrid, homeYijiFragment.currentMonthIndex - 1, 1);
                homeYijiFragment.bindMonthGrid(this.nextGrid, homeYijiFragment.currentMonthIndex + 1, 1);
                break;
            }
            default:{
                HomeYijiFragment fragment=this.fragment;
                fragment.bindMonthGrid(this.previousGrid, fragment.currentMonthIndex - 1, 1);
                fragment.bindMonthGrid(this.nextGrid, fragment.currentMonthIndex + 1, 1);
                break;
            }
        }


    }
}
