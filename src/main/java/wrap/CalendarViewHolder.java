/*
 * Keeps a WrapRecyclerAdapter in step with the adapter it wraps. Registered as that adapter's
 * observer, it shifts each reported position by the current header count and re-issues the same
 * notification on the wrapper.
 */
package wrap;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Observer of the adapter wrapped by a {@link WrapRecyclerAdapter}: passes every change on to the
 * wrapper, with positions moved past the header views.
 */
public final class CalendarViewHolder extends RecyclerView.AdapterDataObserver {
    public final WrapRecyclerAdapter wrapper;

    public CalendarViewHolder(WrapRecyclerAdapter wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * The count is read on every call, so headers added or removed after registration are counted.
     */
    private int offset() {
        return wrapper.headerViews.size();
    }

    @Override
    public void onChanged() {
        // A full change carries no positions, so it is passed on unshifted.
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapper.notifyItemRangeChanged(positionStart + offset(), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        wrapper.notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapper.notifyItemRangeInserted(positionStart + offset(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapper.notifyItemRangeRemoved(positionStart + offset(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        int offset = offset();
        // Each moved item is reported as its own move with both ends shifted. With 2 headers,
        // moving 1 item from 0 to 3 becomes a move from 2 to 5.
        for (int i = 0; i < itemCount; i++) {
            wrapper.notifyItemMoved(fromPosition + offset + i, toPosition + offset + i);
        }
    }
}
