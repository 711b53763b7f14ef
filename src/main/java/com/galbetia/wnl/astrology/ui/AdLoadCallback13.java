/*
 * Turns the ad-list response for FindTabFragment into a banner call. A non-empty list is passed to
 * setupBanner, while a false result, a thrown exception or a request error pass null instead.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;

public final class AdLoadCallback13 implements ResultCallback {
    public final FindTabFragment owner;

    public AdLoadCallback13(FindTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        Activity activity = this.owner.activity;
        // Results that arrive after the activity is gone or finishing are dropped, so no view is
        // touched on a closing screen.
        if (activity != null && !activity.isFinishing()) {
            RespAd ad = (RespAd) data;
            if (ad != null) {
                try {
                    if (ad.isResult()) {
                        ArrayList dataList = ad.getDataList();
                        // A successful response with a null or empty list calls nothing, leaving
                        // the banner as it was.
                        if (dataList != null && dataList.size() > 0) {
                            FindTabFragment.setupBanner(owner, dataList);
                        }
                    } else {
                        FindTabFragment.setupBanner(owner, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FindTabFragment.setupBanner(owner, null);
                }

            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        FindTabFragment.setupBanner(owner, null);
    }
}
