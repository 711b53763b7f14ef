/*
 * List adapter owned by a TaskFragment that creates an AdTaskViewHolder for every view type.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import java.util.List;

public final class AdListAdapter2 extends BaseListAdapter {
    public final TaskFragment parent;

    public AdListAdapter2(TaskFragment parent, Context ctx) {
        super(ctx);
        this.parent = parent;

    }

    @Override
    public final int getItemCount() {
        List items = this.items;
        // With more than three items the list's own size is the count; with three or fewer items,
        // or a null list, the count comes from countItems() instead.
        if (items != null && items.size() > 3) {
            return this.items.size();
        }
        return this.countItems();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        return new AdTaskViewHolder(this);
    }
}
