/*
 * Delayed step posted by LoginCallback that hides vipLayout when TimeAndVipUtil reports free
 * activation and shows it otherwise. Mode 0 comes from a successful reply and other values from an
 * error, and both branches do the same thing.
 */
package app.dortafen;

import android.view.View;

import com.galbetia.almanac.util.TimeAndVipUtil;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final LoginCallback owner;

    public VisibilityRunnable(LoginCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LoginCallback lc = this.owner;
                lc.owner.vipLayout.setVisibility(TimeAndVipUtil.isFreeActivation() ? View.GONE : View.VISIBLE);
                return;
            default:
                LoginCallback lc2 = this.owner;
                lc2.owner.vipLayout.setVisibility(TimeAndVipUtil.isFreeActivation() ? View.GONE : View.VISIBLE);
                return;
        }
    }
}
