/*
 * Click handler for one ad entry: on click it passes its stored ad message to AdNavigator, using
 * the activity held by the owning callback's fragment, so that fragment must still have an
 * activity when the click arrives.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class AdClickListener5 implements View.OnClickListener  {
    public final AdResponseCallback2 owner;
    public final RespAd.AdMsg adMsg;

    public AdClickListener5(AdResponseCallback2 adResponseCallback2, RespAd.AdMsg adMsg) {
        this.owner = adResponseCallback2;
        this.adMsg = adMsg;
    }

    @Override
    public final void onClick(View view) {
        AdResponseCallback2 adResponseCallback2 = this.owner;
        AdNavigator.openAdAction(adResponseCallback2.fragment.activity, this.adMsg);
    }
}
