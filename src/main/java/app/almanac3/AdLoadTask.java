/*
 * Decides, for the activity, whether to request the headline ads or to offer VIP. With mode 0 and
 * free activation it requests the "zysmttad" ad list, handled by an AdResponseCallback, and hides
 * the VIP layout; any other mode with free activation only hides that layout. Without free
 * activation, in either mode, it shows the VIP layout and opens the pay dialog unless the activity
 * is finishing.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.wnl.ui.zysm.ActivityZysmCore;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.api.WnlApi;
import app.ui4.VipPayDialog;

public final class AdLoadTask implements Runnable {
    public final int mode;
    public final ZysmCoreCallback host;

    public AdLoadTask(ZysmCoreCallback c, int mode) {
        this.mode = mode;
        this.host = c;
    }

    @Override
    public final void run() {
        ZysmCoreCallback c = host;
        if (mode != 0) {
            if (TimeAndVipUtil.isFreeActivation()) {
                c.activity.vipLayout.setVisibility(View.GONE);
            } else {
                ActivityZysmCore a = c.activity;
                a.vipLayout.setVisibility(View.VISIBLE);
                if (!a.isFinishing()) {
                    new VipPayDialog(a).build().show();
                }
            }
        } else if (TimeAndVipUtil.isFreeActivation()) {
            ActivityZysmCore a = c.activity;
            int slot = ActivityZysmCore.zero;
            WnlApi.getInstance();
            AdResponseCallback crb = new AdResponseCallback(a);
            WnlApi.getAdvertList("zysmttad", crb);
            c.activity.vipLayout.setVisibility(View.GONE);
        } else {
            ActivityZysmCore a = c.activity;
            a.vipLayout.setVisibility(View.VISIBLE);
            if (!a.isFinishing()) {
                new VipPayDialog(a).build().show();
            }
        }
    }
}
