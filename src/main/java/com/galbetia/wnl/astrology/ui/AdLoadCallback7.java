/*
 * Receives the ad list response for AdSearchFragment, ends its loading state and gives the adapter
 * a list without repeated or empty URLs. Both outcomes hide the loading view first. Only a success
 * with a live activity touches the loader and the adapter.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * 广告数据请求回调适配器。
 */
public final class AdLoadCallback7 implements ResultCallback {
    public final AdSearchFragment presenter;

    public AdLoadCallback7(AdSearchFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.hideLoading();
        // If the activity is gone or finishing, nothing after hideLoading runs, so the loader is
        // not finished either.
        if (presenter.activity != null && !presenter.activity.isFinishing()) {
            presenter.loader.finishLoading();

            // 拿到数据
            RespAd info = (RespAd) data;
            // presenter.adData keeps the full list; only the adapter receives the filtered one.
            presenter.adData = info.getDataList();
            // An empty or null list leaves the adapter's earlier items in place.
            if (presenter.adData != null && presenter.adData.size() > 0) {
                // 过滤url相同的
                ArrayList<RespAd.AdMsg> temp = new ArrayList<>();
                // The first ad for each URL wins and ads with empty URLs are dropped: URLs a,
                // empty, a, b give a, b.
                for (RespAd.AdMsg ad : (ArrayList<RespAd.AdMsg>) presenter.adData) {
                    if (!TextUtils.isEmpty(ad.getUrl())) {
                        // 判断是否已经添加过这个url
                        boolean isExist = false;
                        for (RespAd.AdMsg msg : temp) {
                            if (msg.getUrl().equals(ad.getUrl())) {
                                isExist = true;
                                break;
                            }
                        }
                        // 添加到tempList
                        if (!isExist) {
                            temp.add(ad);
                        }
                    }
                }
                // 将筛选后的数据设置给adapter
                presenter.adapter.setItems(temp);

            }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        presenter.hideLoading();
        // Errors mark the refresh as failed without checking whether the activity is still alive.
        presenter.loader.finishRefreshFailed();
    }
}
