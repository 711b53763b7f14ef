/*
 * Result callback for a banner-ad request on HomeYijiFragment. A successful, non-empty RespAd list
 * is passed to the fragment's setupBanner along with its bannerPager. On error, it only calls
 * endRequest.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * Shows banner ads for HomeYijiFragment, but only when the response succeeds and holds at least one ad.
 */
public final class AdLoadCallback implements ResultCallback {

    public final HomeYijiFragment fragment;

    public AdLoadCallback(HomeYijiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object respOrResult) {
        // Success does nothing once the fragment has no activity or its activity is finishing, so
        // no banner is built into a closing screen. Exceptions while building the banner are
        // printed and swallowed.
        if (fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) respOrResult;
        if (respAd != null) {
            try {
                if (respAd.isResult()) {
                    ArrayList<RespAd.AdMsg> list = respAd.getDataList();
                    if (list != null && list.size() > 0) {
                        fragment.setupBanner(fragment.bannerPager, list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        fragment.endRequest();
    }
}
