/*
 * List adapter whose rows are all RechargeViewHolder instances bound to this adapter; viewType is
 * ignored, so every row uses the same holder type.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class YzhsAdapter extends BaseListAdapter {

    public int selectedIndex;

    public YzhsAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeViewHolder(this);
    }

}
