/*
 * A list row that compares a normal column with a VIP column for one AdMsg taken from the owning
 * ListItemAdapter. bind shows the item's title and first resets both columns to defaults: X in
 * txtcolor for normal, √ for VIP. Known titles then override the defaults; for example, 限制备忘个数
 * shows 10个 against 无限制.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import compat.ColorCompat;
import theme.ColorUtil;

public final class VipItemHolder extends BaseViewHolder {
    public final TextView normalText;
    public final TextView titleText;
    public final TextView vipText;
    public final ListItemAdapter adapter;

    public VipItemHolder(ListItemAdapter adapter) {
        super(adapter, R.layout.list_item_vip);
        this.adapter = adapter;
        LinearLayout itemLayout = itemView.findViewById(R.id.llItem);
        titleText = itemView.findViewById(R.id.tvTitle);
        normalText = itemView.findViewById(R.id.tvNormal);
        vipText = itemView.findViewById(R.id.tvVip);
    }

    @Override
    public final void bind(int position) {
        ListItemAdapter adapter = this.adapter;
        TextView vipText = this.vipText;
        TextView titleText = this.titleText;
        TextView normalText = this.normalText;
        RespAd.AdMsg adMsg = (RespAd.AdMsg) adapter.items.get(position);
        titleText.setText(adMsg.getTitle());
        // Defaults are written on every bind because holders are reused; without them a recycled
        // row would keep the previous row's texts and color.
        normalText.setText("X");
        vipText.setText("√");
        normalText.setTextColor(ColorCompat.getColor(adapter.context, R.color.txtcolor));
        if (!TextUtils.isEmpty(adMsg.getTitle())) {
            String title = adMsg.getTitle();
            // Titles must match exactly, and unknown ones keep the defaults. Only 基础功能 recolors
            // the normal column, using the theme primary color, so that row shows √ in both
            // columns.
            switch (title) {
                case "限制备忘个数":
                    normalText.setText("10个");
                    vipText.setText("无限制");
                    break;
                case "基础功能":
                    normalText.setText("√");
                    vipText.setText("√");
                    int color = ColorUtil.getColor(adapter.context, R.color.theme_color_primary);
                    normalText.setTextColor(color);
                    break;
                case "限制档案个数":
                    normalText.setText("3个");
                    vipText.setText("无限制");
                    break;
                case "限制打卡个数":
                    normalText.setText("5个");
                    vipText.setText("无限制");
                    break;
                case "限制记事图片":
                    normalText.setText("X");
                    vipText.setText("无限制");
                    break;
            }
        }
    }
}
