/*
 * Fills IntegralExFragment's goods list with only the goods the user can afford. Each item's
 * change_price is parsed as a float and kept when AcPointShop.currentPoints is at least that
 * value. Nothing changes when the host is gone, when the response is null, failed or empty, or on
 * error.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import error.ErrorInfo;
import com.galbetia.wnl.model.resp.RespGoods;

import java.util.ArrayList;

public final class PointShopCallback2 implements ResultCallback {
	public final IntegralExFragment owner;

	public PointShopCallback2(final IntegralExFragment cessPage) {
        super();
        owner = cessPage;
    }

    @Override
    public final void onSuccess(final Object respGoods) {
        final IntegralExFragment activity = owner;
        if (activity.activity == null || activity.activity.isFinishing()) {
            return;
        }
        if (respGoods != null) {
            final RespGoods goods = (RespGoods) respGoods;
            if (goods.isResult()) {
                final ArrayList<RespGoods.Goods> goodsList = goods.getDataList();
                final ArrayList<RespGoods.Goods> list = new ArrayList<RespGoods.Goods>();
                if (goodsList != null && goodsList.size() > 0) {
                    for (RespGoods.Goods goodsItem : goodsList) {
                        // Example: with 100 points, items priced 80 and 100 stay and one priced
                        // 120 is dropped. A price that is not a number throws
                        // NumberFormatException before setItems is reached.
                        final float changePrice = Float.parseFloat(goodsItem.getChange_price());
                        // 从 AcPointShop 获取积分
                        if (AcPointShop.currentPoints >= changePrice) {
                            list.add(goodsItem);
                        }
                    }
                    activity.cesuanAdapter.setItems(list);
                }
            }
        }
    }

    @Override
    public final void onError(final ErrorInfo errorInfo) {
    }
}
