/*
 * Shows the VIP purchase dialog for the activity held by a LoginCallback2, unless that activity is
 * gone or free activation is in effect. Both modes behave the same; LoginCallback2 posts mode 1
 * after a login success and mode 0 after an error.
 */
package app.almanac3;

import app.ui4.VipPayDialog;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class DelayedShowRunnable implements Runnable {

	public final int mode;
	public final LoginCallback2 owner;

	public DelayedShowRunnable(LoginCallback2 owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0: {
				ActivityZysmCoreTab act = owner.activity;
				// Checked at run time because the task is posted with a delay, and the activity
				// may have closed in the meantime.
				if (ActivityZysmCoreTab.isActivityGone(act)) {
					return;
				}
				if (!TimeAndVipUtil.isFreeActivation()) {
					new VipPayDialog(act).create().show();
				}
				return;
			}
			default: {
				ActivityZysmCoreTab act = owner.activity;
				if (ActivityZysmCoreTab.isActivityGone(act)) {
					return;
				}
				if (!TimeAndVipUtil.isFreeActivation()) {
					new VipPayDialog(act).create().show();
				}
				return;
			}
		}
	}
}
