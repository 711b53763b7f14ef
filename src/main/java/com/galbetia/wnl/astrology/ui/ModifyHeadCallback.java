/*
 * Receives the result of a head-change request made from AcLogin and reports it on the default
 * EventBus. Success and error both post a LoginHolder carrying the activity's loginBean, so login
 * listeners hear about every outcome.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespModifyHead;

import java.util.ArrayList;

import app.AppConfigModule;
import error.ErrorInfo;
import event.LoginHolder;
import event.PointsHolder;
import callback.ResultCallback;
import app.work.migration.ToastUtil;

public final class ModifyHeadCallback implements ResultCallback {

    public final AcLogin activity;

    public ModifyHeadCallback(AcLogin activity) {
        this.activity = activity;
    }


    @Override
    public final void onSuccess(Object o) {
        RespModifyHead respModifyHead = (RespModifyHead) o;
        ArrayList<RespModifyHead.HeadBean> dataList = null;

        // Stored on the activity before any event is posted, so subscribers can read the response.
        activity.modifyHeadResp = respModifyHead;

        dataList = respModifyHead.getDataList();

        if (activity.modifyHeadResp != null) {

            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginHolder(activity.loginBean));

            // When the response reports added points, its message is toasted and a PointsHolder
            // with null content is posted so point displays refresh.
            if (activity.modifyHeadResp.isPonit_add()) {

                ToastUtil.show(activity.modifyHeadResp.getMsg());

                org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
            }
            // Only a non-empty data list posts the AppConfigModule event.
            if (dataList != null && dataList.size() > 0) {

                org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                dataList.get(0).getHeadPath();
                eventBus.post(new AppConfigModule());
            }
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginHolder(activity.loginBean));
    }


    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Errors are toasted with the error's string form before the login event goes out.
        ToastUtil.show(errorInfo.toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginHolder(activity.loginBean));
    }
}
