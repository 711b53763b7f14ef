/*
 * Adapter that creates an AcceptMsgViewHolder for every view type and takes its item count from
 * the base class's countItems.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

public final class MainListAdapter extends BaseListAdapter {
    public MainListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new AcceptMsgViewHolder(this);
    }

    @Override
    public final int getItemCount() {
        return countItems();
    }
}
