/*
 * Handles a login response for WnlHomeFragment. When the result is good and its first LoginBean
 * passes TimeAndVipUtil.isVipValid, AppSettings is set to "0". Success and error each schedule a
 * ToggleVisibilityTask 300 ms later, with mode 0 and mode 1 respectively.
 */
package com.galbetia.wnl.astrology.ui;

import error.ErrorInfo;
import settings.AppSettings;
import app.ui2.TextFormatter;
import callback.ResultCallback;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.model.resp.RespLogin;

public final class LoginCallback8 implements ResultCallback {
    public final WnlHomeFragment activity;
    public LoginCallback8(WnlHomeFragment activity) {
        this.activity=activity;
    }

    @Override
    public final void onSuccess(Object response) {
        // A gone or finishing host skips everything, including the delayed task.
        if (activity.activity == null || activity.activity.isFinishing()) return;
        activity.loginResp= (RespLogin) response;
        if(activity.loginResp!=null&&activity.loginResp.isResult()){
            activity.loginBean=(RespLogin.LoginBean) activity.loginResp.getDataList().get(0);
            if(activity.loginBean!=null){
                try {
                    if (TimeAndVipUtil.isVipValid(activity.loginBean)) {
                        AppSettings.instance.setValue("0");
                    }
                }catch (Exception e){
                    // a failed check leaves the setting unchanged
                }
            }
        }
        // Runs whether or not the response was usable, as long as the host is alive.
        TextFormatter.runDelayed(activity,new ToggleVisibilityTask(this,0),300L);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        TextFormatter.runDelayed(activity,new ToggleVisibilityTask(this,1),300L);
    }
}
