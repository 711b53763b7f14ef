/*
 * Binds one card item of the list adapter. It reads the item at the position from the adapter's
 * items list, loads its picture into the card background, shows the vip badge only when the price
 * is non-empty, and gives the send button a listener carrying the price and picture address.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.base.BaseViewHolder;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundTextView;

public final class CardViewHolder extends BaseViewHolder {
    public final ImageView imgCardBg;
    public final RoundTextView tvSend;
    public final ImageView imgVip;
    public final ListPagerAdapter adapter;

    public CardViewHolder(ListPagerAdapter adapter) {
        super(adapter, R.layout.rv_item_send_card);
        imgCardBg = itemView.findViewById(R.id.imgCardBg);
        tvSend = itemView.findViewById(R.id.tvSend);
        imgVip = itemView.findViewById(R.id.imgVip);
        this.adapter = adapter;
    }

    @Override
    public final void bind(int position) {
        RespLifuList.Lifu lifu = (RespLifuList.Lifu) this.adapter.items.get(position);
        final String picUrl = lifu.getPicUrl();
        final String price = lifu.getPrice();
        AppUtils.displayImage(picUrl, imgCardBg);
        // TextUtils.isEmpty treats null and "" alike, so a card with either hides the badge.
        if (TextUtils.isEmpty(price)) {
            imgVip.setVisibility(View.GONE);
        } else {
            imgVip.setVisibility(View.VISIBLE);
        }

        // A new listener is made on every bind, so a recycled holder sends the values of the row
        // it now shows rather than those of an earlier item.
        ItemClickListener listener = new ItemClickListener(this, price, picUrl, 1);
        tvSend.setOnClickListener(listener);
    }

}
