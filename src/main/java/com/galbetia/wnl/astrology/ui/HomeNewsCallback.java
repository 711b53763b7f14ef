/*
 * On success, checks the host activity first, then passes the list to the static
 * HomeYijiFragment.bindHomeAds. On error, it only calls endRequest on the fragment and changes no
 * views.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

    /**
     * Hands the ad list from the response to an HomeYijiFragment. An empty or failed result leaves the
     * fragment as it was.
     */
    public final class HomeNewsCallback implements ResultCallback {
        public final HomeYijiFragment host;

        public HomeNewsCallback(HomeYijiFragment fragment) {
            this.host = fragment;
        }

        @Override
        public final void onSuccess(Object data) {
            // Nothing is bound once the fragment's activity is null or finishing.
            if (host.activity == null || host.activity.isFinishing()) {
                return;
            }

            RespAd response = (RespAd) data;
            if (response != null) {
                try {
                    if (response.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = response.getDataList();
                        if (null != dataList && dataList.size() > 0) {
                            HomeYijiFragment.bindHomeAds(host, dataList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public final void onError(ErrorInfo error) {
            host.endRequest();
        }
    }
