/*
 * On a banner tap, scrolls the AcEveryDayWord banner to the tapped page with animation if it is
 * not already current. It then opens the ad action for the banner entry at that same index.
 */
package com.galbetia.wnl.astrology.ui;

import com.zhpan.bannerview.PageClickListener;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class BannerPageListener3 implements PageClickListener {
    public final AcEveryDayWord activity;

    public BannerPageListener3(AcEveryDayWord acEveryDayWord) {
        activity = acEveryDayWord;
    }

    @Override
    public final void onPageClick(int i) {
        if (i != activity.bannerPager.getCurrentItem()) {
            activity.bannerPager.setCurrentItem(i, true);
        }
        AdNavigator.openAdAction(activity, (RespAd.AdMsg) activity.bannerPager.getData().get(i));
    }
}
