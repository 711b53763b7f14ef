/*
 * Shows the first item of a news list response in the owning fragment's title and content views,
 * and ignores errors.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespNewsList2;
import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class NewsListCallback2 implements ResultCallback {
    public final EverydayKnowFragment owner;

    public NewsListCallback2(EverydayKnowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(final Object result) {
        // Results that arrive after the screen is gone or closing are dropped, so no view of a
        // finishing activity is touched.
        Activity activity = owner.activity;
        if (activity != null && !activity.isFinishing()) {
            final RespNewsList2 pl = (RespNewsList2) result;
            if (pl != null) {
                ArrayList<RespNewsList2.NewsItem> dataList = pl.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    // Only the first item is used; a null or empty list leaves both views as they
                    // were.
                    RespNewsList2.NewsItem data = dataList.get(0);
                    // An empty title hides the title view; otherwise the title is shown wrapped in
                    // 【 and 】.
                    if (!TextUtils.isEmpty(data.getTitle())) {
                        owner.tvTitle.setVisibility(View.VISIBLE);
                        owner.tvTitle.setText("【" + data.getTitle() + "】");
                    } else {
                        owner.tvTitle.setVisibility(View.GONE);
                    }
                    owner.tvContent.setText(AppUtils.formatText(data.getIntroduction()));
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {}
}
