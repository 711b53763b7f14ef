/*
 * List adapter for a MenuDialog whose rows are all AdViewHolder instances. The count comes from
 * the base class's countItems, and each holder reads its entry back through this adapter's items.
 */
package app.ui4;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseListAdapter;

public final class RecordAdapter extends BaseListAdapter {
    public final MenuDialog owner;

    @Override
    public final int getItemCount() {
        return this.countItems();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdViewHolder(this);
    }

    public RecordAdapter(MenuDialog menuDialog, Activity activity) {
        super(activity);
        this.owner = menuDialog;
    }
}
