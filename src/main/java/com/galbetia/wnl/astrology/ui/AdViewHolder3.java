/*
 * Binds one RespAd.AdMsg from SignAdapter's item list into a picture-and-title row, then sizes the
 * picture from the adapter's AcSign. The picture loads from its URL, or falls back to a default
 * background when the URL is empty. The picture's size depends on whether the item count exceeds
 * sign.signType.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.List;

public final class AdViewHolder3 extends BaseViewHolder {
    public final ImageView picView;
    public final TextView titleView;
    public final SignAdapter adapter;
    public AdViewHolder3(SignAdapter adapter) {
        super(adapter, R.layout.list_item_signad);
        this.adapter=adapter;
        picView=itemView.findViewById(R.id.pic);
        titleView=itemView.findViewById(R.id.tv_title);
    }
    @Override
    public final void bind(final int position) {
        RespAd.AdMsg item = (RespAd.AdMsg) adapter.items.get(position);
        String picUrl =item.getPicUrl();
        if (TextUtils.isEmpty(picUrl)) {
            // Clearing the drawable matters because holders are reused, so an image loaded for an
            // earlier row would otherwise cover the default background.
            picView.setImageDrawable(null);
            picView.setBackgroundResource(R.drawable.default_head_head);
        } else {
            AppUtils.loadImage(picUrl, picView);
        }

        // A null title shows as empty.
        String title=item.getTitle()==null?"":item.getTitle();
        titleView.setText(title);

        AcSign sign=adapter.sign;

        List items=adapter.items;
        // Example with sign.colorTheme 1080: with more items than signType the picture is 506 by
        // 253 (1080/2-34, then half). Otherwise it is 1052 by 350 (1080-28, then a third,
        // truncated).
        if(items!=null&&items.size()>sign.signType){
            int top1=sign.colorTheme / 2 - 34;
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(top1, top1 / 2);
            params1.gravity = Gravity.CENTER_HORIZONTAL;
            picView.setLayoutParams(params1);
        }else{
            int width=sign.colorTheme - 28;
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width,width/3);
            params1.gravity = Gravity.CENTER_HORIZONTAL;
            picView.setLayoutParams(params1);
        }
    }
}
