/*
 * Fills the header of the recharge-record screen from a user-info response: nickname, head image
 * and points. Errors only hide the loading view.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;

public final class RechargeRecordCallback implements ResultCallback {
    public final AcRechargeRecord activity;

    public RechargeRecordCallback(AcRechargeRecord activity) {
        this.activity = activity;
    }

    /**
     * A finishing or destroyed activity returns early. The response is stored on the activity
     * even when it is null.
     */
    @Override
    public final void onSuccess(Object data) {
        AcRechargeRecord record = activity;
        if (record == null || record.isFinishing() || record.isDestroyed()) {
            return;
        }
        record.hideLoading();
        RespLogin resp = (RespLogin) data;
        record.loginResp = resp;
        if (resp != null) {
            // The header updates only when the result flag is set and the list has at least one
            // entry; otherwise the views keep their previous contents.
            if (resp.isResult() && record.loginResp.getDataList() != null && record.loginResp.getDataList().size() > 0) {
                record.loginBean = record.loginResp.getDataList().get(0);

                record.usernameView.setText(record.loginBean.getNickName());

                String picturePath = record.loginBean.getHeadPath();
                // An empty head path skips loading and leaves the current image in place.
                if (!TextUtils.isEmpty(picturePath)) {
                    AppUtils.loadImage(picturePath, record.headImage);
                }

                // Example: 120 points shows "我的积分：120积分".
                record.pointView.setText("我的积分：" + record.loginBean.getPoints() + "积分");
            }
        } else {
            ToastUtil.show("数据解析错误");
        }
    }

    @Override
    public final void onError(ErrorInfo e) {
        // Unlike onSuccess, this path does not check whether the activity is finishing.
        activity.hideLoading();
    }
}
