/*
 * Row holder for ad items in a ContextListAdapter. bind shows the ad's title, then its picture or
 * a fallback icon. It also shows an optional pair of prices parsed from the remark, and sends taps
 * on the row through MultiActionClickListener.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.NoshadowTextView;

import app.base.BaseViewHolder;
import net.csdn.roundview.RoundImageView;

public final class WeatherAdViewHolder2 extends BaseViewHolder {
    public final ContextListAdapter parent;
    public final LinearLayout llContent;
    public final RoundImageView picView;
    public final NoshadowTextView titleView;
    public final LinearLayout llRemark;
    public final TextView tvPrice1;
    public final TextView tvPrice2;

    public WeatherAdViewHolder2(ContextListAdapter adapter) {
        super(adapter, R.layout.list_item_weather_ad);
        this.parent = adapter;
        View view = this.itemView;

        this.llContent = view.findViewById(R.id.ll_content);
        this.picView = view.findViewById(R.id.pic);
        this.titleView = view.findViewById(R.id.title);
        this.llRemark = view.findViewById(R.id.llRemark);
        this.tvPrice1 = view.findViewById(R.id.tvPrice1);
        this.tvPrice2 = view.findViewById(R.id.tvPrice2);
    }

    @Override
    public final void bind(int position) {
        RespAd.AdMsg adMsg = (RespAd.AdMsg) this.parent.items.get(position);
        titleView.setText(adMsg.getTitle());
        titleView.setSelected(true);
        String picUrl = adMsg.getPicUrl();
        // Without a valid URL the image drawable is cleared first, so a recycled row does not keep
        // the previous ad's picture in front of the fallback background.
        if (!TextUtils.isEmpty(picUrl) && AppUtils.isValidUrl(picUrl)) {
            AppUtils.loadImage(picUrl, picView);
        } else {
            picView.setImageDrawable(null);
            picView.setBackgroundResource(R.drawable.ic_habit_20);
        }

        String remark = adMsg.getRemark();
        // The remark holds two prices joined by &: the part after it goes to tvPrice1 and the part
        // before it to tvPrice2, drawn struck through. E.g. "99&59" shows 59 and a struck 99.
        if (!TextUtils.isEmpty(remark) && remark.contains("&")) {
            llRemark.setVisibility(View.VISIBLE);
            String[] result = remark.split("&");
            // A remark like "99&" splits into one part, because split drops trailing empty
            // strings. The price block then stays visible with its text views unchanged.
            if (result != null && result.length > 1) {
                tvPrice1.setText(result[1]);

                tvPrice2.setText(result[0]);
                tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }

        } else {
            // A remark with no & hides the whole price block.
            llRemark.setVisibility(View.GONE);
        }
        // MultiActionClickListener code 15 handles the tap with this row's ad.
        llContent.setOnClickListener(new MultiActionClickListener(15, this, adMsg));
    }
}
