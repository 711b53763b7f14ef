/*
 * Handles the user-info response for the "my" page. It stops the pull-to-refresh spinner, stores
 * the response on the fragment and, when at least one record is present, passes the first record
 * to bindUserInfo.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespLogin;

import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

public final class LoginCallback3 implements ResultCallback {
    public final MyFragment owner;

    public LoginCallback3(MyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        MyFragment fragment = this.owner;
        // A detached fragment (null activity) or a finishing activity skips all work, so the
        // spinner keeps spinning in that case.
        if (!(fragment.getActivity() == null || fragment.getActivity().isFinishing())) {
            fragment.refreshLayout.setRefreshing(false);
            fragment.loginResp = (RespLogin) result;
            if (fragment.loginResp != null) {
                if (fragment.loginResp.isResult() && fragment.loginResp.getDataList() != null && fragment.loginResp.getDataList().size() > 0) {
                    fragment.loginBean = fragment.loginResp.getDataList().get(0);
                    fragment.bindUserInfo(fragment.loginBean);
                }
            } else {
                // The toast appears only for a null response. A false result or an empty list
                // changes nothing beyond stopping the spinner.
                ToastUtil.showText("数据解析错误");
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // The error path stops the spinner without checking the activity.
        this.owner.refreshLayout.setRefreshing(false);
    }
}
