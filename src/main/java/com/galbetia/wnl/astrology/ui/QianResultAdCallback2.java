/*
 * Feeds an ad response into AcQianResultGua's banner view. Only a successful response with a
 * non-empty list reaches setupBanner; every other outcome, including request errors, leaves the
 * banner untouched.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;

public final class QianResultAdCallback2 implements ResultCallback {

    public final AcQianResultGua activity;

    public QianResultAdCallback2(AcQianResultGua activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // Skips the update once the activity is finishing, since its banner is no longer shown.
        if (this.activity != null && !this.activity.isFinishing()) {
            RespAd ad = (RespAd) data;
            if (ad != null) {
                try {
                    if (ad.isResult()) {
                        ArrayList dataList = ad.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            this.activity.setupBanner(this.activity.bvpBanner, dataList);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
