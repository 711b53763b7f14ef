/*
 * Binds one ad to a reused list_item_ads row, showing its picture, title, an optional remark and a
 * tag line. The ad is taken from the owning RecordAdapter's items at the bound position.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.CircleImageView;

public final class RecordViewHolder extends BaseViewHolder {
    public final RecordAdapter wnlAdapter;
    public final CircleImageView picView;
    public final TextView titleView;
    public final TextView remarkView;
    public final TintTextView topTag;

    public RecordViewHolder(RecordAdapter wnlAdapter) {
        super(wnlAdapter, R.layout.list_item_ads);
        this.wnlAdapter = wnlAdapter;
        this.picView =  (CircleImageView)itemView.findViewById(R.id.iv_pic);
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.remarkView =  (TextView) itemView.findViewById(R.id.tv_remark);
        this.topTag = itemView.findViewById(R.id.stv_top);
    }

    @Override
    public final void onBindView(int i) {
        RespAd.AdMsg adMsg = (RespAd.AdMsg) wnlAdapter.items.get(i);
        AppUtils.loadImage(adMsg.getPicUrl(), picView);
        titleView.setText(adMsg.getTitle());
        // An empty remark hides its view entirely. Visibility is set on every bind because the
        // holder may have shown a remark for an earlier ad.
        if(!TextUtils.isEmpty(adMsg.getRemark())){
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(adMsg.getRemark());
        }else{
            remarkView.setVisibility(View.GONE);
        }
        // Hot wins over new when both flags are 1. Otherwise the tag is set to empty, so a reused
        // row drops an old label.
        if (adMsg.getIshot() == 1) {
            topTag.setText("最热");
        } else if (adMsg.getIsnew() == 1) {
            topTag.setText("最新");
        } else {
            topTag.setText("");
        }
    }
}
