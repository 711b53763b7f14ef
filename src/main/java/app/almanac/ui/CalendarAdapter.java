/*
 * Backs the fragment's RecyclerView with the nine palace cells that ChartUpdateTask passes to
 * setItems. Every row, whatever its view type, gets a DayViewHolder built around this adapter, and
 * the row count comes from BaseListAdapter.countItems.
 */
package app.almanac.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac2.DayViewHolder;
import app.base.BaseListAdapter;

/**
 * selectedRenpan carries owner.dateTitle (the 值使 door) as set by ChartUpdateTask.
 */
public final class CalendarAdapter extends BaseListAdapter {
    public final PaipanFragment owner;
    public final String selectedRenpan;

    public CalendarAdapter(PaipanFragment paipanFragment, Context context, String renpan) {
        super(context);
        owner = paipanFragment;
        selectedRenpan = renpan;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DayViewHolder(this);
    }

    @Override
    public int getItemCount() {
        return countItems();
    }
}
