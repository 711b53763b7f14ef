/*
 * Reload handler for the find home screen, registered as its refresh, change and search-clear
 * callback. onChanged clears the search box and reruns the search with empty text. It then
 * requests the home ads, and also the extra ad list when TimeAndVipUtil.shouldShowWarning allows
 * it. Finally it schedules a message and posts a HomeFindRunnable one second later. onError only
 * reruns the empty search.
 */
package com.galbetia.wnl.astrology.ui;

import app.dispatch3.ActionDispatcher;
import app.api.WnlApi;
import com.galbetia.almanac.util.OnChangedListener;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.dispatch2.DispatchingCallback;
import refresh.RefreshCallback;
import app.ui2.TextFormatter;

public final class HomeRefreshListener implements RefreshCallback, OnChangedListener, support.RefreshCallback {
    public final FindHomeFragment host;

    public HomeRefreshListener(FindHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged() {
        FindHomeFragment host = this.host;

        host.searchInput.setText("");
        host.search("", true);
        // The extra ad list is requested only when the warning check passes; the wnl_findhome list
        // is requested on every reload.
        if (TimeAndVipUtil.shouldShowWarning()) {
            WnlApi.getInstance().getAdvertList("zysm_findhome", new ActionDispatcher(25, host));
        }
        host.scheduleMessage("");
        WnlApi.getInstance().getAdvertList("wnl_findhome", new DispatchingCallback(24, host));
        // The runnable is posted 1000 ms after the ad requests are sent.
        TextFormatter.postDelayed(host, new HomeFindRunnable(host, 1), 1000L);
    }

    @Override
    public void onError() {
        this.host.search("", true);
    }

    /** The search box's clear button: the same reload as a pull. */
    @Override
    public void refresh() {
        onChanged();
    }
}
