/*
 * Row for the weather-screen advert list. `bind` reads the `RespAd.AdMsg` at the position from
 * `WeatherAdAdapter` and shows its title and picture, using a local drawable when the URL is
 * missing or invalid. It shows the price block only when the remark holds an "&"-separated pair.
 * Taps go to `MultiActionClickListener` mode 17 with this holder and the item.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.NoshadowTextView;

import net.csdn.roundview.RoundImageView;

public final class WeatherAdViewHolder extends BaseViewHolder {
    public final WeatherAdAdapter adapter;
    public final LinearLayout contentLayout;
    public final RoundImageView picView;
    public final NoshadowTextView titleView;
    public final LinearLayout remarkLayout;
    public final TextView priceView;
    public final TextView oldPriceView;

    public WeatherAdViewHolder(WeatherAdAdapter owner) {
        super(owner, R.layout.list_item_weather_ad);
        this.adapter = owner;
        contentLayout = itemView.findViewById(R.id.ll_content);
        picView = itemView.findViewById(R.id.pic);
        titleView = itemView.findViewById(R.id.title);
        remarkLayout = itemView.findViewById(R.id.llRemark);
        priceView = itemView.findViewById(R.id.tvPrice1);
        oldPriceView = itemView.findViewById(R.id.tvPrice2);
    }

    @Override
    public final void bind(int position) {
        final RespAd.AdMsg item = (RespAd.AdMsg) adapter.items.get(position);
        titleView.setText(item.getTitle());
        // The title is marked selected each time the row is bound.
        titleView.setSelected(true);
        String pic = item.getPicUrl();
        if (!TextUtils.isEmpty(pic) && AppUtils.isValidUrl(pic)) {
            AppUtils.loadImage(pic, picView);
        } else {
            picView.setBackgroundResource(R.drawable.ic_habit_20);
        }
        String remark = item.getRemark();
        // The remark is read as "old&new". For example, "99&59" shows 59 as the price and 99 as
        // the struck-through old price. Without an "&", the whole price block is hidden.
        if (TextUtils.isEmpty(remark) || !remark.contains("&")) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            String[] split = remark.split("&");
            // A remark such as "99&" splits to one element, so the block becomes visible but both
            // prices keep their earlier text.
            if (split != null && split.length > 1) {
                priceView.setText(split[1]);
                oldPriceView.setText(split[0]);
                //添加删除线样式
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        contentLayout.setOnClickListener(new MultiActionClickListener(17, this, item));
    }
}
