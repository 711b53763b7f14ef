package com.galbetia.wnl.astrology.ui;

import banner.PageSelectListener;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class BannerPageListener3 implements PageSelectListener {
    public final AcEveryDayWord activity;

    public BannerPageListener3(AcEveryDayWord acEveryDayWord) {
        activity = acEveryDayWord;
    }

    @Override
    public final void onPageSelected(int i) {
        if (i != activity.bannerPager.a) {
            activity.bannerPager.e(i, true);
        }
        // The element at position i of c() must be a RespAd.AdMsg, or the cast throws
        // ClassCastException.
        AdNavigator.openAdAction(activity, (RespAd.AdMsg) activity.bannerPager.c().get(i));
    }
}
