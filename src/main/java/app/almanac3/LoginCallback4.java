/*
 * Handles the login response for ResultCateFragment. On success, and only while the host activity
 * is alive and not finishing, it stores the response and its first data entry, and sets the VIP
 * state to "0" when TimeAndVipUtil reports that entry's VIP as valid. On either outcome it posts a
 * ResultVisibilityTask 300 ms later to set vipLayout's visibility.
 */
package app.almanac3;

import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;
import callback.ResultCallback;
import error.ErrorInfo;
import settings.AppSettings;
import app.ui2.TextFormatter;

public final class LoginCallback4 implements ResultCallback {
    public final ResultCateFragment hostResultFragment;

    public LoginCallback4(final ResultCateFragment self) {
        hostResultFragment = self;
    }

    @Override
    public final void onSuccess(Object resp) {
        final ResultCateFragment host = hostResultFragment;
        if (host.activity != null && !host.activity.isFinishing()) {
            host.loginResp = (RespLogin) resp;
            if (host.loginResp != null) {
                if (host.loginResp.isResult()) {
                    // Expects a non-empty data list whenever isResult is true; only the first
                    // entry is used.
                    host.loginBean = host.loginResp.getDataList().get(0);
                    if (host.loginBean != null) {
                        try {
                            if (TimeAndVipUtil.isVipValid(host.loginBean)) {
                                AppSettings.instance.setVipState("0");
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            TextFormatter.postDelayed(host, new ResultVisibilityTask(this, 0), 300L);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Unlike onSuccess, this path posts the task without checking that the host activity is
        // still alive.
        TextFormatter.postDelayed(hostResultFragment, new ResultVisibilityTask(this, 1), 300L);
    }
}
