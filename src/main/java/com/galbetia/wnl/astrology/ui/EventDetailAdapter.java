/*
 * Creates every row as an EventAdViewHolder, whatever the view type, and keeps the detail screen
 * in a field for those holders.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

final public class EventDetailAdapter extends BaseListAdapter {

    public final AcEventDetail detail;

    /**
     * The second argument goes to the base adapter as its context.
     */
    public EventDetailAdapter(AcEventDetail detail, AcEventDetail activity) {
        super(activity);
        this.detail = detail;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventAdViewHolder(this);
    }
}
