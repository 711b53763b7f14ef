/*
 * Handles a tap on a banner page: the tapped page becomes current, animated, when it is not
 * already shown. The AdMsg at that index is then opened through AdNavigator with the fragment's
 * activity.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import com.zhpan.bannerview.PageClickListener;

public final class BannerPageListener implements PageClickListener {
    public final WeatherFragment2 fragment;

    public BannerPageListener(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageClick(int index) {
        WeatherFragment2 fragment = this.fragment;
        BannerViewPager pager = fragment.bannerPager;
        int currentItem = pager.getCurrentItem();
        if (index != currentItem) {
            pager.setCurrentItem(index, true);
        }
        Activity activity = fragment.activity;
        // The banner's data list must hold RespAd.AdMsg objects; any other type throws
        // ClassCastException here.
        Object data = fragment.bannerPager.getData().get(index);
        RespAd.AdMsg adMsg = (RespAd.AdMsg) data;
        AdNavigator.openAdAction(activity, adMsg);
    }
}
