/*
 * Binds one advertisement entry of the home list to a grid cell. The holder looks up its picture
 * and title views once, and bind reads the AdMsg at the given position from the adapter's shared
 * item list to fill them.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundImageView;

public final class AdItemViewHolder extends BaseViewHolder {
    public final HomeAdapter adapter;
    public final RoundImageView picView;
    public final TextView titleView;

    public AdItemViewHolder(HomeAdapter adapter) {
        super(adapter, R.layout.list_item_home_gridad);
        this.adapter = adapter;
        LinearLayout container = itemView.findViewById(R.id.ll_content);
        this.picView = itemView.findViewById(R.id.pic);
        this.titleView = itemView.findViewById(R.id.title);
    }

    @Override
    public final void bind(int position) {
        // The cast assumes the adapter places this holder only at positions holding an AdMsg; any
        // other item there throws ClassCastException.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) this.adapter.items.get(position);
        this.titleView.setText(adMsg.getTitle());
        String picUrl = adMsg.getPicUrl();
        // An ad without a picture clears the view's earlier picture (and any load still pending)
        // and shows the loading placeholder as the background.
        if (TextUtils.isEmpty(picUrl)) {
            com.bumptech.glide.Glide.with(this.picView.getContext()).clear(this.picView);
            this.picView.setBackgroundResource(R.drawable.loading_img2);
        } else {
            AppUtils.loadImage(picUrl, this.picView);
        }
        // Marks the title selected, which a TextView needs before a marquee ellipsize setting from
        // its layout can scroll the text.
        this.titleView.setSelected(true);
    }
}
