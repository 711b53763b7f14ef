/*
 * Handles the user-info response for AcMyDetail, storing it on the activity and showing the first
 * user entry when the response's result flag is set.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.model.resp.RespLogin;

public final class LoginCallback2 implements ResultCallback {
    public final AcMyDetail activity;

    public LoginCallback2(AcMyDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // A finishing activity returns here, so on this path its loading view is not hidden.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        RespLogin resp = (RespLogin) data;
        activity.loginResp = resp;
        if (resp != null) {
            if (resp.isResult()) {
                activity.showLoginInfo(activity.loginResp.getDataList().get(0));
            }
        } else {
            // A null response is treated as a parse failure and reported with a toast.
            ToastUtil.show("数据解析错误");
        }
    }

    @Override
    public final void onError(ErrorInfo e) {
        activity.hideLoading();
    }
}
