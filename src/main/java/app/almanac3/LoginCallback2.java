/*
 * Receives the login response for ActivityZysmCoreTab. It hides loading, stores the first login
 * record, and sets the saved flag to "0" when that record's VIP is valid. Success and error both
 * then post a DelayedShowRunnable 300 ms later on the activity's handler, which may show the VIP
 * pay dialog. Each callback returns at once if the activity is already gone.
 */
package app.almanac3;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.almanac.util.TimeAndVipUtil;
import error.ErrorInfo;
import settings.AppSettings;

public final class LoginCallback2 implements ResultCallback {

	public final ActivityZysmCoreTab activity;

	public LoginCallback2(ActivityZysmCoreTab activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object output) {
		ActivityZysmCoreTab act = activity;
		if (ActivityZysmCoreTab.isActivityGone(act)) {
			return;
		}
		act.hideLoading();
		RespLogin result = (RespLogin) output;
		// A null or failed response skips the record update but still schedules the delayed check
		// below.
		if (result != null && result.isResult()) {
			if (!result.getDataList().isEmpty()) {
				act.loginBean = (RespLogin.LoginBean) result.getDataList().get(0);
				// An exception from the VIP check is printed and swallowed, so the delayed step is
				// still posted.
				try {
					if (TimeAndVipUtil.isVipValid(act.loginBean)) {
						AppSettings.instance.setFlag("0");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		act.messageHandler.postDelayed(new DelayedShowRunnable(this, 1), 300L);
	}

	@Override
	public void onError(ErrorInfo error) {
		ActivityZysmCoreTab act = activity;
		if (ActivityZysmCoreTab.isActivityGone(act)) {
			return;
		}
		act.hideLoading();
		act.messageHandler.postDelayed(new DelayedShowRunnable(this, 0), 300L);
	}
}
