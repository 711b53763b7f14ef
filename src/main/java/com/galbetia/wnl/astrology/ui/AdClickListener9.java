/*
 * Click handler for one ad item: on tap it hands the ad message captured at construction to
 * AdNavigator, using the activity reached through the owning callback's owner.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.resp.RespAd;

public final class AdClickListener9 implements View.OnClickListener {
    public final RespAd.AdMsg adMsg;
    public final SecondAdCallback owner;

    public AdClickListener9(SecondAdCallback owner, RespAd.AdMsg adMsg) {
        this.owner = owner;
        this.adMsg = adMsg;
    }

    @Override
    public final void onClick(View view) {
        AdNavigator.openAdAction(this.owner.owner.activity, adMsg);
    }
}
