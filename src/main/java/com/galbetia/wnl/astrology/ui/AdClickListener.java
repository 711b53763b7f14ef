/*
 * Opens the ad action for one ad message when the view it is attached to is clicked, taking the
 * activity from the owner of the AdImageCallback2 that created it.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class AdClickListener implements View.OnClickListener {
    public final AdImageCallback2 owner;
    public final RespAd.AdMsg msg;

    public AdClickListener(AdImageCallback2 owner, RespAd.AdMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        AdNavigator.openAdAction(owner.owner.getActivity(), msg);
    }
}
