/*
 * List adapter owned by an IntegralFragment that creates a PointConvertViewHolder tied to this
 * adapter for every row, whatever the view type.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import app.base.BaseListAdapter;

public final class HolderPagerAdapter extends BaseListAdapter {
    public final IntegralFragment owner;

    public HolderPagerAdapter(IntegralFragment integralFragment, androidx.fragment.app.FragmentActivity activity) {
        super(activity);
        this.owner = integralFragment;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PointConvertViewHolder(this);
    }
}
