package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespGoods;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseViewHolder;

/**
 * Row for one goods item of the points shop ({@link ItemAdapter}), read from adapter.items at the
 * bound position; its button buys the item ({@link GoodsBuyClickListener}). The same row as
 * {@link GoodsViewHolder2}, which serves the wish list.
 */
public final class GoodsViewHolder extends BaseViewHolder {
    public final ItemAdapter adapter;
    public final ImageView imageView;
    public final TextView pointView;
    public final Button submitButton;
    public final TextView stockView;
    public final TextView titleView;

    public GoodsViewHolder(ItemAdapter adapter) {
        super(adapter, R.layout.list_item_good);
        this.adapter = adapter;
        this.imageView = this.itemView.findViewById(R.id.img_yd);
        this.titleView = this.itemView.findViewById(R.id.tv_title);
        this.pointView = this.itemView.findViewById(R.id.tv_point);
        this.submitButton = this.itemView.findViewById(R.id.btn_submit);
        this.stockView = this.itemView.findViewById(R.id.tv_kuchuan);
    }

    @Override
    public final void bind(int position) {
        RespGoods.Goods goods = (RespGoods.Goods) this.adapter.items.get(position);
        String photoUrl = goods.getLogo();
        Float price = Float.parseFloat(goods.getChange_price());
        if (TextUtils.isEmpty(photoUrl)) {
            this.imageView.setBackgroundResource(R.drawable.loading_img2);
        } else {
            AppUtils.loadImage(photoUrl, this.imageView);
        }
        this.stockView.setText("库存：" + goods.getInventory() + "，已兑换：" + goods.getExchanging());
        this.titleView.setText(AppUtils.fromHtml("" + goods.getTitle()));
        // Pay type 0 is priced in points (积分); any other in yuan (元).
        this.pointView.setText("需要：" + price + (goods.getPayType() == 0 ? "积分" : "元"));
        this.submitButton.setOnClickListener(new GoodsBuyClickListener(this, price, goods));
    }
}
