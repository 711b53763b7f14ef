/*
 * Turns an ad response into the banner list shown by the owning HomeYijiFragment through
 * showHotNews. A successful result with a non-empty data list is passed on as it is. An error
 * callback, a null response, a failed result, a null or empty list, or an exception while handling
 * it each pass a new empty list instead. onSuccess does nothing once the fragment's activity is
 * null or finishing, while onError calls showHotNews without that check.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdLoadCallback11 implements ResultCallback {
    public final HomeYijiFragment owner;

    public AdLoadCallback11(HomeYijiFragment target) {
        this.owner = target;
    }

    @Override
    public final void onSuccess(Object responseObj) {
        HomeYijiFragment targetFragment = this.owner;
        Activity mContext = targetFragment.activity;
        // Keeps a fragment whose activity is gone or closing from being updated.
        if (mContext != null && !mContext.isFinishing()) {
            RespAd respAd = (RespAd) responseObj;
            if (respAd != null) {
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> bannerList = respAd.getDataList();
                        if (bannerList != null && bannerList.size() > 0) {
                            targetFragment.showHotNews(bannerList);
                        } else {
                            targetFragment.showHotNews(new ArrayList<>());
                        }
                    } else {
                        targetFragment.showHotNews(new ArrayList<>());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    targetFragment.showHotNews(new ArrayList<>());
                }
            } else {
                targetFragment.showHotNews(new ArrayList<>());
            }

        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ArrayList bannerList = new ArrayList<>();
        this.owner.showHotNews(bannerList);
    }
}
