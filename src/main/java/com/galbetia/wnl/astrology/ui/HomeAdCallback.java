/*
 * Shows one ad from the home ad list on the home activity's floating button. On a successful,
 * non-empty reply it picks an entry at random, loads its picture into the button and sets a click
 * listener for it. Errors are ignored.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import callback.ResultCallback;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

public final class HomeAdCallback implements ResultCallback {
    public final AcHome activity;

    public HomeAdCallback(AcHome homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A finishing activity, or one made again (turned), gets no view updates.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        RespAd respAd = (RespAd) result;
        if (respAd != null && respAd.isResult()) {
            ArrayList<RespAd.AdMsg> allData = respAd.getDataList();
            if (allData != null && !allData.isEmpty()) {
                // nextInt(size) gives an index from 0 to size - 1. For example, three ads give 0,
                // 1 or 2, each equally likely on every load.
                RespAd.AdMsg adItem = allData.get(new Random().nextInt(allData.size()));
                // If the button is missing or the ad has no picture URL, nothing changes and the
                // button keeps any earlier image and listener.
                if (this.activity.floatButton != null && !TextUtils.isEmpty(adItem.getPicUrl())) {
                    AppUtils.loadImage(adItem.getPicUrl(), this.activity.floatButton, R.drawable.touming);
                    this.activity.floatButton.setOnClickListener(new MultiActionClickListener(3, this, adItem));
                }
            }
        }
    }

    /**
     * A failed request leaves the floating button as it was.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
