/*
 * ListView adapter that shows title and content pairs in list_jixing_item rows. Two constructors
 * set a mode flag: mode 0 comes with an inflater and empty title and content lists, while mode 1
 * sets none of them, so those fields must be assigned before the list is drawn. Both modes run the
 * same code in every method. The row count comes from itemMap, but the row text comes from titles
 * and contents at the same position, so all three must be kept the same size.
 */
package com.galbetia.wnl.astrology.ui;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.wnl.R;

import java.util.ArrayList;

public final class TitleContentAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ArrayList titles;
    public ArrayList contents;
    public ArrayMap itemMap;
    /**
     * Either 0 or 1, fixed by the constructor used; every switch below handles 1 in its default
     * branch.
     */
    public final int mode;

    public TitleContentAdapter(AcXingshenDetail2 detail) {
        super();
        mode = 0;
        this.titles = new ArrayList();
        this.contents = new ArrayList();
        this.inflater = LayoutInflater.from(detail);
    }

    public TitleContentAdapter() {
        super();
        mode = 1;
    }

    @Override
    public final int getCount() {
        ArrayMap map;
        switch (mode) {
            case 0:
                // A null itemMap counts as zero rows, so nothing is drawn until it is set.
                return this.itemMap != null ? itemMap.size() : 0;
            default:
                map = this.itemMap;
                return map != null ? map.size() : 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (mode) {
            case 0:
                return this.itemMap.get(position);
            default:
                return this.itemMap.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (mode) {
            case  0:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                // Reuses convertView when the ListView passes one and inflates a new row only when
                // it is null.
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.list_jixing_item, parent, false);
                }

                TextView titleView = convertView.findViewById(R.id.mTitle);
                TextView contentView = convertView.findViewById(R.id.mContent);
                // Each entry is cast to CharSequence because the lists are untyped.
                titleView.setText((CharSequence) this.titles.get(position));
                contentView.setText((CharSequence) this.contents.get(position));
                return convertView;
            default:
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.list_jixing_item, parent, false);
                }

                TextView titleView2 = convertView.findViewById(R.id.mTitle);
                TextView contentView2 = convertView.findViewById(R.id.mContent);
                titleView2.setText((CharSequence) this.titles.get(position));
                contentView2.setText((CharSequence) this.contents.get(position));
                return convertView;
        }
    }
}
