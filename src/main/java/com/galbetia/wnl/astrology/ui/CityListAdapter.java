/*
 * Feeds city names into a list view: each row is inflated once and keeps its title label in a
 * ViewHolder tag for reuse, and each bind shows the city at that position and attaches a click
 * listener carrying that city.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespArea;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to RespArea.ZyArea; if it is set to null the count is
     * 0 and no row is built.
     */
    public ArrayList cities = new ArrayList<>();
    //上下文
    public final AcSelectCity activity;
    //布局填充器
    public final LayoutInflater inflater;

    /**
     * The first activity is kept for the row listeners; the second is used only to get the layout
     * inflater.
     */
    public CityListAdapter(AcSelectCity cityName, AcSelectCity c) {
        super();
        activity = cityName;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public final int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the city, so the city has to be read from the list.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // 判断是否有缓存
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_city_item, null);
            // 初始化控件
            viewHolder = new ViewHolder();
            viewHolder.label = convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RespArea.ZyArea city = (RespArea.ZyArea) cities.get(position);
        viewHolder.label.setText(city.getCity());
        // Set on every bind so a recycled row reports the city it now shows, not the one it showed
        // before.
        convertView.setOnClickListener(new MultiActionClickListener(4, this, city));
        return convertView;
    }
}
