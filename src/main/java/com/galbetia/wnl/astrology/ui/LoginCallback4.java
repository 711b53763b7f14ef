/*
 * Handles the result of a login request for AcMyDetail2. On success it hides loading, stores the
 * response and shows the first data entry. On error it only hides loading.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespLogin;

import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

public final class LoginCallback4 implements ResultCallback {
    public final AcMyDetail2 activity;

    public LoginCallback4(AcMyDetail2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object respObj) {

        // Nothing is touched once the activity is finishing; onError has no such check.
        if (activity != null && !activity.isFinishing()) {

            activity.hideLoading();

            RespLogin loginResp = (RespLogin)respObj;
            activity.loginResp = loginResp;


            if (loginResp != null) {
                // The first entry is shown only when the result flag is set and the list is
                // non-empty.
                if (loginResp.isResult() && loginResp.getDataList() != null && loginResp.getDataList().size() > 0) {
                    activity.showLoginInfo(loginResp.getDataList().get(0));
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public final void onError(ErrorInfo info) {
        activity.hideLoading();
    }
}
