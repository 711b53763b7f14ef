/*
 * List adapter that takes its item count from the base class's `countItems` and creates a
 * `VipItemHolder` bound to this adapter for every row, whatever the view type.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ListItemAdapter extends BaseListAdapter {

    @Override
    public final int getItemCount() {
        return countItems();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipItemHolder(this);
    }

    public ListItemAdapter(Context context) {
        super(context);
    }
}
