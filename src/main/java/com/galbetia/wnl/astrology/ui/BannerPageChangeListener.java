package com.galbetia.wnl.astrology.ui;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import banner.BannerPageListener;

/**
 * When a page is selected, moves the pager if needed, then opens the ad at that position using the
 * owner's activity.
 */
public final class BannerPageChangeListener implements BannerPageListener {
    public final BannerAdCallback owner;

    public BannerPageChangeListener(BannerAdCallback target) {
        this.owner = target;
    }

    @Override
    public final void onPageSelected(int position) {
        BannerAdCallback target = this.owner;
        BannerViewPager bannerView = target.bannerView;
        if (position != bannerView.a) {
            bannerView.e(position, true);
        }

        // The position must be a valid index into the list returned by the pager.
        AdNavigator.openAdAction(target.owner.activity, (RespAd.AdMsg) target.bannerView.c().get(position));
    }
}
