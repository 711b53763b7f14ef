/*
 * Binds one ad entry to a grid cell: its title, its picture, an optional struck-out original price
 * beside the current price, and a click handler. The holder inflates list_item_vip_ad through
 * BaseViewHolder and finds its views once, in the constructor. On each bind it reads the entry at
 * that position from the owning AdItemAdapter's items, so that list must hold RespAd.AdMsg values.
 */
package app.ads;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.NoshadowTextView;

import app.almanac.ClickHandler;
import app.base.BaseViewHolder;
import net.csdn.roundview.RoundImageView;

/**
 * 广告位viewHolder
 */

public final class AdItemViewHolder extends BaseViewHolder {
    public final LinearLayout llContent;
    public final RoundImageView picView;
    public final NoshadowTextView titleView;
    public final LinearLayout llRemark;
    public final TextView priceCurrent;
    public final TextView priceOriginal;

    public final AdItemAdapter adapter;

    public AdItemViewHolder(AdItemAdapter adapter) {
        super(adapter, R.layout.list_item_vip_ad);
        this.adapter = adapter;

        llContent = itemView.findViewById(R.id.ll_content);
        picView = itemView.findViewById(R.id.pic);
        titleView = itemView.findViewById(com.alipay.sdk.R.id.title);
        llRemark = itemView.findViewById(R.id.llRemark);
        priceCurrent = itemView.findViewById(R.id.tvPrice1);
        priceOriginal = itemView.findViewById(R.id.tvPrice2);

        // This runs once per holder because the holder's views are reused. setFlags replaces the
        // paint's flags with strike-through plus anti-aliasing, so the original price is always
        // drawn crossed out.
        priceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void bind(int position) {
        // A null entry returns before any view is touched.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) adapter.items.get(position);
        if(adMsg == null){
            return;
        }
        titleView.setText(adMsg.getTitle());
        titleView.setSelected(true); //获取焦点 跑马灯效果
        AppUtils.loadImage(adMsg.getPicUrl(), picView, R.drawable.loading_img2);
        String remark = adMsg.getRemark();
        // The remark format is "original&current". For example, "99&59" shows 99 struck out and 59
        // as the current price. Only the first '&' splits the text, and a remark without '&' hides
        // the price row.
        if (!TextUtils.isEmpty(remark) && remark.contains("&")) {
            llRemark.setVisibility(View.VISIBLE);
            int index = remark.indexOf("&");
            if (index != -1) {
                String old_price = remark.substring(0, index);
                priceOriginal.setText(old_price);
                String new_price = remark.substring(index + 1);
                priceCurrent.setText(new_price);
            }
        } else {
            llRemark.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a reused cell clicks through to the ad it
        // now shows and not to an earlier one.
        llContent.setOnClickListener(new ClickHandler(21, this, adMsg));
    }


}
