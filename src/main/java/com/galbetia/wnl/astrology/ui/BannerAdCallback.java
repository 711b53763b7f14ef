/*
 * Fills the home calendar's banner from an ad response. On success with at least one ad, the
 * banner is made visible, tied to the fragment's lifecycle, configured and then built from the
 * list. A network error is reported to the owning fragment through onAdLoadFailed, while a failed
 * result, an empty list or a thrown exception leaves the banner untouched.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

import banner.IndicatorAdapter;
import callback.ResultCallback;
import error.ErrorInfo;

public final class BannerAdCallback implements ResultCallback   {
    public final HomeCalendarFragment2 owner;
    public final BannerViewPager bannerViewPager;

    public BannerAdCallback(HomeCalendarFragment2 homeCalendarFragment2, BannerViewPager bannerViewPager) {
        this.owner = homeCalendarFragment2;
        this.bannerViewPager = bannerViewPager;
    }

    @Override
    public final void onSuccess(Object response) {
        BannerViewPager bannerView = this.bannerViewPager;
        HomeCalendarFragment2 calendarFragment2 = this.owner;
        Activity activity = calendarFragment2.activity;
        if (activity != null && !activity.isFinishing()) {
            RespAd respModel = (RespAd) response;
            if (respModel != null) {
                try {
                    if (respModel.isResult()) {
                        ArrayList<RespAd.AdMsg> list = respModel.getDataList();
                        if (list != null && list.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            Lifecycle lifecycle = calendarFragment2.getLifecycle();
                            // Registering the banner as a lifecycle observer and handing it the
                            // same lifecycle lets it follow the fragment's start and stop.
                            lifecycle.addObserver(bannerView);
                            bannerView.setLifecycleRegistry(lifecycle);
                            bannerView.setAdapter(new IndicatorAdapter());
                            // Page clicks go through a listener that keeps a reference to this
                            // callback.
                            bannerView.setOnPageClickListener(new BannerPageChangeListener(this));
                            // Pages advance automatically every 5000 ms, that is, every five
                            // seconds.
                            bannerView.setInterval(5000);
                            // Margin and reveal width are set only for two or more ads; a single
                            // page keeps the library's own spacing.
                            if (list.size() > 1) {
                                bannerView.setPageMargin(calendarFragment2.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                                bannerView.setRevealWidth(calendarFragment2.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                            }
                            // create runs last so that the adapter, click listener, interval and
                            // spacing are all in place before the pages are built.
                            bannerView.create(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.owner.onAdLoadFailed();
    }
}
