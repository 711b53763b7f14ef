/*
 * Click listener that opens one ad message's action from the activity of the AdLoadCallback10 that
 * built it.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class AdClickListener3 implements View.OnClickListener {
    public final int kind;
    public final AdLoadCallback10 owner;
    public final RespAd.AdMsg msg;

    public AdClickListener3(AdLoadCallback10 adLoadCallback10, RespAd.AdMsg adMsg, int kind) {
        this.kind = kind;
        this.owner = adLoadCallback10;
        this.msg = adMsg;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 and every other kind make the same call, so each click opens this.msg through
        // AdNavigator with the owner's host activity.
        switch (this.kind) {
            case 0:
                AdNavigator.openAdAction(this.owner.host.activity, this.msg);
                return;
            default:
                AdNavigator.openAdAction(this.owner.host.activity, this.msg);
                return;
        }
    }
}
