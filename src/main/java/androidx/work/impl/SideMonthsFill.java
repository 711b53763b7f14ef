package androidx.work.impl;

import android.widget.GridView;

import com.galbetia.wnl.astrology.ui.AcHomeN;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.WnlHomeFragment;

import app.dispatch3.ActionDispatcher;
import app.dispatch3.MultiCallback;
import app.ui.callback.CallbackRouter;

/**
 * Posted after a month calendar (three pages: previous, shown, next) has jumped to another month:
 * the shown page was refilled at once, and this refills the two side pages with the month before
 * and the month after, each with day 1 marked, as the swipe handlers do. kind picks the page
 * that owns the calendar:
 * 1 a CallbackRouter over an AcHomeN, 2 an AcHomeN, 3 an app.dispatch3.MultiCallback over an
 * AcHomeN, 4 a MultiCallback over a HomeYijiFragment, 5 an app.dispatch3.ActionDispatcher over
 * a WnlHomeFragment, 6 the bazi home page (a WnlHomeFragment).
 */
public final class SideMonthsFill implements Runnable {
    public final Object owner;
    public final GridView previous;
    public final GridView next;
    public final int kind;

    public SideMonthsFill(Object owner, GridView previous, GridView next, int kind) {
        this.owner = owner;
        this.previous = previous;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                AcHomeN page = (AcHomeN) ((CallbackRouter) owner).target;
                page.fillCalendarGrid(previous, page.monthOffset - 1, 1);
                page.fillCalendarGrid(next, page.monthOffset + 1, 1);
                return;
            }
            case 2: {
                AcHomeN page = (AcHomeN) owner;
                page.fillCalendarGrid(previous, page.monthOffset - 1, 1);
                page.fillCalendarGrid(next, page.monthOffset + 1, 1);
                return;
            }
            case 3: {
                AcHomeN page = (AcHomeN) ((MultiCallback) owner).target;
                page.fillCalendarGrid(previous, page.monthOffset - 1, 1);
                page.fillCalendarGrid(next, page.monthOffset + 1, 1);
                return;
            }
            case 4: {
                HomeYijiFragment page = (HomeYijiFragment) ((MultiCallback) owner).target;
                page.bindMonthGrid(previous, page.currentMonthIndex - 1, 1);
                page.bindMonthGrid(next, page.currentMonthIndex + 1, 1);
                return;
            }
            case 5: {
                WnlHomeFragment page = (WnlHomeFragment) ((ActionDispatcher) owner).target;
                page.bindCalendarGrid(previous, page.maxYear - 1, 1);
                page.bindCalendarGrid(next, page.maxYear + 1, 1);
                return;
            }
            default: {
                WnlHomeFragment page = (WnlHomeFragment) owner;
                page.bindCalendarGrid(previous, page.maxYear - 1, 1);
                page.bindCalendarGrid(next, page.maxYear + 1, 1);
                return;
            }
        }
    }
}
