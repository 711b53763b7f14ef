/*
 * RecyclerView adapter built on BaseListAdapter that creates a RecordViewHolder, passing itself,
 * for every view type. Its item count comes from the base class's countItems.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class RecordAdapter extends BaseListAdapter {

    public RecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(this);
    }

    @Override
    public int getItemCount() {
        return countItems();
    }
}
