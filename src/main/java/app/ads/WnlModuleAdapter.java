/*
 * Adapter for the drag-sortable almanac module list. It creates WnlModuleViewHolder rows, and on
 * each move it swaps the selectPos values of the two items as well as their list places.
 * Dismissals remove the item.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.touch.ItemTouchAdapter;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.Collections;

public final class WnlModuleAdapter extends BaseListAdapter implements ItemTouchAdapter {
    public WnlModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WnlModuleViewHolder(this);
    }

    @Override
    public final boolean onItemMove(int fromPosition, int toPosition) {
        // Positions at or past the end are rejected by returning false, so no swap or notify
        // happens.
        if (fromPosition >= items.size() || toPosition >= items.size()) {
            return false;
        } else {
            ((RespAd.AdMsg) items.get(fromPosition)).setSelectPos(toPosition);
            ((RespAd.AdMsg) items.get(toPosition)).setSelectPos(fromPosition);
            Collections.swap(items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
    }

    @Override
    public final void onItemDismiss(int i) {
        // The item is removed before notifying, so the RecyclerView rebinds against the shorter
        // list.
        items.remove(i);
        notifyItemRemoved(i);
    }
}
