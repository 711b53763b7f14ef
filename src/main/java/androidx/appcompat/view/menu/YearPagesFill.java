package androidx.appcompat.view.menu;

import app.star.TaskRunnable;
import app.ui4.YearCalendarDialog;
import app.ui4.YearNavClickListener;

import com.galbetia.wnl.widget.layout.WrapRecyclerView;

/**
 * App code (not appcompat's class): the "this year" step of the year picker
 * ({@link YearNavClickListener}), built as {@code new YearPagesFill(listener, middle, first, last, 1)}
 * after the picker went back to the current year. Kind 1 fills the middle page with the selected
 * year, then posts {@link TaskRunnable} 21, which fills the first page ({@link #previous}) with the
 * year before and the last page ({@link #next}) with the year after.
 */
public final class YearPagesFill implements Runnable {
    public final int kind;
    /** The middle page: the selected year. */
    public final Object middle;
    /** The first page: the year before. */
    public final Object previous;
    /** The last page: the year after. */
    public final Object next;
    /** The YearNavClickListener whose picker is filled. */
    public final Object listener;

    public YearPagesFill(YearNavClickListener listener, WrapRecyclerView middle, WrapRecyclerView first, WrapRecyclerView last, int kind) {
        this.listener = listener;
        this.middle = middle;
        this.previous = first;
        this.next = last;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        YearCalendarDialog picker = ((YearNavClickListener) listener).picker;
        YearCalendarDialog.loadYearMonths(picker, (WrapRecyclerView) middle, picker.selectedYear);
        // The neighbours follow on a later pass, as when the picker opens.
        picker.post(new TaskRunnable(21, this));
    }
}
