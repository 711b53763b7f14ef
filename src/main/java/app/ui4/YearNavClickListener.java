/*
 * Moves a YearCalendarDialog between years: action 0 closes it, 1 goes back a year, 2 goes forward
 * a year, and any other value returns to the current year. yearView holds three WrapRecyclerView
 * pages used as a ring. Going back moves the last page to the front, and going forward moves the
 * first page to the end. In each case the moved page is then handed to a posted task. Every move
 * rewrites the title from selectedYear and its LunarYear ganzhi, and the today button is hidden
 * only when the selected year is the current one.
 */
package app.ui4;
import android.view.View;

public final class YearNavClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final YearCalendarDialog picker;

    public YearNavClickListener(YearCalendarDialog dlg, int action) {
        this.action = action;
        this.picker = dlg;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (action) {
            case 0:
                this.picker.dismissDialog();
                break;
            case 1: {
                YearCalendarDialog dlg = this.picker;
                // The prefix decrement updates selectedYear before the LunarYear is built, so the
                // title and the ganzhi describe the new year.
                int year = --dlg.selectedYear;
                com.nlf.calendar.LunarYear lunarYear = new com.nlf.calendar.LunarYear(year);
                dlg.titleView.setText(dlg.selectedYear + " " + lunarYear.getGanZhi() + "年");
                // Starting from the year after the current one, one step back makes selectedYear
                // equal currentYear, which hides the today button.
                if (dlg.selectedYear == dlg.currentYear) {
                    dlg.todayView.setVisibility(View.GONE);
                } else {
                    dlg.todayView.setVisibility(View.VISIBLE);
                }
                // The page at index 2 moves to index 0, which keeps three pages in place while the
                // old last page becomes the new previous year.
                com.galbetia.wnl.widget.layout.WrapRecyclerView wrapRecyclerView2 = (com.galbetia.wnl.widget.layout.WrapRecyclerView) dlg.yearView.getChildAt(2);
                dlg.yearView.removeViewAt(2);
                dlg.yearView.addView(wrapRecyclerView2, 0);
                // Posting runs the task after the reorder has been applied to the layout.
                dlg.post(new io.reactivex.rxjava3.internal.operators.observable.r_2(13, this, wrapRecyclerView2));
                break;
            }
            case 2: {
                YearCalendarDialog dlg3 = this.picker;
                int year = ++dlg3.selectedYear;
                com.nlf.calendar.LunarYear lunarYear = new com.nlf.calendar.LunarYear(year);
                dlg3.titleView.setText(dlg3.selectedYear + " " + lunarYear.getGanZhi() + "年");
                if (dlg3.selectedYear == dlg3.currentYear) {
                    dlg3.todayView.setVisibility(View.GONE);
                } else {
                    dlg3.todayView.setVisibility(View.VISIBLE);
                }
                // Mirror of the back step: the first page moves to the end and is posted to be
                // refilled.
                com.galbetia.wnl.widget.layout.WrapRecyclerView wrapRecyclerView2 = (com.galbetia.wnl.widget.layout.WrapRecyclerView) dlg3.yearView.getChildAt(0);
                dlg3.yearView.removeViewAt(0);
                dlg3.yearView.addView(wrapRecyclerView2, 2);
                dlg3.post(new io.reactivex.rxjava3.internal.operators.observable.r_2(14, this, wrapRecyclerView2));
                break;
            }
            default: {
                YearCalendarDialog dlg6 = this.picker;
                // Jumps straight to the current year, so the today button always hides here.
                int year = dlg6.selectedYear = dlg6.currentYear;
                com.nlf.calendar.LunarYear lunarYear = new com.nlf.calendar.LunarYear(year);
                dlg6.titleView.setText(dlg6.selectedYear + " " + lunarYear.getGanZhi() + "年");
                dlg6.todayView.setVisibility(View.GONE);
                com.galbetia.wnl.widget.layout.WrapRecyclerView wrapRecyclerView2 = (com.galbetia.wnl.widget.layout.WrapRecyclerView) dlg6.yearView.getChildAt(0);
                com.galbetia.wnl.widget.layout.WrapRecyclerView wrapRecyclerView3 = (com.galbetia.wnl.widget.layout.WrapRecyclerView) dlg6.yearView.getChildAt(1);
                com.galbetia.wnl.widget.layout.WrapRecyclerView wrapRecyclerView4 = (com.galbetia.wnl.widget.layout.WrapRecyclerView) dlg6.yearView.getChildAt(2);
                // No pages are reordered here; YearPagesFill gets the middle, first and last pages
                // in that order.
                dlg6.post(new androidx.appcompat.view.menu.YearPagesFill(this, wrapRecyclerView3, wrapRecyclerView2, wrapRecyclerView4, 1));
                break;
            }
        }
    }
}
