/*
 * Keeps the ad list from a successful ad request. The reply is kept only when the owning
 * TaskRunnable's arg is a live Welcome activity and the RespAd succeeded with a non-empty data
 * list. In that case the list is written to ApplicationWnl.instance.pendingItems, and errors are
 * ignored.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import error.ErrorInfo;

import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class AdResponseCallback implements ResultCallback {
    public final TaskRunnable owner;

    public AdResponseCallback(TaskRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object response) {
        Welcome activity = (Welcome) owner.arg;
        // A null or finishing Welcome drops the reply without touching pendingItems.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (response == null) {
            return;
        }
        RespAd respAd = (RespAd) response;
        try {
            if (respAd.isResult()) {
                ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                // A missing or empty list leaves any earlier pendingItems in place instead of
                // clearing them.
                if (dataList != null && dataList.size() > 0) {
                    ApplicationWnl.instance.pendingItems = dataList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
