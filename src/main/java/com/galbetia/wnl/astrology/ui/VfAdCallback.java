/*
 * Loads ad items into a WeatherFragment4's ads adapter when the request succeeds with a non-empty
 * list. Nothing in this callback changes any view's visibility.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

public final class VfAdCallback implements ResultCallback {
    public final WeatherFragment4 host;

    public VfAdCallback(WeatherFragment4 weatherFragment4) {
        this.host = weatherFragment4;
    }

    @Override
    public final void onSuccess(Object result) {
        WeatherFragment4 weatherFragment4 = this.host;
        Activity activity = weatherFragment4.activity;
        if (activity != null) {
            if (!activity.isFinishing()) {
                RespAd respAd = (RespAd) result;
                if (respAd != null) {
                    try {
                        if (respAd.isResult()) {
                            ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                            // A missing, empty or unsuccessful reply leaves the adapter holding
                            // whatever items it had before.
                            if (dataList != null && dataList.size() > 0) {
                                weatherFragment4.adsAdapter.setItems(dataList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Errors are ignored, so a failed request also leaves the earlier items in place.
     */
    @Override
    public final void onError(ErrorInfo error) {
    }
}
