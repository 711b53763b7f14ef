/*
 * List adapter for the exchange fragment. Every view type gets a GoodsViewHolder built from this
 * adapter, and the fragment is kept as a public field.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ItemAdapter extends BaseListAdapter {
    public final IntegralExFragment owner;

    public ItemAdapter(IntegralExFragment owner, FragmentActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(this);
    }
}
