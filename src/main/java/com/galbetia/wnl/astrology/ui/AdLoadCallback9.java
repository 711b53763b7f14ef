/*
 * Result callback for a hot-news ad request that ends in HomeCalendarFragment2.showHotNews, with
 * either the returned ad list or an empty list. A success that arrives after the fragment's
 * activity is gone or finishing is dropped without a call. An error always calls showHotNews, with
 * no activity check.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import callback.ResultCallback;
import error.ErrorInfo;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class AdLoadCallback9 implements ResultCallback {
    public final HomeCalendarFragment2 fragment;

    public AdLoadCallback9(HomeCalendarFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        HomeCalendarFragment2 fragment = this.fragment;
        Activity activity = fragment.activity;
        if (activity != null && !activity.isFinishing()) {
            RespAd respAd = (RespAd) data;
            if (respAd != null) {
                // Any exception while reading the response is printed and falls back to the empty
                // list, so showHotNews is still called.
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> list = respAd.getDataList();

                        if (list != null && list.size() > 0) {
                            fragment.showHotNews(list);
                        } else {
                            fragment.showHotNews(new ArrayList<RespAd.AdMsg>());
                        }
                    } else {
                        fragment.showHotNews(new ArrayList<RespAd.AdMsg>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.showHotNews(new ArrayList<RespAd.AdMsg>());
                }

            } else {
                fragment.showHotNews(new ArrayList<RespAd.AdMsg>());
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        ArrayList list = new ArrayList();
        fragment.showHotNews(list);
    }

}
