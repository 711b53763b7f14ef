package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import java.util.List;

/**
 * The discover page's tiles (FindHomeFragment): items are RespAd.AdMsg entries, each row an
 * AdItemViewHolder3 (picture or title tile, remark, VIP mark). Clicks go to the listener set with
 * setOnItemListener.
 */
public final class AdAdapter5 extends BaseListAdapter {
    public AdAdapter5(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdItemViewHolder3(this);
    }

    /** Replaces the tiles with {@code data} (same as setItems). */
    public final void setData(List data) {
        setItems(data);
    }
}
