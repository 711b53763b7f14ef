/*
 * Binds one goods row of a WishListAdapter: logo image, stock and exchanged counts, title and
 * price. It also hooks the exchange button to a listener that receives the parsed price and the
 * goods item.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespGoods;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseViewHolder;

public final class GoodsViewHolder2 extends BaseViewHolder {
    public final WishListAdapter adapter;
    public final ImageView imageView;
    public final TextView pointView;
    public final Button submitButton;
    public final TextView stockView;
    public final TextView titleView;

    public GoodsViewHolder2(WishListAdapter adapter) {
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
        String stockText;
        Float prices;
        RespGoods.Goods goods = (RespGoods.Goods) this.adapter.items.get(position);
        String photo_url = goods.getLogo();
        // The change price must parse as a float, or parseFloat throws before any view is set. A
        // price of "10" is displayed as "10.0" because the Float is concatenated.
        prices = Float.parseFloat(goods.getChange_price());
        // An empty or null logo URL shows the placeholder background instead of loading an image.
        if (TextUtils.isEmpty(photo_url)) {
            this.imageView.setBackgroundResource(R.drawable.loading_img2);
        } else {
            AppUtils.loadImage(photo_url, this.imageView);
        }

        stockText = "库存：" + goods.getInventory() + "，已兑换：" + goods.getExchanging();
        this.stockView.setText(stockText);
        this.titleView.setText(AppUtils.fromHtml("" + goods.getTitle()));
        // Pay type 0 gets the first unit suffix, and every other value gets the second.
        if (goods.getPayType() == 0) {
            this.pointView.setText("需要：" + prices + "积分");
        } else {
            this.pointView.setText("需要：" + prices + "元");
        }

        this.submitButton.setOnClickListener(new GoodsExchangeClickListener(this, prices, goods));
    }
}
