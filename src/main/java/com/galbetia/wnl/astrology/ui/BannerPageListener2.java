/*
 * Handles taps on the sign-in banner. It brings the tapped page into view if needed, then opens
 * the ad stored at that position of the pager's data.
 */
package com.galbetia.wnl.astrology.ui;

import com.zhpan.bannerview.PageClickListener;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class BannerPageListener2 implements PageClickListener {
   public final SignBannerAdCallback host;

   public BannerPageListener2(SignBannerAdCallback callback) {
      this.host = callback;
   }

   @Override
   public final void onPageClick(int position) {
      // The clicked position must be a valid index into the list from getData().
      if (position != this.host.signActivity.bannerPager.getCurrentItem()) {
         // Smooth scrolling (true) happens only when the tap was on a page other than the current
         // one, so tapping the visible page does not animate.
         this.host.signActivity.bannerPager.setCurrentItem(position, true);
      }

      AcSign signActivity = this.host.signActivity;
      RespAd.AdMsg msg = (RespAd.AdMsg)signActivity.bannerPager.getData().get(position);
      AdNavigator.openAdAction(signActivity, msg);
   }
}
