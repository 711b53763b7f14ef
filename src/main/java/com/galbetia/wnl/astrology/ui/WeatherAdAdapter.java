/*
 * List adapter owned by a WeatherFragment2 that builds a WeatherAdViewHolder tied to this adapter
 * for every row, whatever the view type.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

public final class WeatherAdAdapter extends BaseListAdapter {
    public final WeatherFragment2 owner;

    public WeatherAdAdapter(WeatherFragment2 weatherFragment2, Context context) {
        super(context);
        this.owner = weatherFragment2;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WeatherAdViewHolder(this);
    }
}
