/*
 * Binds one ad entry to a find-list row. The title fills both the title view and the image-label
 * view, and the remark decides whether a VIP badge and a remark line are shown.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.NoshadowTextView;

import app.base.BaseViewHolder;

public final class AdViewHolder2 extends BaseViewHolder {
    public final AdAdapter2 adapter;
    public final NoshadowTextView titleView;
    public final NoshadowTextView remarkView;
    public final ImageView vipIcon;
    public final TextView imageText;
    
    
    public AdViewHolder2(AdAdapter2 adapter) {
        super(adapter, R.layout.list_item_find);
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.tvTitle);
        remarkView = itemView.findViewById(R.id.tvRemark);
        vipIcon = itemView.findViewById(R.id.imgVip);
        imageText = itemView.findViewById(R.id.tvImage);
        
        
    }
    
    @Override
    public void bind(int index) {
        // The adapter's list must hold a RespAd.AdMsg at this index, or the cast throws.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) adapter.items.get(index);
        String str = adMsg.getRemark();
        titleView.setText(adMsg.getTitle() == null ? "" : adMsg.getTitle());
        // The badge shows only when the remark is non-empty and contains the lowercase text "vip",
        // because contains is case-sensitive and "VIP" would not match.
        if (!TextUtils.isEmpty(str) && str.contains("vip")) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        // A null or empty remark hides the remark line with GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(str)) {
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText("" + str);
        } else {
            remarkView.setVisibility(View.GONE);
        }
        imageText.setText(adMsg.getTitle() == null ? "" : adMsg.getTitle());
    }
}
