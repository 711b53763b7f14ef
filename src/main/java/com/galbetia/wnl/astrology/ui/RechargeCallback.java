/*
 * Handles the profile response for AcRecharge. On error it only hides the loading indicator. On
 * success, while the activity is still alive, it stores the RespLogin and toasts a parse error
 * when that is null. When the result flag is set and the list is non-empty, it shows the first
 * entry's nickname, avatar and points and also saves the points to AppSettings.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;
import settings.AppSettings;
import app.work.migration.ToastUtil;

public final class RechargeCallback implements ResultCallback {
    public final AcRecharge activity;

    public RechargeCallback(AcRecharge activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo error) {
        activity.hideLoading();
    }

    @Override
    public final void onSuccess(Object t) {
        AcRecharge activity = this.activity;
        // A missing, finishing or destroyed activity is skipped, so no views are touched after it closes.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.hideLoading();
            activity.loginResp = (RespLogin) t;
            if (activity.loginResp == null) {
                ToastUtil.show("数据解析错误");
            } else if (activity.loginResp.isResult()
                && activity.loginResp.getDataList() != null
                && activity.loginResp.getDataList().size() > 0) {
                // Only the first entry of the list is used.
                activity.loginBean = activity.loginResp.getDataList().get(0);
                activity.usernameView.setText(activity.loginBean.getNickName());
                String str = activity.loginBean.getHeadPath();
                // An empty head path leaves the current avatar image as it was.
                if (!TextUtils.isEmpty(str)) {
                    AppUtils.loadImage(str, activity.headImage);
                }

                int point = activity.loginBean.getPoints();
                // Points are saved in the settings as well as shown, so other screens can read the
                // same value.
                AppSettings.instance.setPoint(point);
                activity.pointView.setText(point + "");

            }
        }
    }
}
