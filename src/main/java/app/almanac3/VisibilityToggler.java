/*
 * Runs after login and sets the Meihua fragment's flIsAllVip2 overlay from the free-activation
 * state: hidden when it holds, visible otherwise. LoginCallback passes mode 0 on success and 1 on
 * error, but both branches apply the same rule, so mode does not change the result.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.almanac.util.TimeAndVipUtil;

public final class VisibilityToggler implements Runnable {
    public final int mode;
    public final LoginCallback host;

    public VisibilityToggler(LoginCallback c, int mode) {
        this.mode = mode;
        this.host = c;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            LoginCallback c = host;
            // The state is read when the task runs, 300 ms after the callback, not when it was
            // posted.
            boolean en = TimeAndVipUtil.isFreeActivation();
            MeihuaResultFragment outer = c.host;
            if (en) {
                outer.flIsAllVip2.setVisibility(View.GONE);
            } else {
                outer.flIsAllVip2.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            LoginCallback c = host;
            boolean en = TimeAndVipUtil.isFreeActivation();
            MeihuaResultFragment outer = c.host;
            if (en) {
                outer.flIsAllVip2.setVisibility(View.GONE);
            } else {
                outer.flIsAllVip2.setVisibility(View.VISIBLE);
            }
            return;
        }
    }
}
