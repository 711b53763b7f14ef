/*
 * Handles the goods list result for an IntegralExFragment. It ends the request, stops the refresh
 * spinner, then shows the goods in themeRecycler or switches to the error layout with a message. A
 * successful but empty list gets a "nothing to exchange" text. A null or failed response, or an
 * error, gets the service-error text.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespGoods;
import error.ErrorInfo;

import java.util.ArrayList;

public final class GoodsLoadCallback implements ResultCallback {
    public final IntegralExFragment owner;

    public GoodsLoadCallback(IntegralExFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        // Once the host activity is null or finishing, nothing here runs and no view is touched.
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        owner.endRequest();
        owner.swipeRefresh.setRefreshing(false);
        RespGoods obj = (RespGoods) response;
        if (obj != null) {
            if (obj.isResult()) {
                ArrayList<RespGoods.Goods> dataList = obj.getDataList();
                if (null != dataList && dataList.size() > 0) {
                    owner.netErrorLayout.setVisibility(View.GONE);
                    owner.themeRecycler.setVisibility(View.VISIBLE);
                    owner.themeAdapter.setItems(dataList);
                } else {
                    owner.netErrorLayout.setVisibility(View.VISIBLE);
                    owner.themeRecycler.setVisibility(View.GONE);
                    owner.loadingText.setText("暂没有可兑换商品");
                }
                // The return keeps a successful response from falling through to the service-error
                // text below.
                return;
            }
        }
        owner.netErrorLayout.setVisibility(View.VISIBLE);
        owner.themeRecycler.setVisibility(View.GONE);
        owner.loadingText.setText("服务出错,请稍后重试");
    }


    @Override
    public final void onError(ErrorInfo error) {
        IntegralExFragment fra = this.owner;
        fra.endRequest();
        if (null != fra.swipeRefresh)
            fra.swipeRefresh.setRefreshing(false);
        // Any error shows the same layout and message as a null or failed response.
        fra.netErrorLayout.setVisibility(View.VISIBLE);
        fra.themeRecycler.setVisibility(View.GONE);
        fra.loadingText.setText("服务出错,请稍后重试");
    }
}
