/*
 * List adapter for AcSign that keeps the sign activity and creates every row as an AdViewHolder3
 * bound to this adapter, whatever the view type.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class SignAdapter extends BaseListAdapter {

    public final AcSign sign;


    /**
     * owner is kept in sign while activity goes to the base adapter; callers may pass the same
     * instance for both.
     */
    public SignAdapter(AcSign owner, AcSign activity) {
        super(activity);
        this.sign = owner;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdViewHolder3(this);
    }
}
