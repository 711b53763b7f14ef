/*
 * Receives the result of an ad request made for VipFragment and shows the first ad's remark as the
 * member introduction text. Both success and error end the fragment's request state first.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import callback.ResultCallback;
import error.ErrorInfo;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class AdLoadCallback3 implements ResultCallback {
    public final VipFragment fragment;

    public AdLoadCallback3(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        VipFragment view = fragment;
        // The request is ended before the activity check, so the fragment leaves its request state
        // even when the screen is closing.
        view.endRequest();
        Activity activity = view.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) data;

        ArrayList<RespAd.AdMsg> dataList = resp.getDataList();
        // A null or empty list leaves vipIntro and the alert text as they were.
        if (dataList != null && dataList.size() > 0) {
            view.vipIntro = dataList.get(0).getRemark();
            view.vipAlertText.setText(view.vipIntro);
        }
    }

    @Override
    public final void onError(ErrorInfo e) {
        fragment.endRequest();
    }
}
