/*
 * Click handler that, when tapped, passes the ad it was built with to AdNavigator.openAdAction,
 * together with the activity reached through the parent callback's fragment.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class AdClickListener8 implements View.OnClickListener {
    public final AdLoadCallback12 parent;
    public final RespAd.AdMsg adMsg;

    public AdClickListener8(AdLoadCallback12 parent, RespAd.AdMsg adMsg) {
        this.parent = parent;
        this.adMsg = adMsg;
    }

    @Override
    public final void onClick(View view) {
        AdNavigator.openAdAction(this.parent.fragment.activity, this.adMsg);
    }
}
