/*
 * Receives the ad list reply for the weather screen and builds its banner. The reply must carry a
 * success flag and at least one entry; then the video layout is made visible and the list goes to
 * the fragment's banner setup. A missing or finishing activity stops all work, and errors produce
 * no change.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

// 加载 bannerList
public final class AdBannerCallback implements ResultCallback {
    public final WeatherFragment2 fragment;

    public AdBannerCallback(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object ret) {
        WeatherFragment2 fragment = this.fragment;
        // The reply can arrive after the screen has closed, so views are touched only while the
        // activity is alive.
        if (fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }
        RespAd info = (RespAd) ret;
        if (info != null) {
            try {
                if (info.isResult()) {
                    ArrayList<RespAd.AdMsg> bandList = info.getDataList();
                    if (bandList != null && bandList.size() > 0) {
                        //添加banner
                        fragment.videoLayout.setVisibility(View.VISIBLE);
                        WeatherFragment2.initBanner(fragment, bandList);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the reply or building the banner is printed and not
                // rethrown; the layout may already be visible by then.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo e) {

    }
}
