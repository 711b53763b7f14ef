/*
 * Row holder for FindPagerAdapter that inflates rv_item_reward_wish. On bind it takes the
 * RespAd.AdMsg at the position, hides the title and icon, shows the item's remark as a price with
 * a "元" suffix, and attaches a click listener built from this holder and the item.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import app.base.BaseViewHolder;

public final class RewardViewHolder2 extends BaseViewHolder {
    public final FindPagerAdapter adapter;

    public final LinearLayout itemLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView priceView;

    public RewardViewHolder2(FindPagerAdapter adapter) {
        super(adapter, R.layout.rv_item_reward_wish);
        this.adapter = adapter;
        itemLayout = itemView.findViewById(R.id.llItem);
        iconView = itemView.findViewById(R.id.imgIcon);
        titleView = itemView.findViewById(R.id.tvTitle);
        priceView = itemView.findViewById(R.id.tvPrice);
    }

    @Override
    public final void bind(int position) {
        // Every item in adapter.items at this position must be a RespAd.AdMsg, or the cast throws.
        RespAd.AdMsg mRespGoods = (RespAd.AdMsg) adapter.items.get(position);
        titleView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        priceView.setText(mRespGoods.getRemark() + "元");
        // A fresh listener is attached on each bind, so after recycling a tap always refers to the
        // item currently bound.
        itemLayout.setOnClickListener(new AdItemClickListener3(this, mRespGoods));
    }
}
