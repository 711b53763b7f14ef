/*
 * List adapter for a WishFragment that keeps a fixed base url for wish pages and makes one kind of
 * row holder.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class WishPagerAdapter extends BaseListAdapter {
    public final WishFragment owner;
    public final String baseUrl;

    public WishPagerAdapter(WishFragment wishFragment, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.owner = wishFragment;
        this.baseUrl = "http://h5.wishes.example:8182/m/wish/";
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row gets a new WishViewHolder bound to this adapter.
        return new WishViewHolder(this);
    }
}
