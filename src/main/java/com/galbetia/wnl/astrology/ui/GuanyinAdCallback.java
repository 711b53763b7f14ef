/*
 * Passes the ad list from a successful, non-empty response to the AcQianResultGuanyin banner. Any
 * other response, and every error, leaves the banner as it was. Exceptions thrown while setting up
 * the banner are caught and printed, so they do not leave the callback.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

public final class GuanyinAdCallback implements ResultCallback {
    public final AcQianResultGuanyin activity;

    public GuanyinAdCallback(AcQianResultGuanyin acQianResultGuanyin) {
        this.activity = acQianResultGuanyin;
    }

    @Override
    public final void onSuccess(Object result) {
        // Skips the work once the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd response = (RespAd) result;
        if (response != null) {
            try {
                if (response.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = response.getDataList();
                    if (null != dataList && dataList.size() > 0) {
                        activity.setupBanner(activity.banner, dataList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onError(ErrorInfo error) {

    }
}
