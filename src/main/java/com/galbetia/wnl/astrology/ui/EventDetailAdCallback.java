/*
 * Receives the ad list requested for an AcEventDetail screen and shows it in that screen's
 * recycler. The recycler is hidden when the request errors, the reply is unsuccessful or empty, or
 * handling the reply throws.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

public final class EventDetailAdCallback implements ResultCallback {
    public final AcEventDetail host;

    public EventDetailAdCallback(AcEventDetail acEventDetail) {
        this.host = acEventDetail;
    }

    @Override
    public final void onSuccess(Object data) {
        AcEventDetail acEventDetail = this.host;
        // Nothing is touched once the activity is finishing, so a late reply doesn't update a
        // closing screen.
        if (acEventDetail != null) {
            if (!acEventDetail.isFinishing()) {
                RespAd respAd = (RespAd) data;
                // A null reply returns without changing the recycler's visibility.
                if (respAd != null) {
                    try {
                        if (respAd.isResult()) {
                            ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                            // A missing or empty list hides the recycler rather than leaving an
                            // empty strip on screen.
                            if (dataList == null || dataList.size() <= 0) {
                                acEventDetail.recyclerView.setVisibility(View.GONE);
                            } else {
                                acEventDetail.recyclerView.setVisibility(View.VISIBLE);
                                acEventDetail.adapter.setItems(dataList);
                            }
                        } else {
                            acEventDetail.recyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        acEventDetail.recyclerView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.host.recyclerView.setVisibility(View.GONE);
    }
}
