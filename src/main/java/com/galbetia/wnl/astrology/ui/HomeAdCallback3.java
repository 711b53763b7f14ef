/*
 * Result callback for the home ad request. onSuccess checks that the fragment's activity is still
 * alive, then feeds the reply's ad list into the fragment's AdListAdapter and header text. onError
 * hides the strip.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * Fills the ad strip of an HomeYijiFragment and hides the strip (GONE) whenever there is nothing to
 * show.
 */
public final class HomeAdCallback3 implements ResultCallback {
    public final HomeYijiFragment host;

    public HomeAdCallback3(HomeYijiFragment adFragment) {
        this.host = adFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        HomeYijiFragment adFragment = this.host;
        Activity activity = adFragment.activity;
        // A null or finishing activity drops the reply, so a response that arrives after the page
        // closes does nothing.
        if (activity != null) {
            if (!activity.isFinishing()) {
                RespAd respAd = (RespAd) result;
                // A null reply changes nothing, so the strip keeps whatever visibility it already
                // had.
                if (respAd != null) {
                    try {
                        if (respAd.isResult()) {
                            ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                            if (dataList == null || dataList.size() <= 0) {
                                adFragment.wnlAdLayout.setVisibility(View.GONE);
                            } else {
                                adFragment.wnlAdLayout.setVisibility(View.VISIBLE);
                                // The header text comes from the first ad only. The string
                                // concatenation turns a null remark into the text null instead of
                                // throwing.
                                adFragment.wnlAdText.setText("" + dataList.get(0).getRemark());
                                AdListAdapter adapter = adFragment.wnlAdAdapter;
                                // The adapter's list is replaced by the reply's list itself, and
                                // then the whole list is redrawn.
                                adapter.ads = dataList;
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            adFragment.wnlAdLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        adFragment.wnlAdLayout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.host.wnlAdLayout.setVisibility(View.GONE);
    }
}
