/*
 * Adapter whose row count comes from the base class's countItems. Every row, whatever its view
 * type, is a new FriendViewHolder2 built from this adapter alone, without the parent view.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class SimpleListAdapter extends BaseListAdapter {
    @Override
    public final int getItemCount() {
        return countItems();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder2(this);
    }

    public SimpleListAdapter(Context context) {
        super(context);
    }
}
