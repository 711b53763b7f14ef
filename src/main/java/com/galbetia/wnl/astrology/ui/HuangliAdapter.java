/*
 * The host fragment hands the ads to setData; each cell is inflated from list_item_wnl_ad into an
 * ItemViewHolder2, whose fields are filled by hand. onBindViewHolder shows the title and the
 * picture, or a placeholder, and sets a MultiActionClickListener of kind 9 that gets this adapter
 * and the cell's ad.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad strip of the almanac (huangli) part of the home page: one cell per ad (picture and title);
 * a tap opens the ad (the almanac page, a daily encyclopedia page or the ad's own action).
 */
public final class HuangliAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The ads shown, all RespAd.AdMsg. */
    public ArrayList ads = new ArrayList();

    public final LayoutInflater inflater;
    public final HomeYijiFragment host;

    public HuangliAdapter(HomeYijiFragment host, Context context) {
        this.host = host;
        this.inflater = LayoutInflater.from(context);
    }

    /** Shows ads (a null list shows none). */
    @SuppressWarnings("unchecked")
    public void setData(List ads) {
        // Keeps its own copy of the list, so later changes to the caller's list show only after
        // the next setData; the whole list is then rebound.
        this.ads = ads == null ? new ArrayList() : new ArrayList(ads);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = this.inflater.inflate(R.layout.list_item_wnl_ad, parent, false);
        ItemViewHolder2 holder = new ItemViewHolder2(contentView);
        holder.imgIcon = contentView.findViewById(R.id.pic);
        holder.tvTitle = contentView.findViewById(R.id.title);
        // The selected state is set once when the holder is created and stays for every reuse of
        // that holder.
        holder.tvTitle.setSelected(true);
        holder.llContainer = contentView.findViewById(R.id.ll_content);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder2 holder = (ItemViewHolder2) viewHolder;
        RespAd.AdMsg item = (RespAd.AdMsg) this.ads.get(position);
        holder.tvTitle.setText(item.getTitle());
        String img = item.getPicUrl();
        if (!TextUtils.isEmpty(img)) {
            AppUtils.loadImage(img, holder.imgIcon);
        } else {
            // Clears the picture a recycled holder may still show from an earlier ad before the
            // placeholder background is set.
            holder.imgIcon.setImageDrawable(null);
            holder.imgIcon.setBackgroundResource(R.drawable.loading_img2);
        }
        // A new listener on each bind, so a reused cell opens the ad now bound to it.
        holder.llContainer.setOnClickListener(new MultiActionClickListener(9, this, item));
    }

    @Override
    public int getItemCount() {
        // ads is a public field that can be set to null directly, so the count falls back to 0.
        return this.ads == null ? 0 : this.ads.size();
    }
}
