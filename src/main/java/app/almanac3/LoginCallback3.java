/*
 * Receives the user-info reply requested by FortuneFragment and stores the first login bean on it,
 * setting the status to "0" in AppSettings when that bean's VIP is valid. A reply that arrives
 * after the activity is gone or finishing, or one that is null, failed or empty, leaves the
 * fragment untouched, and errors are ignored entirely.
 */
package app.almanac3;

import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;
import settings.AppSettings;
import callback.ResultCallback;
import error.ErrorInfo;

public final class LoginCallback3 implements ResultCallback {
    public final FortuneFragment owner;

    public LoginCallback3(FortuneFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSuccess(Object object) {
        FortuneFragment f = owner;
        if (f.activity == null || f.activity.isFinishing()) return;
        RespLogin.LoginBean loginBean;
        RespLogin resp = (RespLogin) object;
        if (resp == null) return;
        if (resp.isResult() && !resp.getDataList().isEmpty()) {
            loginBean = resp.getDataList().get(0);
            f.loginBean = loginBean;
        } else {
            return;
        }

        try {
            if (TimeAndVipUtil.isVipValid(loginBean)) {
                AppSettings.instance.setStatus("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
