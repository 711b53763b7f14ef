/*
 * List adapter for IntegralExFragment that builds a GoodsViewHolder2 for every row and keeps the
 * fragment for later use.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class WishListAdapter extends BaseListAdapter {
    public final IntegralExFragment fragment;

    public WishListAdapter(IntegralExFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder type.
        return new GoodsViewHolder2(this);
    }
}
