/*
 * Adapter that creates JieriViewHolder rows and shows exactly eight of them, but only when its
 * items hold more than eight. For example, nine items give 8 rows, while eight items, or a null
 * list, give 0 rows.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class HomeAdAdapter extends BaseListAdapter {
    public HomeAdAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        if (this.items == null || this.items.size() <= 8) {
            return 0;
        }
        return 8;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new JieriViewHolder(this);
    }
}
