/*
 * Row holder for a reward list. bind reads the ad at the given position and shows its title,
 * picture and price, plus a points line when one applies. It then makes the row clickable with an
 * AdClickListener7 that carries the ad and its points string. The points value comes from the ad's
 * url field and the price from its remark.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

public final class RewardViewHolder extends BaseViewHolder {
    public final TaskListAdapter parent;
    public final LinearLayout llItem;
    public final ImageView imgIcon;
    public final TextView tvTitle;
    public final TextView tvPrice;
    public final TextView tvJifen;

    public RewardViewHolder(TaskListAdapter parent) {
        super(parent, R.layout.rv_item_reward);
        this.parent = parent;

        View view = this.itemView;
        this.llItem = view.findViewById(R.id.llItem);
        this.imgIcon = view.findViewById(R.id.imgIcon);
        this.tvTitle = view.findViewById(R.id.tvTitle);
        this.tvPrice = view.findViewById(R.id.tvPrice);
        this.tvJifen = view.findViewById(R.id.tvJifen);
    }

    @Override
    public final void bind(int position) {
        BaseListAdapter adapter = this.parent;
        RespAd.AdMsg adMsg = (RespAd.AdMsg) adapter.items.get(position);
        String jifen = adMsg.getUrl();

        // Points show only when the url text is non-empty digits, e.g. "50" becomes 赠送50积分.
        // Otherwise the line is hidden, so a recycled row does not keep an old value.
        if (!TextUtils.isEmpty(jifen) && AppUtils.isDigits(jifen)) {
            this.tvJifen.setVisibility(View.VISIBLE);
            TextView tvJifen = this.tvJifen;

            tvJifen.setText("赠送" + Integer.parseInt(jifen) + "积分");
        } else {
            this.tvJifen.setVisibility(View.GONE);
        }
        // A null title shows as empty.
        this.tvTitle.setText(adMsg.getTitle() == null ? "" : adMsg.getTitle());
        // A valid URL loads remotely with dh_reward1 as the placeholder; any other value is passed
        // to AppUtils.getDrawableRes and the result is set as the background.
        if (AppUtils.isValidUrl(adMsg.getPicUrl())) {
            AppUtils.loadImageWithPlaceholder(adMsg.getPicUrl(), this.imgIcon, R.drawable.dh_reward1);
        } else {
            this.imgIcon.setBackgroundResource(AppUtils.getDrawableRes(adapter.context, adMsg.getPicUrl()));
        }
        tvPrice.setText(adMsg.getRemark() + "元");
        // The raw points string is passed on, not the parsed number, so it may be empty or
        // non-numeric.
        llItem.setOnClickListener(new AdClickListener7(this, adMsg, jifen));
    }
}
