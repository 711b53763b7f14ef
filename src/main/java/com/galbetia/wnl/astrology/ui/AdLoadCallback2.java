package com.galbetia.wnl.astrology.ui;

import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * Fills the weather page's ad grid (slot "wnl_weatherad") with the server's list. The grid shows
 * only when the list has at least one item; a failed or empty answer hides it.
 */
public final class AdLoadCallback2 implements ResultCallback {
    public final WeatherFragment2 fragment;

    public AdLoadCallback2(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object ret) {
        WeatherFragment2 fragment = this.fragment;
        // The result is skipped if the activity is null or finishing.
        if (fragment.activity == null || fragment.activity.isFinishing() || fragment.rcvAds == null) {
            return;
        }
        RespAd info = (RespAd) ret;
        try {
            ArrayList<RespAd.AdMsg> list = info != null && info.isResult() ? info.getDataList() : null;
            if (list != null && list.size() > 0) {
                fragment.rcvAds.setVisibility(View.VISIBLE);
                fragment.adapter.setItems(list);
            } else {
                fragment.rcvAds.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            fragment.rcvAds.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorInfo e) {
        if (fragment.rcvAds != null) {
            fragment.rcvAds.setVisibility(View.GONE);
        }
    }
}
