/*
 * List adapter for SignListFragment that builds a SignListViewHolder for every row, whatever the
 * view type; the item count is left to the base adapter.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ThemeAdapter extends BaseListAdapter {
    public final SignListFragment parent;

    public ThemeAdapter(SignListFragment clz, FragmentActivity context) {
        super(context);
        parent = clz;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new SignListViewHolder(this);
    }
}
