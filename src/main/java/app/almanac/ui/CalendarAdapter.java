package app.almanac.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac2.DayViewHolder;
import app.base.BaseListAdapter;

/**
 * title carries host.dateTitle as set by ChartUpdateTask.
 */
public final class CalendarAdapter extends BaseListAdapter {
    public final PaipanFragment host;
    public final String title;

    public CalendarAdapter(PaipanFragment paipanFragment, Context context, String str) {
        super(context);
        host = paipanFragment;
        title = str;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every position gets a DayViewHolder, whatever its view type.
        return new DayViewHolder(this);
    }

    @Override
    public int getItemCount() {
        return countItems();
    }
}
