/*
 * Opens the ad for a tapped position. The index picks a RespAd.AdMsg from the list given at
 * construction, and that message is handed with the owner's activity to AdNavigator.openAdAction.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import java.util.ArrayList;

import listener.ItemClickListener;

/**
 * 广告点击
 */
public final class AdClickListener4 implements ItemClickListener {

    public final AdCallback2 owner;
    public final ArrayList msgs;

    public AdClickListener4(AdCallback2 adCallback2, ArrayList list) {
        owner =  adCallback2;
        msgs =   list;
    }


    @Override
    public final void onAdClick(int position) {
        // The position must be a valid index into msgs, and the entry must be a RespAd.AdMsg or
        // the cast fails.
        RespAd.AdMsg msg = (RespAd.AdMsg) msgs.get(position);
        AdNavigator.openAdAction(owner.owner.activity, msg);
    }
}
