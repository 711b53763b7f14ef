/*
 * Drives two kinds of list, chosen once by the constructor. Mode 0 shows DayItem cells with solar
 * and lunar text, today and highlight styling. Mode 1 shows keyword strings in cards with a
 * four-color repeating background. The untyped items and keywords fields are cast according to the
 * mode: in mode 1, items holds the LayoutInflater used to inflate cards, not data. Counts fall
 * back to 0 while the backing list or array is null.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac3.MenuViewHolder;
import bazi.DayItem;

import com.galbetia.wnl.R;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;

import java.util.ArrayList;

final public class NongDayKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    // mode 0: items holds the day list; mode 1: items holds the LayoutInflater
    public Object items, keywords;
    /**
     * Any value other than 0 takes the keyword path in binding, creation and counting alike.
     */
    public final int mode;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                TextImageViewHolder viewHolder = (TextImageViewHolder) holder;
                DayItem item = ((ArrayList<DayItem>) items).get(position);
                // Empty texts become INVISIBLE rather than GONE, so the view keeps its space and
                // cells stay the same size.
                if (item.solarText != null && !item.solarText.isEmpty()) {
                    viewHolder.titleText.setText(item.solarText);
                    viewHolder.titleText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.titleText.setVisibility(View.INVISIBLE);
                }
                if (item.lunarText != null && !item.lunarText.isEmpty()) {
                    viewHolder.subtitleText.setText(item.lunarText);
                    viewHolder.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.subtitleText.setVisibility(View.INVISIBLE);
                }
                // Every branch sets the selection, icon, colors and background explicitly, because
                // recycled holders would otherwise keep a previous day's styling. The highlight
                // only affects the subtitle color on days other than today.
                if (item.today) {
                    viewHolder.itemView.setSelected(true);
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.titleText.setTextColor(Color.RED);
                    viewHolder.subtitleText.setTextColor(Color.RED);
                } else {
                    viewHolder.itemView.setSelected(false);
                    viewHolder.iconView.setVisibility(View.GONE);
                    viewHolder.titleText.setTextColor(Color.BLACK);
                    if (item.highlighted) {
                        viewHolder.subtitleText.setTextColor(Color.RED);
                    } else {
                        viewHolder.subtitleText.setTextColor(Color.GRAY);
                    }
                }
                // The highlight background applies whether or not the day is today. Otherwise the
                // default drawable is restored.
                if (item.highlighted) {
                    viewHolder.itemView.setBackgroundColor(0x30FFC107);
                } else {
                    viewHolder.itemView.setBackgroundResource(R.drawable.bg_nong_day);
                }
                // The listener gets the adapter, the item and the bound position.
                viewHolder.itemView.setOnClickListener(new MultiActionClickListener(this, item, position));

                break;
            default:
                MenuViewHolder categoryTemp = (MenuViewHolder) holder;
                String category = ((String[]) this.keywords)[position];
                categoryTemp.title.setText(category);
                // Backgrounds repeat every four rows. For example, position 5 gives 5 % 4 = 1 and
                // the second color. Positions are never negative, so one of the four cases always
                // matches.
                if (position % 4 == 0) {
                    categoryTemp.content.setBackgroundColor(0xffeff5f3);
                } else if (position % 4 == 1) {
                    categoryTemp.content.setBackgroundColor(0xfff5f1e8);
                } else if (position % 4 == 2) {
                    categoryTemp.content.setBackgroundColor(0xfffcf4f2);
                } else if (position % 4 == 3) {
                    categoryTemp.content.setBackgroundColor(0xfff2f2fc);
                }
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_nong_day, parent, false);
                TextImageViewHolder viewHolder = new TextImageViewHolder(view);
                viewHolder.titleText = view.findViewById(R.id.tv_solar_day);
                viewHolder.subtitleText = view.findViewById(R.id.tv_lunar_day);
                viewHolder.iconView = view.findViewById(R.id.img_today);
                return viewHolder;
            default:

                // This path relies on items still holding the inflater set by the activity
                // constructor.
                View v = ((LayoutInflater) items).inflate(R.layout.list_item_keyword, parent, false);
                MenuViewHolder holder = new MenuViewHolder(v);
                holder.title = v.findViewById(R.id.tv_title);
                CardView cardView = v.findViewById(R.id.cardView);
                holder.content = v.findViewById(R.id.ll_content);
                return holder;

        }


    }


    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                // A list that was never assigned gives 0 rows rather than a NullPointerException.
                return ((ArrayList<DayItem>) items) != null ? ((ArrayList<DayItem>) items).size() : 0;
            default:
                return ((String[]) keywords) != null ? ((String[]) keywords).length : 0;
        }
    }

    /**
     * Mode 0 starts with no list, so it shows nothing until items is assigned.
     */
    public NongDayKeywordAdapter() {
        mode = 0;
    }

    /**
     * Only the inflater is stored here. Keywords must be assigned separately before any rows
     * appear.
     */
    public NongDayKeywordAdapter(ActivityZysmCore activity) {
        mode = 1;
        this.items = LayoutInflater.from(activity);
    }

}
