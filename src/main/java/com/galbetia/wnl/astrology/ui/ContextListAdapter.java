/*
 * Keeps a reference to its host fragment and creates the same kind of holder for every row.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ContextListAdapter extends BaseListAdapter {

    public final WeatherFragment4 host;

    public ContextListAdapter(WeatherFragment4 host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both parameters are unused, and the holder receives this adapter rather than the parent
        // view.
        return new WeatherAdViewHolder2(this);
    }
}
