/*
 * Reads an ad response for AcLogin and sets the activity's loginType to "sms" when the first ad
 * message's remark contains "sms". A finishing activity, a null, unsuccessful or empty response,
 * and request errors all leave loginType unchanged.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

public final class LoginAdCallback implements ResultCallback {
    public final AcLogin loginActivity;

    public LoginAdCallback(AcLogin loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        if (loginActivity == null || loginActivity.isFinishing()) return;

        RespAd adBean = (RespAd) result;
        if (adBean == null) return;

        try {
            if (!adBean.isResult()) return;

            ArrayList<RespAd.AdMsg> adList = adBean.getDataList();
            if (adList == null || adList.size() <= 0) return;

            // Only the first message is consulted. For example, a remark "login_sms" sets
            // loginType to "sms", while "" or "phone" leaves it as it was.
            String remark = adList.get(0).getRemark();
            if (!TextUtils.isEmpty(remark) && remark.contains("sms")) {
                loginActivity.loginType = "sms";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // intentionally empty
    }
}
