/*
 * Shows the host activity's VIP entry view when free activation is off and hides it when it is on.
 * Mode 0 acts whenever the view exists; any other mode also requires the page to be active.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.TimeAndVipUtil;

public final class ToggleVisibilityTask implements Runnable {
    public final int mode;
    public final LoginCallback8 host;

    public ToggleVisibilityTask(LoginCallback8 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                if (TimeAndVipUtil.isFreeActivation()) {
                    // The view can be null, so every branch checks it before changing visibility.
                    if (this.host.activity.vipEntryView != null) {
                        this.host.activity.vipEntryView.setVisibility(View.GONE);
                    }
                } else {
                    if (this.host.activity.vipEntryView != null) {
                        this.host.activity.vipEntryView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                // When the page is not active nothing changes, and the view keeps its last state.
                if (this.host.activity.isPageActive() && this.host.activity.vipEntryView != null) {
                    if (TimeAndVipUtil.isFreeActivation()) {
                        this.host.activity.vipEntryView.setVisibility(View.GONE);
                    } else {
                        this.host.activity.vipEntryView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }
}
