/*
 * Binds one task-list row to an ad message taken from the adapter's item list, filling the title,
 * picture, remark and button visibility. Items whose code is "广告" get a points-style remark and a
 * countdown button, which stays hidden once AdCountdown reports the ad closed. Clicking the row's
 * content area goes to an AdCodeClickListener that holds this holder and the item.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.almanac.util.AdCountdown;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.NoshadowTextView;
import app.base.BaseViewHolder;

public final class AdTaskViewHolder extends BaseViewHolder {

    public final AdListAdapter2 adapter;
    public final LinearLayout contentLayout;
    public final ImageView picView;
    public final NoshadowTextView titleView;
    public final NoshadowTextView remarkView;
    public final TintButton adTimeButton;
    public final ImageView arrowView;

    public AdTaskViewHolder(AdListAdapter2 adapter) {
        super(adapter, R.layout.emui_list_item_task_ad);
        this.adapter = adapter;
        contentLayout = itemView.findViewById(R.id.ll_content);
        picView = itemView.findViewById(R.id.pic);
        titleView = itemView.findViewById(R.id.title);
        remarkView = itemView.findViewById(R.id.tvRemark);
        adTimeButton = itemView.findViewById(R.id.btnAdTime);
        arrowView = itemView.findViewById(R.id.imgRight);

    }

    @Override
    public final void bind(int position) {
        // The item is read from the adapter's shared list by position and cast, so every entry
        // this holder binds must be a RespAd.AdMsg.
        RespAd.AdMsg item = (RespAd.AdMsg) adapter.items.get(position);
        titleView.setText(item.getTitle());
        AppUtils.loadImage(item.getPicUrl(), picView, R.drawable.mm_jifen_head);
        // With an empty or null remark the remark view is removed from layout; otherwise, for a
        // remark of "10", an ad-coded item shows "(+10积分)" and any other item shows "(10)".
        if (!TextUtils.isEmpty(item.getRemark())) {
            remarkView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getCode()) && item.getCode().equals("广告")) {
                remarkView.setText("(+" + item.getRemark() + "积分)");
            } else {
                remarkView.setText("(" + item.getRemark() + ")");
            }
        } else {
            remarkView.setVisibility(View.GONE);
        }
        // The isEmpty check runs before equals, so a null code takes the GONE branch. The
        // countdown only starts while the ad is not closed.
        if (!TextUtils.isEmpty(item.getCode()) && item.getCode().equals("广告")) {
            adTimeButton.setVisibility(View.VISIBLE);
            if (AdCountdown.isAdClosed()) {
                adTimeButton.setVisibility(View.GONE);
            } else {
                AdCountdown.startCountdown(adTimeButton);
            }
        } else {
            adTimeButton.setVisibility(View.GONE);

        }
        // The trailing arrow is shown only for items that have a title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);

        }
        contentLayout.setOnClickListener(new AdCodeClickListener(this, item));
    }


}
