/*
 * Turns a banner page click into an ad action. If the clicked page isn't the current one, the
 * pager first scrolls to it. The item at that position is then read from the pager's data as a
 * RespAd.AdMsg and passed, with the stored activity, to AdNavigator.openAdAction.
 */
package app.base;

import com.zhpan.bannerview.PageClickListener;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class BannerPageListener implements PageClickListener {

    public final BannerViewPager pager;
    public final android.app.Activity activity;

    public BannerPageListener(BaseActivity activity, BannerViewPager bannerViewPager) {
        this.activity = activity;
        this.pager = bannerViewPager;
    }

    /** For a banner inside a fragment: ads open from the fragment's activity. */
    public BannerPageListener(BaseFragment fragment, BannerViewPager bannerViewPager) {
        // requireActivity throws if the fragment is not attached to an activity, so build this
        // listener only while the fragment is attached.
        this.activity = fragment.requireActivity();
        this.pager = bannerViewPager;
    }

    @Override
    public final void onPageClick(int position) {
        BannerViewPager bannerViewPager = this.pager;
        if (position != bannerViewPager.getCurrentItem()) {
            bannerViewPager.setCurrentItem(position, true);
        }
        RespAd.AdMsg msg = (RespAd.AdMsg) bannerViewPager.getData().get(position);
        AdNavigator.openAdAction(activity, msg);
    }
}
