package app.base;

import android.content.Context;
import android.util.SparseArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter {

    public int offset = 0;
    public List items;
    public SparseArray sparseCache;
    public Object extra;

    /**
     * 用于管理点击事件和其他扩展事件
     */
    public SparseArray delegates;

    public OnAdapterPositionListener listener;
    public RecyclerView recyclerView;
    public final Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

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
        bindItem((BaseViewHolder) holder, position);
    }

    public final void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public final void clearItems() {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void addItems(List items) {
        if (items.size() == 0) {
            return;
        }
        if (this.items == null || this.items.size() == 0) {
            this.setItems(items);
            return;
        }
        this.items.addAll(items);
        this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public final void registerDelegate(int type, OnItemClickListener delegate) {
        if (recyclerView != null) {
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

    public void bindItem(BaseViewHolder holder, int position) {
        this.offset = position - holder.getAbsoluteAdapterPosition();
        holder.bind(position);
    }

    public int countItems() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }
}
