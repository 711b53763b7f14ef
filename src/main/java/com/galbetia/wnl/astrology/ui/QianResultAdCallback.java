/*
 * Takes an ad response and passes its entry list to the result activity to build its banner, but
 * only when the result flag is set and the list has at least one entry.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import error.ErrorInfo;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class QianResultAdCallback implements ResultCallback {

    public final AcQianResult resultActivity;

    public QianResultAdCallback(AcQianResult resultActivity){
        this.resultActivity=resultActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        final AcQianResult resultActivity = this.resultActivity;
        // Returns early when the activity is gone or finishing, so a closing screen is never
        // touched.
        if(resultActivity==null||resultActivity.isFinishing()) return;

        RespAd ad = (RespAd) result;
        if (ad != null) {
            // An exception while reading the response or building the banner is printed and
            // dropped, and the banner stays as it was.
            try {
                if (ad.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        resultActivity.setupBanner(resultActivity.bvpBanner, dataList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors are ignored, and the banner simply stays unset.
     */
    @Override
    public final void onError(ErrorInfo info) {

    }
}
