package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

/**
 * Answer of the share-tip slot ("wn_sharemsg") of the invite page: the first entry's remark
 * replaces the built-in tip under the share buttons. Without one the built-in tip stays.
 */
public final class AdRemarkCallback implements ResultCallback {
    public final ShareFragment fragment;

    public AdRemarkCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        Activity activity = fragment.activity;
        if (activity == null || activity.isFinishing() || fragment.remarkView == null) {
            return;
        }
        RespAd resp = (RespAd) result;
        if (resp == null || !resp.isResult() || resp.getDataList() == null || resp.getDataList().isEmpty()) {
            return;
        }
        String remark = resp.getDataList().get(0).getRemark();
        if (!TextUtils.isEmpty(remark)) {
            fragment.remarkView.setText(AppUtils.fromHtml(remark));
        }
    }

    /** The built-in tip stays. */
    @Override
    public void onError(ErrorInfo errorInfo) {
    }
}
