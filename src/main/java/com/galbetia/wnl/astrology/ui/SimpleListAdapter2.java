/*
 * List adapter whose rows are all VipGoodViewHolder instances bound to this adapter; the row count
 * comes from the base class's countItems.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class SimpleListAdapter2 extends BaseListAdapter {
    public SimpleListAdapter2(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type is ignored, so every row gets the same holder type.
        return new VipGoodViewHolder(this);
    }

    @Override
    public final int getItemCount() {
        return countItems();
    }
}
