/*
 * List adapter tied to a CalendarFragment that creates an ItemViewHolder4 for every view type and
 * keeps a selected position, a span count and a page size as public fields.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac.ItemViewHolder4;
import app.base.BaseListAdapter;

public final class ContentAdapter3 extends BaseListAdapter {
    public final com.galbetia.wnl.ui.CalendarFragment parent;

    /**
     * Starts at -1, which matches no adapter position.
     */
    public int selectedPosition = -1;
    public int spanCount;
    public int pageSize;

    public ContentAdapter3(com.galbetia.wnl.ui.CalendarFragment parent, Context ctx) {
        super(ctx);
        this.parent = parent;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        return new ItemViewHolder4(this);
    }
}
