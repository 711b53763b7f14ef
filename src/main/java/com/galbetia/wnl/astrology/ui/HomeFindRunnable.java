/*
 * Runs one of two jobs for a FindHomeFragment, chosen by type: 0 sends the find-page advert
 * requests while the fragment is attached, and any other value stops the refresh of its presenter3
 * holder if one is set.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.almanac.util.TimeAndVipUtil;

import app.dispatch2.DispatchingCallback;
import app.dispatch3.ActionDispatcher;
import app.misc.TaskHolder;
import app.api.WnlApi;

public final class HomeFindRunnable implements Runnable {

    public final int type;
    public final FindHomeFragment fragment;

    public HomeFindRunnable(FindHomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // A detached fragment gets no requests at all.
                if (this.fragment.isAdded()) {
                    // The zysm_findhome list is requested only when
                    // TimeAndVipUtil.shouldShowWarning() is true; the wnl_findhome and
                    // homefind3_emui lists are requested every time this branch runs.
                    if (TimeAndVipUtil.shouldShowWarning()) {
                        WnlApi warningApi = WnlApi.getInstance();
                        ActionDispatcher warningCallback = new ActionDispatcher(25, this.fragment);
                        warningApi.getAdvertList("zysm_findhome", warningCallback);
                    }

                    this.fragment.scheduleMessage("");
                    WnlApi findApi = WnlApi.getInstance();
                    // The two dispatching callbacks carry different codes, 25 above and 24 here,
                    // alongside the same fragment.
                    DispatchingCallback findCallback = new DispatchingCallback(24, this.fragment);
                    findApi.getAdvertList("wnl_findhome", findCallback);
                    WnlApi titleApi = WnlApi.getInstance();
                    AdTitleCallback titleCallback = new AdTitleCallback(this.fragment);
                    titleApi.getAdvertList("homefind3_emui", titleCallback);
                }
                break;
            default:
                // With no holder set, this branch does nothing.
                TaskHolder holder = this.fragment.presenter3;
                if (holder != null) {
                    holder.finishRefresh();
                }
                break;
        }
    }
}
