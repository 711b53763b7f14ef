package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.wnl.R;

import java.util.ArrayList;

/**
 * The list of favourable stars (吉星) on the year star page ({@link AcXingshenDetail2}): one row per
 * star with its name and its meaning. The page fills {@link #titles} and {@link #contents} in the
 * same order (and keeps the source map in {@link #itemMap}), then calls notifyDataSetChanged.
 */
public final class JixingAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList titles = new ArrayList();
    public ArrayList contents = new ArrayList();
    public ArrayMap itemMap;

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater li = inflater != null ? inflater : LayoutInflater.from(parent.getContext());
            convertView = li.inflate(R.layout.list_jixing_item, parent, false);
        }
        TextView titleView = convertView.findViewById(R.id.mTitle);
        TextView contentView = convertView.findViewById(R.id.mContent);
        titleView.setText((CharSequence) titles.get(position));
        contentView.setText(contents != null && position < contents.size() ? (CharSequence) contents.get(position) : "");
        return convertView;
    }
}
