/*
 * Handles the ad response for HomeCalendarFragment's banner. When the fragment's activity is still
 * alive and the response holds at least one ad, it shows the BannerViewPager, binds it to the
 * fragment lifecycle, installs an IndicatorAdapter and a BannerAdClickListener, and builds the
 * pages with create(adList). On error it only calls endRequest() on the fragment.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import banner.IndicatorAdapter;
import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdLoadCallback5 implements ResultCallback {
    public final HomeCalendarFragment fragment;
    public final BannerViewPager bannerView;

    public AdLoadCallback5(HomeCalendarFragment fragment, BannerViewPager bannerViewPager) {
        super();
        this.fragment = fragment;
        this.bannerView = bannerViewPager;
    }

    @Override
    public final void onSuccess(Object data) {
        final BannerViewPager bannerView = this.bannerView;
        HomeCalendarFragment fragment = this.fragment;
        // View work is skipped once the host activity is null or finishing, so a response that
        // arrives after the activity closes leaves the banner untouched.
        if (fragment.activity != null && !fragment.activity.isFinishing()) {
            RespAd respAd = (RespAd) data;
            if (respAd != null) {
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> adList = respAd.getDataList();
                        // A null or empty ad list leaves the banner's visibility as it was.
                        if (adList != null && adList.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            Lifecycle lifecycle = fragment.getLifecycle();
                            lifecycle.addObserver(bannerView);
                            bannerView.setLifecycleRegistry(lifecycle);
                            bannerView.setAdapter(new IndicatorAdapter());
                            bannerView.setOnPageClickListener(new BannerAdClickListener(this, bannerView));
                            // Sets the auto-scroll interval to 5000 milliseconds.
                            bannerView.setInterval(5000);
                            // Page margin and reveal width, both read from dimen10, are applied
                            // only when there are two or more ads, so a single ad gets neither.
                            if (adList.size() > 1) {
                                bannerView.setPageMargin(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                                bannerView.setRevealWidth(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                            }

                            // Called after every setter above so the pages are built with that
                            // configuration.
                            bannerView.create(adList);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions raised while configuring or building the banner are printed and
                    // swallowed, and the callback returns normally.
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.fragment.endRequest();
    }

}
