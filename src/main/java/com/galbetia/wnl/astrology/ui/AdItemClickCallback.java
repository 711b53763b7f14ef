/*
 * Opens the ad a user taps in a list: the tapped position indexes the shared ad list, and that
 * entry goes to AdNavigator along with the calendar fragment's activity.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import java.util.ArrayList;

import listener.ItemClickListener;

public final class AdItemClickCallback implements ItemClickListener {
    public final HomeCalendarFragment2 fragment;
    public final ArrayList adList;

    public  AdItemClickCallback(HomeCalendarFragment2 fragmentCalendar, ArrayList arrayList) {
        this.fragment = fragmentCalendar;
        this.adList = arrayList;
    }

    @Override
    public final void onItemClick(int i) {
        RespAd.AdMsg adMsg = (RespAd.AdMsg) this.adList.get(i);
        AdNavigator.openAdAction(this.fragment.activity, adMsg);
    }
}
