package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespLogin;

import callback.ResultCallback;
import error.ErrorInfo;

/**
 * Answer of the user-info request of the compass page ({@link AcLuoPan}): keeps the response and
 * its first user on the page and closes the loading dialog, also on failure.
 */
public final class LuoPanLoginCallback implements ResultCallback {
    public final AcLuoPan owner;

    public LuoPanLoginCallback(AcLuoPan owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        if (owner.isFinishing()) {
            return;
        }
        owner.hideLoading();
        RespLogin resp = (RespLogin) object;
        owner.respLogin = resp;
        if (resp != null && resp.isResult() && resp.getDataList() != null && !resp.getDataList().isEmpty()) {
            owner.loginBean = resp.getDataList().get(0);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
        }
    }
}
