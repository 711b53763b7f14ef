/*
 * Base RecyclerView adapter that holds a caller-supplied item list plus click listeners for rows
 * and their child views. Listeners must be registered before the adapter is attached. Each payload
 * bind first hooks the listeners onto the row, then binds through bindItem, which records the
 * offset between the bind position and the holder's absolute adapter position. Click handlers add
 * that offset back to turn the holder's current position into an item position, check it against
 * getItemCount and pass it on.
 */
package app.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter {

    /**
     * Bind position minus absolute adapter position, taken from the latest bind. For example,
     * binding position 0 at absolute position 2 gives -2, so a later click at absolute position 5
     * reports item 3. One value is shared by all rows.
     */
    public int offset = 0;
    /**
     * Held by reference, so setItems, clearItems and addItems change the caller's own list.
     */
    public List items;
    public SparseArray sparseCache;
    public Object extra;

    /**
     * 用于管理点击事件和其他扩展事件
     */
    public SparseArray delegates;

    public OnAdapterPositionListener listener;

    /** Told when a row is long-pressed. */
    public OnItemLongClickListener onItemLongClickListener;

    /** The long-press listener under the name some screens set; used when onItemLongClickListener is unset. */
    public OnItemLongClickListener itemClickListener;

    /** Listeners for clicks on a row's child views, by view id (as {@link #delegates}). */
    public SparseArray<OnItemClickListener> childListeners;
    /**
     * Set only while the adapter is attached; the register methods test this field to reject
     * changes after attachment.
     */
    public RecyclerView recyclerView;
    public final Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
        // The field is assigned first, but a null context still aborts construction.
        if (context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // A missing layout manager is replaced by a vertical LinearLayoutManager, so callers need
        // not set one.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reached through the payload overload's super call, after wireClicks has already run.
        bindItem((BaseViewHolder) holder, position);
    }

    public final void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public final void clearItems() {
        // When there is nothing to clear, no notify call is made.
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void addItems(List items) {
        // An empty batch is ignored. When the adapter holds nothing yet, the batch list itself
        // becomes items through setItems.
        if (items.size() == 0) {
            return;
        }
        if (this.items == null || this.items.size() == 0) {
            this.setItems(items);
            return;
        }
        this.items.addAll(items);
        // The inserted range starts at the old size: 3 items plus 2 more gives
        // notifyItemRangeInserted(3, 2).
        this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * wireChildren looks up the type key as a view id inside each row.
     */
    public final void registerDelegate(int type, OnItemClickListener delegate) {
        if (recyclerView != null) {
            // Every register method refuses calls once the adapter is attached, that is, once
            // recyclerView is set.
            throw new IllegalStateException("are you ok?");
        }
        if (this.delegates == null) {
            this.delegates = new SparseArray();
        }
        this.delegates.put(type, delegate);
    }

    public final void setOnItemListener(OnAdapterPositionListener listener) {
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        this.listener = listener;
    }

    /** Same as {@link #setOnItemListener}. */
    public final void setOnItemClickListener(OnAdapterPositionListener listener) {
        setOnItemListener(listener);
    }

    /** Same as {@link #setOnItemListener}. */
    public final void setItemListener(OnAdapterPositionListener listener) {
        setOnItemListener(listener);
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        this.onItemLongClickListener = listener;
    }

    /** Clicks on the child view {@code viewId} of each row go to {@code listener}. */
    public final void setOnChildClickListener(int viewId, OnItemClickListener listener) {
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        if (this.childListeners == null) {
            this.childListeners = new SparseArray<>();
        }
        this.childListeners.put(viewId, listener);
    }

    /** Same as {@link #setOnChildClickListener}. */
    public final void addChildClickListener(int viewId, OnItemClickListener listener) {
        setOnChildClickListener(viewId, listener);
    }

    /**
     * Hooks the row and its listed child views to the listeners before the row is bound, so a
     * holder that sets its own click listeners in its bind step keeps them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof BaseViewHolder) {
            wireClicks((BaseViewHolder) holder);
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    private void wireClicks(BaseViewHolder holder) {
        View itemView = holder.itemView;
        if (listener != null) {
            // The listener receives recyclerView as it stands at click time, which is null after
            // detachment.
            itemView.setOnClickListener(v -> {
                int position = holder.getAbsoluteAdapterPosition() + offset;
                // An out-of-range result is dropped, for example when the holder reports
                // NO_POSITION (-1) while it is being removed.
                if (position >= 0 && position < getItemCount()) {
                    listener.onPositionBound(recyclerView, position);
                }
            });
        }
        // onItemLongClickListener wins when both listeners are set, and the choice is made again
        // at each bind.
        OnItemLongClickListener longListener = onItemLongClickListener != null ? onItemLongClickListener : itemClickListener;
        if (longListener != null) {
            itemView.setOnLongClickListener(v -> {
                int position = holder.getAbsoluteAdapterPosition() + offset;
                // An out-of-range position returns false, which leaves the long press unconsumed.
                return position >= 0 && position < getItemCount() && longListener.onItemLongClick(position, v);
            });
        }
        wireChildren(holder, childListeners);
        // Delegates are wired after child listeners, so for an id present in both, the delegate's
        // click listener replaces the child listener.
        wireChildren(holder, delegates);
    }

    private void wireChildren(BaseViewHolder holder, SparseArray children) {
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            // Ids not found in the row, and null listeners, are skipped.
            View child = holder.itemView.findViewById(children.keyAt(i));
            OnItemClickListener childListener = (OnItemClickListener) children.valueAt(i);
            if (child != null && childListener != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getAbsoluteAdapterPosition() + offset;
                    if (position >= 0 && position < getItemCount()) {
                        childListener.onItemClick(position, v);
                    }
                });
            }
        }
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // Recomputed on every bind; when both positions match, offset is 0.
        this.offset = position - holder.getAbsoluteAdapterPosition();
        holder.bind(position);
    }

    public int countItems() {
        // A null list counts as empty.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }
}
