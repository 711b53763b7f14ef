/*
 * Deferred task that moves a YearCalendarDialog one year forward or back by reloading its month
 * grid into the given WrapRecyclerView.
 */
package app.ui4;

import app.ui2.Dispatcher;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

public final class ScrollRunnable implements Runnable {
    @Override public final void run() {
        // Mode 0 loads selectedYear + 1 and every other mode loads selectedYear - 1. For example,
        // with selectedYear N, mode 1 shows N - 1.
        switch(mode) {
        case 0: {
                // owner.target must hold the YearCalendarDialog, or the cast throws.
                YearCalendarDialog dialog = (YearCalendarDialog)owner.target;
                int year = dialog.selectedYear + 1;
                YearCalendarDialog.loadYearMonths(dialog, view, year);
                break;
            }
        default: {
                YearCalendarDialog dialog = (YearCalendarDialog)owner.target;
                int year = dialog.selectedYear - 1;
                YearCalendarDialog.loadYearMonths(dialog, view, year);
                break;
            }
        }
    }

    public final int mode;
    public final Dispatcher owner;
    public final WrapRecyclerView view;
    
    public ScrollRunnable(Dispatcher owner, WrapRecyclerView view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }
}
