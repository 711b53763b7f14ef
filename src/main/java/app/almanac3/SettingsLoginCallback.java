/*
 * Handles the user-info reply for a BaziResultFragment. It stores the reply and its first login
 * bean and sets the status to "0" in AppSettings when the bean's VIP is valid. Both success and
 * error then post a DelayedButtonTask 300 ms later to update the VIP frame. If the activity is
 * already gone or finishing, nothing is stored or posted.
 */
package app.almanac3;

import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.ui2.TextFormatter;
import settings.AppSettings;
import callback.ResultCallback;
import error.ErrorInfo;

public final class SettingsLoginCallback implements ResultCallback {
    public final BaziResultFragment owner;

    public SettingsLoginCallback(BaziResultFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSuccess(Object object) {
        BaziResultFragment f = owner;
        if (f.activity == null || f.activity.isFinishing()) return;
        RespLogin resp = (RespLogin) object;
        // The reply is kept even when it is null or failed; loginBean is only replaced for a
        // successful reply, using the first list entry.
        f.loginResp = resp;
        if (resp != null && resp.isResult()) {
            RespLogin.LoginBean bean = f.loginResp.getDataList().get(0);
            f.loginBean = bean;
            if (bean != null) {
                try {
                    boolean isValid = TimeAndVipUtil.isVipValid(bean);
                    if (isValid) {
                        AppSettings.instance.setStatus("0");
                    }
                } catch (Exception e) {
                    // intentionally ignored
                }
            }
        }
        TextFormatter.postDelayed(owner, new DelayedButtonTask(this, 0), 300L);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        TextFormatter.postDelayed(owner, new DelayedButtonTask(this, 1), 300L);
    }
}
