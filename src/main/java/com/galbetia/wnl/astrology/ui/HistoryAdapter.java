/*
 * List adapter for MyFragment that always builds AdLeftViewHolder rows and takes its count from a
 * different source once there are more than three items.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import java.util.List;

public final class HistoryAdapter extends BaseListAdapter {
    /**
     * 外部类实例。
     */
    public final MyFragment owner;

    @Override
    public int getItemCount() {
        List list = items;
        // With 5 items the count is items.size(), which is 5; with 3 or fewer items, or a null
        // list, countItems() decides.
        if (list != null && list.size() > 3) {
            return items.size();
        }
        return countItems();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new AdLeftViewHolder(this);
    }

    public HistoryAdapter(MyFragment myFragment, Context context) {
        super(context);
        this.owner = myFragment;
    }
}
