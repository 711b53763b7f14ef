/*
 * Runnable posted by SettingsLoginCallback that shows or hides the VIP frame of the callback's
 * BaziResultFragment. The membership check runs when the task executes, not when it is posted.
 * Mode 0 comes from a successful reply and any other value from an error, but both branches apply
 * the same rule: the frame is hidden when TimeAndVipUtil.isFreeActivation() returns true and shown
 * otherwise.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.almanac.util.TimeAndVipUtil;

public final class DelayedButtonTask implements Runnable {
    public final int mode;
    public final SettingsLoginCallback callback;

    public DelayedButtonTask(SettingsLoginCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                boolean isVip = TimeAndVipUtil.isFreeActivation();
                if (isVip) {
                    this.callback.owner.vipFrame.setVisibility(View.GONE);
                    return;
                } else {
                    this.callback.owner.vipFrame.setVisibility(View.VISIBLE);
                    return;
                }
            }
            default: {
                boolean isVip = TimeAndVipUtil.isFreeActivation();
                if (isVip) {
                    this.callback.owner.vipFrame.setVisibility(View.GONE);
                    return;
                } else {
                    this.callback.owner.vipFrame.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }
}
