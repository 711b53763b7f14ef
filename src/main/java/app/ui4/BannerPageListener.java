/*
 * Handles a tap on a banner page: it scrolls the pager to that page if it is not already current,
 * then opens the ad behind the page through AdNavigator, using the dialog's activity.
 */
package app.ui4;

import com.zhpan.bannerview.PageClickListener;
import app.ui2.TextFormatter;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class BannerPageListener implements PageClickListener {
   public final HomeDialog owner;
   public final BannerViewPager pager;

   @Override
   public final void onPageClick(int position) {
      BannerViewPager pager = this.pager;
      if (position != pager.getCurrentItem()) {
         pager.setCurrentItem(position, true);
      }

      HomeDialog dialog = this.owner;
      // The page's data item is cast to RespAd.AdMsg, so the pager must hold only that type.
      AdNavigator.openAdAction(TextFormatter.activityOf(dialog), (RespAd.AdMsg)pager.getData().get(position));
   }

   public BannerPageListener(HomeDialog owner, BannerViewPager pager) {
      this.owner = owner;
      this.pager = pager;
   }
}
