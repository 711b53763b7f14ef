/*
 * Fills the account-deletion screen's nickname and avatar from a login response and ends its
 * loading state. Both the success path and the error path hide loading, and only the success path
 * stores the response on the activity as loginInfo.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;

import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

public final class DeleteUserCallback implements ResultCallback {
    public final AcDeleteUser owner;

    public DeleteUserCallback(AcDeleteUser activity) {
        this.owner = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        AcDeleteUser activity = this.owner;
        // A null or finishing activity skips everything, including hiding the loading view.
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
            activity.loginInfo = (RespLogin) result;
            if (activity.loginInfo != null) {
                if (activity.loginInfo.isResult()) {
                    // Takes the first record. A null or empty data list throws here, outside the
                    // try block below.
                    RespLogin.LoginBean bean = activity.loginInfo.getDataList().get(0);
                    if (bean != null) {
                        try {
                            String headPath = bean.getHeadPath();
                            String nickName = bean.getNickName();
                            // An empty nickname or head path leaves that view showing its earlier
                            // content; default_head_head is used as the avatar load's fallback
                            // drawable.
                            if (!TextUtils.isEmpty(nickName)) {
                                activity.nickNameText.setText(nickName);
                            }
                            if (!TextUtils.isEmpty(headPath)) {
                                AppUtils.loadImage(headPath, activity.headImage, R.drawable.default_head_head);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                // The parse-error toast appears only when the response object itself is null. A
                // response whose result is false shows nothing.
                ToastUtil.showText("数据解析错误");
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Unlike onSuccess, this path hides loading without checking whether the activity is
        // finishing.
        this.owner.hideLoading();
    }
}
