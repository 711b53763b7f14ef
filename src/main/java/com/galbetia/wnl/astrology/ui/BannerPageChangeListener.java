/*
 * Handles a tap on a banner page: if the tapped page isn't the current one, the pager scrolls to
 * it with animation, and then the ad at that position is opened with the owning fragment's
 * activity.
 */
package com.galbetia.wnl.astrology.ui;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import com.zhpan.bannerview.PageClickListener;

public final class BannerPageChangeListener implements PageClickListener {
    public final BannerAdCallback owner;

    public BannerPageChangeListener(BannerAdCallback target) {
        this.owner = target;
    }

    @Override
    public final void onPageClick(int position) {
        BannerAdCallback target = this.owner;
        BannerViewPager bannerView = target.bannerViewPager;
        if (position != bannerView.getCurrentItem()) {
            bannerView.setCurrentItem(position, true);
        }

        // The position indexes the pager's data, whose items must be AdMsg for the cast to hold.
        AdNavigator.openAdAction(target.owner.activity, (RespAd.AdMsg) target.bannerViewPager.getData().get(position));
    }
}
