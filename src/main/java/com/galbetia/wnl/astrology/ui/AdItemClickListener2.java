/*
 * Opens the ad at the clicked position in the list given to the constructor, using the host
 * fragment's activity.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import listener.ItemClickListener;

// 点击广告条目后打开对应广告
public final class AdItemClickListener2 implements ItemClickListener {
    public final HomeYijiFragment host;
    public final java.util.ArrayList ads;

    public AdItemClickListener2(HomeYijiFragment host, java.util.ArrayList ads) {
        this.host = host;
        this.ads = ads;
    }

    @Override
    public final void onItemClick(int position) {
        // Every element of ads must be a RespAd.AdMsg, and a position outside the list throws
        // IndexOutOfBoundsException.
        AdNavigator.openAdAction(host.activity, (RespAd.AdMsg) ads.get(position));
    }
}
