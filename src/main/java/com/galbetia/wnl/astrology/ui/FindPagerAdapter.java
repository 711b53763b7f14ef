package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

/**
 * List adapter for RewardWishFragment that keeps the page so its view holders can reach it.
 */
public final class FindPagerAdapter extends BaseListAdapter {

    public final RewardWishFragment host;

    public FindPagerAdapter(RewardWishFragment origin, FragmentActivity host) {
        super(host);
        this.host = origin;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder type, built from this adapter rather than from the
        // parent.
        return new RewardViewHolder2(this);
    }
}
