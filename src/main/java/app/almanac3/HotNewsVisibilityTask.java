/*
 * Runs on a delay after a login response and sets the VIP layout on the LiuyaoFragment reached
 * through the login callback. Under free activation the layout is hidden, and otherwise it is
 * shown. The mode only selects a switch case, and every case applies this same rule.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.almanac.util.TimeAndVipUtil;

public final class HotNewsVisibilityTask implements Runnable {
    public final int mode;
    public final LoginResultCallback owner;

    public HotNewsVisibilityTask(LoginResultCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // LoginResultCallback passes 0 on success and 1 on error; any other value lands on
        // default, which shares case 1.
        switch (mode) {
            case 0: {
                if (TimeAndVipUtil.isFreeActivation()) {
                    owner.owner.vipLayout.setVisibility(View.GONE);
                } else {
                    owner.owner.vipLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
            case 1: {
                if (TimeAndVipUtil.isFreeActivation()) {
                    owner.owner.vipLayout.setVisibility(View.GONE);
                } else {
                    owner.owner.vipLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
