/*
 * List adapter owned by a LifuFragment; the item count comes from the base class's countItems, and
 * every view type gets a new LifuViewHolder bound to this adapter.
 */
package app.ui4;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class LifuAdapter extends BaseListAdapter {

    public final LifuFragment owner;

    public LifuAdapter(LifuFragment owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        return countItems();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LifuViewHolder(this);
    }
}
