package androidx.appcompat.view.menu;

import app.star.TaskRunnable;
import app.ui4.YearCalendarDialog;
import app.ui4.YearNavClickListener;

import com.galbetia.wnl.widget.layout.WrapRecyclerView;

/**
 * App code under an R8 name (not appcompat's class): the "this year" step of the year picker
 * ({@link YearNavClickListener}), built as {@code new YearPagesFill(listener, middle, first, last, 1)} after
 * the picker went back to the current year. Kind 1 fills the middle page with the selected year,
 * then posts {@link TaskRunnable} 21, which fills the first page (c) with the year before and the
 * last page (d) with the year after.
 */
public final class YearPagesFill implements Runnable {
    public final int a;
    /** The middle page: the selected year. */
    public final Object b;
    /** The first page: the year before. */
    public final Object c;
    /** The last page: the year after. */
    public final Object d;
    /** The YearNavClickListener whose picker is filled. */
    public final Object e;

    public YearPagesFill(YearNavClickListener listener, WrapRecyclerView middle, WrapRecyclerView first, WrapRecyclerView last, int kind) {
        this.e = listener;
        this.b = middle;
        this.c = first;
        this.d = last;
        this.a = kind;
    }

    @Override
    public void run() {
        if (a != 1) {
            throw new IllegalStateException("unknown kind " + a);
        }
        YearCalendarDialog picker = ((YearNavClickListener) e).picker;
        YearCalendarDialog.loadYearMonths(picker, (WrapRecyclerView) b, picker.selectedYear);
        // The neighbours follow on a later pass, as when the picker opens.
        picker.post(new TaskRunnable(21, this));
    }
}
