/*
 * Row holder that shows a RespAd.AdMsg's picture, title and remark, with each row sized to three
 * fifths of the screen width.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import app.base.BaseViewHolder;

import net.csdn.roundview.RoundImageView;

public final class VipGoodViewHolder extends BaseViewHolder {
    public final SimpleListAdapter2 adapter;
    /**
     * The screen width is read once, when the holder is made, not on each bind.
     */
    public final int itemWidth;
    public final LinearLayout layout;
    public final RoundImageView picView;
    public final TintTextView remarkView;
    public final TextView titleView;

    public VipGoodViewHolder(SimpleListAdapter2 simpleListAdapter2) {
        super(simpleListAdapter2, R.layout.list_item_vipgood);
        this.adapter = simpleListAdapter2;
        this.itemWidth = AppUtils.getScreenWidth(simpleListAdapter2.context);
        this.layout = this.itemView.findViewById(R.id.llItem);
        this.titleView = this.itemView.findViewById(R.id.tvName);
        this.remarkView = this.itemView.findViewById(R.id.tvRemark);
        this.picView = this.itemView.findViewById(R.id.imgHead);
    }

    @Override
    public final void bind(int i) {
        RespAd.AdMsg adMsg = (RespAd.AdMsg) this.adapter.items.get(i);
        // The width is itemWidth * 3 / 5 in integer math, so 1080 gives 648, and a height of -2 is
        // WRAP_CONTENT. Multiplying before dividing keeps the precision that dividing first would
        // lose.
        this.layout.setLayoutParams(new RelativeLayout.LayoutParams((this.itemWidth * 3) / 5, -2));
        AppUtils.loadImage(adMsg.getPicUrl(), this.picView, R.mipmap.icon);
        // The "" + concatenation turns a null title or remark into the text "null".
        this.titleView.setText("" + adMsg.getTitle());
        this.remarkView.setText("" + adMsg.getRemark());
    }
}
