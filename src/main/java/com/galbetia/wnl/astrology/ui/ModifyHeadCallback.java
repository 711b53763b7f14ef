package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespModifyHead;

import java.util.ArrayList;

import app.AppConfigModule;
import error.ErrorInfo;
import event.LoginHolder;
import event.PointsHolder;
import request.ResultCallback;
import app.work.migration.ToastUtil;

public final class ModifyHeadCallback implements ResultCallback {

    public final AcLogin activity;

    public ModifyHeadCallback(AcLogin loginActivity2) {
        activity = loginActivity2;
    }


    @Override
    public final void onSuccess(Object o) {
        RespModifyHead respModifyHead = (RespModifyHead) o;
        ArrayList<RespModifyHead.HeadBean> dataList = null;

        // The response is stored on the activity before any check.
        activity.modifyHeadResp = respModifyHead;

        dataList = respModifyHead.getDataList();

        if (activity.modifyHeadResp != null) {

            // A LoginHolder event is posted on every path, including onError.
            td.d_2.b().f(new LoginHolder(activity.loginBean));

            // The message toast and the PointsHolder event happen only when isPonit_add() is true.
            if (activity.modifyHeadResp.isPonit_add()) {

                ToastUtil.show(activity.modifyHeadResp.getMsg());

                td.d_2.b().f(new PointsHolder(null));
            }
            // The config event is posted only for a non-null, non-empty head list.
            if (dataList != null && dataList.size() > 0) {

                td.d_2 eventBus = td.d_2.b();
                dataList.get(0).getHeadPath();
                eventBus.f(new AppConfigModule());
            }
            return;
        }
        td.d_2.b().f(new LoginHolder(activity.loginBean));
    }


    @Override
    public final void onError(ErrorInfo errorInfo) {
        ToastUtil.show(errorInfo.toString());
        td.d_2.b().f(new LoginHolder(activity.loginBean));
    }
}
