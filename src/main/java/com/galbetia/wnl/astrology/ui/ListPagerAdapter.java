/*
 * Card list adapter for CardListFragment that builds a CardViewHolder bound to this adapter for
 * every view type and keeps a reference to the owning fragment.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ListPagerAdapter extends BaseListAdapter {
    public final CardListFragment fragment;

    public ListPagerAdapter(CardListFragment fragment, FragmentActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(this);
    }
}
