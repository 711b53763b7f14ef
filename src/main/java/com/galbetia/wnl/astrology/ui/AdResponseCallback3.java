/*
 * Result callback for HomeYijiFragment's ad request. On success it casts the response to RespAd.
 * If the result flag is set and the data list is non-empty, it shows the fragment's star recycler
 * and hands the list to starAdapter. A failed result, an empty list, an exception while binding,
 * or an error hides the recycler. A null response leaves the recycler as it was.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import error.ErrorInfo;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class AdResponseCallback3 implements ResultCallback {
    public final HomeYijiFragment activity;
    public AdResponseCallback3(HomeYijiFragment adFragment) {
        this.activity=adFragment;
    }

    @Override
    public final void onSuccess(Object resp) {
        HomeYijiFragment adFragment =activity;
        // Returns early when the fragment's host is gone or finishing, so the views of a closing
        // screen are left alone.
        if (adFragment.activity == null || adFragment.activity.isFinishing()) return;
        RespAd response = (RespAd) resp;
        if (response != null) {
            try {
                if (response.isResult()) {
                    ArrayList<RespAd.AdMsg> list = response.getDataList();
                    if (list != null && list.size() > 0) {
                        adFragment.starRecycler.setVisibility(View.VISIBLE);
                        adFragment.starAdapter.setItems(list);
                    } else {
                        adFragment.starRecycler.setVisibility(View.GONE);
                    }
                } else {
                    adFragment.starRecycler.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure while binding hides the row instead of leaving a half-filled list
                // visible.
                adFragment.starRecycler.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        activity.starRecycler.setVisibility(View.GONE);
    }
}
