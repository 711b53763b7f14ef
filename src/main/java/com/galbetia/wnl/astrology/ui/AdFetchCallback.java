/*
 * Turns the result of an ad request into the hot-news list of HomeCalendarFragment. Once the
 * activity check passes, every path ends in exactly one showHotNews call. A missing response, an
 * unsuccessful flag, a null or empty list, or an exception all become an empty list, so the
 * fragment is never handed null.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * 广告数据请求回调
 */
public final class AdFetchCallback implements ResultCallback {
    public final HomeCalendarFragment host;

    public AdFetchCallback(HomeCalendarFragment host) {
        this.host = host;
    }


    /**
     * 成功的时候
     *
     * @param result Object
     */
    @Override
    public void onSuccess( Object result) {
        HomeCalendarFragment homeCalendarFragment = this.host;
        // Returns without touching the fragment when its activity is gone or finishing, so
        // showHotNews is not called after the screen has closed.
        if (homeCalendarFragment.activity == null || homeCalendarFragment.activity.isFinishing()) return;
        // The cast sits outside the try block, so a result of another type throws
        // ClassCastException from here rather than falling back to an empty list.
        RespAd respAd = (RespAd) result;
        if (respAd == null) {
            homeCalendarFragment.showHotNews(new ArrayList<RespAd.AdMsg>());
            return;
        }
        try {
            if (respAd.isResult()) {
                ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    homeCalendarFragment.showHotNews(dataList);
                    return;
                }

                homeCalendarFragment.showHotNews(new ArrayList<RespAd.AdMsg>());
               return;
            }

            homeCalendarFragment.showHotNews(new ArrayList<RespAd.AdMsg>());
        } catch (Exception e) {
            e.printStackTrace();
            homeCalendarFragment.showHotNews(new ArrayList<RespAd.AdMsg>());
        }
    }

    /**
     * 错误的时候
     *
     * @param errorInfo ErrorInfo
     */
    @Override
    public void onError( ErrorInfo errorInfo) {
        // The error path ends the same way as an empty response: the fragment receives an empty
        // list.
        ArrayList emptyList = new ArrayList<>();
        this.host.showHotNews(emptyList);
    }
}
