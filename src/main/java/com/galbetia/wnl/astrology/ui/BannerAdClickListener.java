/*
 * Opens the ad behind a tapped banner item through AdNavigator, serving two banner types with one
 * class. The interface method that is called decides how holder and data are cast. onItemClick
 * expects a HomeCalendarFragment with an ad list, and onPageClick expects an AdLoadCallback5 with
 * a BannerViewPager. Any other pairing throws ClassCastException.
 */
package com.galbetia.wnl.astrology.ui;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import com.zhpan.bannerview.PageClickListener;
import listener.ItemClickListener;

import java.util.ArrayList;

// Handles banner page click events
public final class BannerAdClickListener implements ItemClickListener, PageClickListener {
    // context can be HomeCalendarFragment or AdLoadCallback5
    public final Object holder;
    // data can be ArrayList<RespAd.AdMsg> or BannerViewPager
    public final Object data;

    public BannerAdClickListener(Object holder, Object data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onItemClick(int position) {
        HomeCalendarFragment ref = (HomeCalendarFragment) holder;
        ArrayList<RespAd.AdMsg> ads = (ArrayList<RespAd.AdMsg>) data;
        AdNavigator.openAdAction(ref.activity, ads.get(position));
    }

    @Override
    public void onPageClick(int index) {
        AdLoadCallback5 ref = (AdLoadCallback5) holder;
        BannerViewPager banner = (BannerViewPager) data;
        // Moves the banner, with animation, to the tapped page when that page is not already
        // current, so the page in view matches the ad that opens.
        if (index != banner.getCurrentItem()) {
            banner.setCurrentItem(index, true);
        }
        AdNavigator.openAdAction(ref.fragment.activity, (RespAd.AdMsg) banner.getData().get(index));
    }
}
