package app.base;

import app.ui.banner.OnBannerPageChangeListener;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class BannerPageListener implements OnBannerPageChangeListener {

    public final BannerViewPager pager;
    public final BaseActivity activity;

    public BannerPageListener(BaseActivity activity, BannerViewPager bannerViewPager) {
        this.activity = activity;
        this.pager = bannerViewPager;
    }

    @Override
    public final void onPageSelected(int position) {
        BannerViewPager bannerViewPager = this.pager;
        if (position != bannerViewPager.a) {
            bannerViewPager.e(position, true);
        }
        RespAd.AdMsg msg = (RespAd.AdMsg) bannerViewPager.c().get(position);
        AdNavigator.openAdAction(activity, msg);
    }
}
