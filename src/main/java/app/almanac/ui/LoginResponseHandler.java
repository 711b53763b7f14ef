/*
 * Receives a login result and, when TimeAndVipUtil.isVipValid accepts it, stores the VIP flag "0"
 * in AppSettings. A result that arrives when the activity is null or finishing is ignored.
 * Otherwise the response and the first element of its data list are kept on PaipanFragment, and
 * onError does nothing.
 */
package app.almanac.ui;

import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;

import error.ErrorInfo;
import settings.AppSettings;

import callback.ResultCallback;

public final class LoginResponseHandler implements ResultCallback {
    public final PaipanFragment host;

    public LoginResponseHandler(PaipanFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object obj) {
        if (this.host.activity != null && !this.host.activity.isFinishing()) {
            this.host.loginResp = (RespLogin) obj;
            if (this.host.loginResp != null && this.host.loginResp.isResult()) {
                this.host.loginBean = (RespLogin.LoginBean) this.host.loginResp.getDataList().get(0);
                if (this.host.loginBean != null) {
                    try {
                        // Any exception from the VIP check is caught and dropped, leaving the flag
                        // unchanged.
                        if (TimeAndVipUtil.isVipValid(this.host.loginBean)) {
                            AppSettings.instance.setVipFlag("0");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
    }
}
