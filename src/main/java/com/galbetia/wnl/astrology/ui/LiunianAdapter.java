/*
 * Creates ItemViewHolder4 rows, choosing one of two constructors from the type fixed at
 * construction. The owning CalendarFragment is kept for those holders.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.ui.CalendarFragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac.ItemViewHolder4;
import app.base.BaseListAdapter;

final public class LiunianAdapter extends BaseListAdapter {

    public final int type;
    public final CalendarFragment owner;
    /**
     * Starts at -1, which lies outside every valid row index.
     */
    public int selectedPosition = -1;

    public LiunianAdapter(CalendarFragment owner, Context context, int type) {
        super(context);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 uses the single-argument constructor, and every other type uses the byte-flag
        // one. The viewType argument is not consulted.
        switch (this.type) {
            case 0:
                return new ItemViewHolder4(this);
            default:
                return new ItemViewHolder4(this, (byte) 0);

        }
    }


}
