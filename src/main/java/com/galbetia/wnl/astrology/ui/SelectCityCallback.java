/*
 * Handles the reply to a city-lookup request for `AcSelectCity`. On success it stores the
 * `RespArea` on the activity and opens the city picker when the result flag is set and the list is
 * non-empty; otherwise it toasts "未查找到对应城市" (no matching city found). On error it hides loading
 * and toasts the error text.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespArea;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

public final class SelectCityCallback implements ResultCallback {
    public final AcSelectCity activity;

    public SelectCityCallback(AcSelectCity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Loading is hidden before the finishing check, so the indicator goes away even when the
        // reply arrives after the activity has started closing.
        activity.hideLoading();
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        // Any exception while reading the reply, such as a failed cast of the result, is printed
        // and the reply is dropped.
        try {
            RespArea taskListMsg = (RespArea) result;
            activity.selectedArea = taskListMsg;
            ArrayList<RespArea.ZyArea> list;
            if (taskListMsg.isResult()) {
                if ((list = activity.selectedArea.getDataList()) != null && list.size() > 0) {
                    AcSelectCity.showCityPicker(activity, activity.selectedArea.getDataList());
                } else {
                    // 未查找到对应城市
                    ToastUtil.show("未查找到对应城市");
                }
            } else {
                // 未查找到对应城市
                ToastUtil.show("未查找到对应城市");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ErrorInfo e) {
        activity.hideLoading();
        ToastUtil.show("" + e.toString());
    }
}
