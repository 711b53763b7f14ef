/*
 * Adapter for one month grid of the year calendar dialog. It keeps a reference to the dialog and
 * creates every row as a MultiTypeViewHolder bound to this adapter.
 */
package app.ui4;

import android.app.Activity;
import android.view.ViewGroup;

import app.base.BaseListAdapter;
import com.galbetia.wnl.astrology.ui.MultiTypeViewHolder;

public final class YearMonthAdapter extends BaseListAdapter {

    public final YearCalendarDialog dialog;

    public YearMonthAdapter(YearCalendarDialog dialog, Activity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiTypeViewHolder(this);
    }
}
