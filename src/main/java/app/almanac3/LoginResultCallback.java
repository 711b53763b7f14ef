/*
 * Handles the login response for a LiuyaoFragment. On success the response and its first data item
 * are stored on the fragment, and a valid VIP bean sets the app's VIP flag to "0". Error and
 * success paths both post a HotNewsVisibilityTask after 300 ms. The success path does this only
 * while the activity is alive.
 */
package app.almanac3;

import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;
import callback.ResultCallback;
import error.ErrorInfo;
import settings.AppSettings;
import app.ui2.TextFormatter;

public final class LoginResultCallback implements ResultCallback {
    public final LiuyaoFragment owner;

    public LoginResultCallback(LiuyaoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ErrorInfo e) {
        LiuyaoFragment thiz = owner;
        // Errors still refresh the VIP layout, using mode 1.
        TextFormatter.postDelayed(thiz, new HotNewsVisibilityTask(this, 1), 300L);
    }

    @Override
    public final void onSuccess(Object o) {
        LiuyaoFragment host = owner;
        // A missing or finishing activity skips storing and the delayed task.
        if (host.activity != null && !host.activity.isFinishing()) {
            RespLogin resp = (RespLogin) o;
            // Stored even when null or unsuccessful, replacing any earlier response.
            host.loginResp = resp;
            if (resp != null && resp.isResult()) {
                // Assumes a successful response carries at least one item and takes the first;
                // this line is outside the try below.
                host.loginBean = (RespLogin.LoginBean) host.loginResp.getDataList().get(0);
                RespLogin.LoginBean bean = host.loginBean;
                if (bean != null) {
                    try {
                        // Exceptions from the validity check are swallowed and leave the flag
                        // unchanged.
                        if (TimeAndVipUtil.isVipValid(bean)) {
                            // vip
                            AppSettings.instance.setVipFlag("0");
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
            LiuyaoFragment thiz = owner;
            // Posted whether or not the response succeeded, so the layout reflects the flag after
            // 300 ms.
            TextFormatter.postDelayed(thiz, new HotNewsVisibilityTask(this, 0), 300L);
        }
    }
}
