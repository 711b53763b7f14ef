/*
 * Binds an ad entry from the HistoryAdapter item list into a left-aligned row. The row shows the
 * ad's converted title, and taps on the content area go to AdClickListener2. Views are looked up
 * once in the constructor, and bind only reads the item at the given position.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.LinearLayout;

import app.base.BaseViewHolder;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.NoshadowTextView;

import net.csdn.roundview.RoundImageView;

public final class AdLeftViewHolder extends BaseViewHolder {
    public final NoshadowTextView titleView;
    public final LinearLayout llContent;

    public final HistoryAdapter adapter;

    public AdLeftViewHolder(HistoryAdapter adapter) {
        super(adapter, R.layout.list_item_left_ad);
        this.adapter = adapter;

        llContent = itemView.findViewById(R.id.ll_content);
        RoundImageView icon = itemView.findViewById(R.id.pic);
        titleView = itemView.findViewById(R.id.title);

    }

    @Override
    public final void bind(int position) {
        // The cast expects the adapter to hold a RespAd.AdMsg at this position; any other item
        // type throws ClassCastException.
        RespAd.AdMsg ad = (RespAd.AdMsg) adapter.items.get(position);
        titleView.setText(AppUtils.convertText(ad.getTitle()));

        llContent.setOnClickListener(new AdClickListener2(this, ad));
    }
}
