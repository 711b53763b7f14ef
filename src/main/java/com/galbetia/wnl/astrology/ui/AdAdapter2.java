/*
 * Recycler adapter that answers every view-type request with a new AdViewHolder2 built from this
 * adapter, ignoring viewType.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseListAdapter;

public final class AdAdapter2 extends BaseListAdapter {
    public AdAdapter2(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdViewHolder2(this);
    }
}
