package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import error.ErrorInfo;

/**
 * Result of the "wnl_hometopad2" ad request for the home page's top area. The work is done by
 * AdLoadCallback12 (one random ad with a share button); this only keeps the page at hand.
 */
public final class HomeTopAd2Callback implements ResultCallback {
    public final HomeYijiFragment adHost;
    private final AdLoadCallback12 delegate;

    public HomeTopAd2Callback(HomeYijiFragment adHost) {
        this.adHost = adHost;
        this.delegate = new AdLoadCallback12(adHost);
    }

    @Override
    public void onSuccess(Object result) {
        delegate.onSuccess(result);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        delegate.onError(errorInfo);
    }
}
