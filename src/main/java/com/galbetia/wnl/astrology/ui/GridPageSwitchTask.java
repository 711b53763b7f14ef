/*
 * Rebinds the two neighbour month grids around the owner's current display index. For index 5, the
 * previous grid shows month index 4 and the next grid shows 6.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.GridView;

public final class GridPageSwitchTask implements Runnable {
    public final GridView prevGrid;
    public final GridView nextGrid;
    public final HomeCalendarFragment owner;
    public final int mode;

    public GridPageSwitchTask(HomeCalendarFragment owner, GridView prevGrid, GridView nextGrid, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.prevGrid = prevGrid;
        this.nextGrid = nextGrid;
    }

    @Override
    public final void run() {
        // Both branches do the same work, so mode does not change the result. displayIndex is read
        // when run executes, not when the task is built.
        switch (this.mode) {
            case 0: {
                this.owner.bindMonthGrid(this.prevGrid, this.owner.displayIndex - 1, 1);
                this.owner.bindMonthGrid(this.nextGrid, this.owner.displayIndex + 1, 1);
                return;
            }
            default: {
                this.owner.bindMonthGrid(this.prevGrid, this.owner.displayIndex - 1, 1);
                this.owner.bindMonthGrid(this.nextGrid, this.owner.displayIndex + 1, 1);
                return;
            }
        }
    }
}
