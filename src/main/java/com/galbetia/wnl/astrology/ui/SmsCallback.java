/*
 * Handles the server reply for the AcSms screen. It hides loading and posts a PointsHolder event
 * when the reply flags added points. On success it also posts LoginHolder and closes the screen.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.BaseRespBean;
import callback.ResultCallback;
import error.ErrorInfo;
import event.LoginHolder;
import event.PointsHolder;
import app.work.migration.ToastUtil;

public final class SmsCallback implements ResultCallback {
    public final AcSms activity;

    public SmsCallback(AcSms acSms) {
        this.activity = acSms;
    }

    @Override
    public final void onSuccess(Object obj) {
        AcSms acSms = this.activity;
        if (acSms == null) {
            return;
        }
        if (!acSms.isFinishing()) {
            acSms.hideLoading();
            BaseRespBean baseRespBean = (BaseRespBean) obj;
            // The points event does not depend on the result flag, so it fires whenever the flag
            // is set, whatever the result.
            if (baseRespBean.isPonit_add()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
            }
            if (baseRespBean.isResult()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginHolder(null));
                acSms.finish();
            }
            // The server message is shown in both the success and the failure case.
            ToastUtil.show(baseRespBean.getMsg());
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.activity.hideLoading();
    }
}
