/*
 * List adapter for FraBaziUser's bubble attach popup. It creates a BubbleViewHolder from the
 * adapter itself for every viewType, so each holder can reach the popup through the adapter's
 * field.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class BubbleAdapter extends BaseListAdapter {

    public final FraBaziUser.CustomBubbleAttachPopup popup;

    public BubbleAdapter(FraBaziUser.CustomBubbleAttachPopup atp, FragmentActivity fra) {
        super(fra);
        this.popup = atp;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BubbleViewHolder(this);
    }

}
