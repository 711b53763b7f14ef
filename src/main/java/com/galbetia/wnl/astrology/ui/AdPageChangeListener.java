/*
 * Handles a click on a banner page in the find tab. If needed, it first scrolls the banner to the
 * clicked page. It then reads the ad at that position and opens its action. An ad whose remark
 * contains "vip" instead shows a "会员专享" toast and opens the membership page, unless free
 * activation is on.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

import com.zhpan.bannerview.PageClickListener;
import app.work.migration.ToastUtil;

/**
 * 广告-BannerViewPage监听器
 */
public final class AdPageChangeListener implements PageClickListener {

    public final FindTabFragment adFragment;

    public AdPageChangeListener(final FindTabFragment adFragment) {
        this.adFragment = adFragment;
    }

    @Override
    public void onPageClick(final int position) {

        final FindTabFragment adFragment = this.adFragment;

        BannerViewPager vp = adFragment.bannerView;

        if (position != vp.getCurrentItem()) {

            vp.setCurrentItem(position, true);
        }

        // The banner data must hold RespAd.AdMsg items, and the position indexes that list
        // directly.
        final RespAd.AdMsg adMsg = (RespAd.AdMsg) adFragment.bannerView.getData().get(position);

        final String remark = adMsg.getRemark();

        // The match is a case-sensitive substring test, so a remark such as "vip_banner" counts as
        // a vip ad.
        if (!TextUtils.isEmpty(remark) && remark.contains("vip")) {

            if (!TimeAndVipUtil.isFreeActivation()) {

                ToastUtil.show("会员专享");

                // Non-activated users go to the membership page and do not reach the ad's own
                // action.
                AdNavigator.openNormalPage(adFragment.getActivity(), "我的会员");
            }
            else {
                AdNavigator.openAdAction(adFragment.activity, adMsg);
            }
        }
        else {
            AdNavigator.openAdAction(adFragment.activity, adMsg);
        }
    }
}
