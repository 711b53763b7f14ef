/*
 * List adapter whose holder type is fixed at construction rather than taken from RecyclerView's
 * per-item view type.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac.ItemViewHolder3;
import app.base.BaseListAdapter;

public final class ItemTypeAdapter extends BaseListAdapter {

    public final int viewType;
    public Integer[] items2;

    public ItemTypeAdapter(Context context, int viewT) {

        super(context);
        this.viewType = viewT;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType parameter shadows the field and is not read; field value 0 picks one
        // ItemViewHolder3 constructor, and any other value picks the byte overload.
        switch (this.viewType) {
            case 0:

                return new ItemViewHolder3(this);

            default:

                return new ItemViewHolder3(this, (byte) 0);
        }

    }

}
