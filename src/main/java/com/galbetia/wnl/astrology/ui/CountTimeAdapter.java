/*
 * Reports the item count from the base class's countItems and builds every row holder as a
 * FriendViewHolder bound to this adapter, whatever the requested view type.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class CountTimeAdapter extends BaseListAdapter {

    public CountTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return countItems();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(this);
    }


}
