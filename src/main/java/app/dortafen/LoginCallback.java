/*
 * Handles the user-info reply that HeHunBaseFragment requests after a login event. On success,
 * while the activity is alive, it stores the response, takes the first data item as loginBean and
 * saves a VIP status when TimeAndVipUtil finds it valid. Success and error both schedule a
 * VisibilityRunnable 300 ms later to update vipLayout.
 */
package app.dortafen;

import app.ui2.TextFormatter;

import callback.ResultCallback;

import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;

import error.ErrorInfo;

import settings.AppSettings;

public final class LoginCallback implements ResultCallback {
    public final HeHunBaseFragment owner;
    public LoginCallback(HeHunBaseFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onSuccess(Object o) {
        HeHunBaseFragment hb = this.owner;
        if (hb.activity != null && !hb.activity.isFinishing()) {
            hb.loginResponse = (RespLogin) o;
            if (hb.loginResponse != null && hb.loginResponse.isResult()) {
                // A successful reply must carry at least one item, because an empty list throws
                // IndexOutOfBoundsException here.
                hb.loginBean = (RespLogin.LoginBean) hb.loginResponse.getDataList().get(0);
                if (hb.loginBean != null && TimeAndVipUtil.isVipValid(hb.loginBean)) {
                    AppSettings.INSTANCE.saveVipStatus("0");
                }
            }
            TextFormatter.postDelayed(hb, (Runnable)(new VisibilityRunnable(this, 0)), 300L);
        }
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Unlike onSuccess, this posts without checking whether the activity is finishing.
        TextFormatter.postDelayed(this.owner, (Runnable)(new VisibilityRunnable(this, 1)), 300L);
    }
}
