/*
 * Passes a successful ad response to MyFragment.setLeftAdList. A missing response, an unsuccessful
 * flag, an empty list, an exception or an error callback all leave the fragment's current list
 * untouched; none of them clears it.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * 广告数据请求回调
 */
public final class AdPreloadCallback implements ResultCallback {
    public final MyFragment host;

    public AdPreloadCallback(MyFragment host) {
        this.host = host;
    }


    /**
     * 成功的时候
     *
     * @param result Object
     */
    @Override
    public void onSuccess( Object result) {
        MyFragment myFragment = this.host;
        // Nothing is delivered once the fragment's activity is gone or finishing.
        if (myFragment.activity == null || myFragment.activity.isFinishing()) return;
        RespAd respAd = (RespAd) result;
        if (respAd == null) return;
        try {
            if (respAd.isResult()) {
                ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                // A null or empty list returns early, so setLeftAdList only receives a list with
                // at least one item.
                if (dataList == null || dataList.size() <= 0) return;
                myFragment.setLeftAdList(dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误的时候
     *
     * @param errorInfo ErrorInfo
     */
    @Override
    public void onError(ErrorInfo errorInfo) {

    }
}
