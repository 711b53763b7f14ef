/*
 * Callback for the sign status request in AcSign. On success with a live activity, it hides
 * loading and stores the response and its first row. It then switches the top layout and sign
 * button between two looks. On error it only hides loading.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import error.ErrorInfo;

public final class SignCallback implements ResultCallback {
    public final AcSign activity;

    public SignCallback(AcSign activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        AcSign activity = this.activity;
        // Returns before hideLoading, so a null or finishing activity is not touched.
        if (activity == null || activity.isFinishing()) return;
        activity.hideLoading();
        activity.loginResp = (RespLogin) result;
        if (activity.loginResp != null && activity.loginResp.isResult()) {
            // Only the first row of the data list is read.
            activity.loginBean = activity.loginResp.getDataList().get(0);
            if (activity.loginBean != null) {
                // issign above zero shows the top layout and the text 今日宜忌; zero or below hides
                // the layout and shows 点击签到. Text colour and background are set in both branches,
                // so either state overrides the other on a recycled view.
                if (activity.loginBean.getIssign() > 0) {
                    activity.topLayout.setVisibility(View.VISIBLE);
                    activity.signButton.setText("今日宜忌");
                    activity.signButton.setTextColor(Color.WHITE);
                    activity.signButton.setBackgroundResource(R.drawable.btn_ok_shape);
                } else {
                    activity.topLayout.setVisibility(View.GONE);
                    activity.signButton.setText("点击签到");
                    activity.signButton.setTextColor(Color.WHITE);
                    activity.signButton.setBackgroundResource(R.drawable.btn_ok_shape);
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.activity.hideLoading();
    }
}
