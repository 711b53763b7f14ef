/*
 * Fills the EveryDayFragment header from a news-list response. The first item's title goes into
 * titleView and its icon is loaded by Glide into bgImage. The fragment's newsItem keeps that first
 * item for later use.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespNewsList2;
import error.ErrorInfo;

import java.util.ArrayList;

public final class NewsListCallback implements ResultCallback {
    public final EveryDayFragment activity;

    public NewsListCallback(EveryDayFragment everyDayFragment) {
        this.activity = everyDayFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        EveryDayFragment everyDayFragment = this.activity;
        // Stops when the fragment's host activity is gone or finishing, because the Glide call and
        // the screen-width lookups below use that activity.
        if (everyDayFragment.activity == null || everyDayFragment.activity.isFinishing()) {
            return;
        }
        RespNewsList2 respNewsList2 = (RespNewsList2) result;
        if (respNewsList2 != null) {
            ArrayList<RespNewsList2.NewsItem> dataList = respNewsList2.getDataList();
            // A null or empty list leaves the header as it was.
            if (dataList == null || dataList.size() <= 0) {
                return;
            }
            everyDayFragment.newsItem = dataList.get(0);
            everyDayFragment.titleView.setText("" + everyDayFragment.newsItem.getTitle());
            // The target height is the screen width times 192 divided by 108 in integer
            // arithmetic, so a 1080 px wide screen gives 1920 px.
            com.bumptech.glide.Glide.with(everyDayFragment.activity).load(everyDayFragment.newsItem.getIcon()).override(AppUtils.getScreenWidth(everyDayFragment.activity), (AppUtils.getScreenWidth(everyDayFragment.activity) * 192) / 108).into(everyDayFragment.bgImage);
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
