/*
 * Adapter for the drag-sortable module list: it creates AdModuleViewHolder rows and applies drag
 * moves and swipe dismissals to its items list, notifying the RecyclerView so rows animate.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.touch.ItemTouchAdapter;

import java.util.Collections;

public final class AdModuleAdapter extends BaseListAdapter implements ItemTouchAdapter {
    public AdModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdModuleViewHolder(this);
    }

    @Override
    public final boolean onItemMove(int fromPosition, int toPosition) {
        // A swap is equal to a move only for neighbouring positions, so both positions must be in
        // range. Out-of-range positions make Collections.swap throw IndexOutOfBoundsException.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public final void onItemDismiss(int i) {
        // The item is removed from the backing list before notifying, so the RecyclerView sees the
        // shorter list when it rebinds.
        items.remove(i);
        notifyItemRemoved(i);
    }
}
