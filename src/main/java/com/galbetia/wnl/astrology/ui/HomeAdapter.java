/*
 * Home list adapter that builds AdItemViewHolder rows for every view type and takes its item count
 * from the base adapter's countItems().
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

/**
 * 主页列表适配器。
 */
public final class HomeAdapter extends BaseListAdapter {

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdItemViewHolder(this);
    }

    @Override
    public int getItemCount() {
        return countItems();
    }
}
