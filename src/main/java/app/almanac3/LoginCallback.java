/*
 * Handles the login response for the Meihua result fragment. It stores the response, takes its
 * first record as loginBean on success, and sets the settings flag to "0" when that record is a
 * valid VIP. Both success and failure schedule a VisibilityToggler 300 ms later to update the VIP
 * overlay.
 */
package app.almanac3;

import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;

import callback.ResultCallback;
import error.ErrorInfo;
import app.ui2.TextFormatter;
import settings.AppSettings;

public final class LoginCallback implements ResultCallback {
    public final MeihuaResultFragment host;

    public LoginCallback(MeihuaResultFragment f) {
        this.host = f;
    }

    @Override
    public final void onSuccess(Object response) {
        MeihuaResultFragment f = host;
        // When the activity is null or finishing, nothing is stored and no toggler is scheduled.
        if (f.activity == null || f.activity.isFinishing()) return;
        RespLogin resp = (RespLogin) response;
        f.loginResp = resp;
        if (resp != null && resp.isResult()) {
            // The data list must be non-empty; get(0) runs outside the try, so an empty list
            // throws here.
            f.loginBean = f.loginResp.getDataList().get(0);
            if (f.loginBean != null) {
                try {
                    boolean vip = TimeAndVipUtil.isVipValid(f.loginBean);
                    if (vip) {
                        AppSettings.instance.updateFlag("0");
                    }
                } catch (Exception ignored) {}
            }
        }
        VisibilityToggler toggler = new VisibilityToggler(this, 0);
        TextFormatter.postDelayed(f, toggler, 300L);
    }

    @Override
    public final void onError(ErrorInfo error) {
        VisibilityToggler toggler = new VisibilityToggler(this, 1);
        MeihuaResultFragment f = host;
        TextFormatter.postDelayed(f, toggler, 300L);
    }
}
