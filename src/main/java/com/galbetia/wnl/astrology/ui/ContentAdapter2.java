package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac.ItemViewHolder4;
import app.base.BaseListAdapter;

/**
 * Year or month list of the ziwei calendar page (see ContentAdapter3 for the days). In year mode
 * the items are Integer years, in month mode LunarMonth objects; every row is an ItemViewHolder4.
 */
public final class ContentAdapter2 extends BaseListAdapter {
    public static final int MODE_YEARS = 0;
    public static final int MODE_MONTHS = 1;

    /** The page the rows read the birth year from (a com.galbetia.wnl.ui.CalendarFragment). */
    public final Object owner;
    public final int mode;
    /** -1 means no row is selected. */
    public int selectedPosition = -1;

    public ContentAdapter2(Object owner, Context context, int mode) {
        super(context);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mode == MODE_MONTHS ? new ItemViewHolder4(this, (byte) 0) : new ItemViewHolder4(this);
    }
}
