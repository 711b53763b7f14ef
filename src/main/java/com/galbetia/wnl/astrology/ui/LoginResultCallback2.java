/*
 * Receives the login/profile request result for an AcHabitDetail screen. On success, if the
 * activity is still open, it hides the loading view, stores the response, takes the first data
 * item as the user, and shows the nickname and a VIP or non-VIP icon. On error it only hides the
 * loading view.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;

import error.ErrorInfo;
import callback.ResultCallback;

public final class LoginResultCallback2 implements ResultCallback {
    public final AcHabitDetail activity;

    public LoginResultCallback2(AcHabitDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        AcHabitDetail a = activity;
        // The activity's views are not touched once it is finishing.
        if (a == null || a.isFinishing()) return;
        a.hideLoading();
        RespLogin loginResp = (RespLogin) response;
        a.loginResponse = loginResp;
        if (loginResp != null && loginResp.isResult()) {
            // When the result flag is set, the data list is expected to have at least one entry,
            // since get(0) is read without a size check.
            a.loginBean = a.loginResponse.getDataList().get(0);
            RespLogin.LoginBean bean = a.loginBean;
            if (bean != null) {
                a.nickNameView.setText(bean.getNickName());
                // The VIP icon reflects isVipValid for this user and does not persist anything.
                if (TimeAndVipUtil.isVipValid(a.loginBean)) {
                    a.vipIcon.setBackgroundResource(R.drawable.vp_vip_yes);
                } else {
                    a.vipIcon.setBackgroundResource(R.drawable.vp_vip_no);
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        activity.hideLoading();
    }
}
