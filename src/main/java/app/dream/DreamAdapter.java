/*
 * Feeds the hot-dream list: each entry gets a DreamViewHolder row, and one load-more footer
 * follows the last entry, shown only once the list holds something. DreamHomeFragment pushes pages
 * through addItems or setItems, sets hasMore and noMore, then refreshes the footer, whose holder
 * reads those flags when it is bound.
 */
package app.dream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

public final class DreamAdapter extends BaseListAdapter {
    public final DreamHomeFragment fragment;
    /**
     * Read by LoadMoreViewHolder.bind, where noMore takes precedence over hasMore.
     */
    public boolean hasMore = true;
    public boolean noMore = false;

    public DreamAdapter(DreamHomeFragment fragment, FragmentActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position is always the footer, type 1; with 3 entries the count is 4 and
        // position 3 is the footer.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public final void bindItem(BaseViewHolder holder, int position) {
        if (holder instanceof DreamViewHolder) {
            DreamViewHolder item = (DreamViewHolder) holder;
            item.bind(position);
        } else {
            LoadMoreViewHolder footer = (LoadMoreViewHolder) holder;
            footer.bind(position);
        }
    }

    @Override
    public final void addItems(List items) {
        if (items != null && !items.isEmpty()) {
            // New rows start where the old entries ended; with 10 entries, adding 10 more notifies
            // positions 10 to 19.
            int startPos = this.items.size();
            this.items.addAll(items);
            this.notifyItemRangeInserted(startPos, items.size());
        }
    }

    @Override
    public final int getItemCount() {
        // An empty or null list yields 0, so no lone footer is shown.
        return (this.items != null && !this.items.isEmpty()) ? (this.items.size() + 1) : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_jiemeng_hot_loadmore, parent, false);
            holder = new LoadMoreViewHolder(this, view);
        } else {
            holder = new DreamViewHolder(this);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }
}
