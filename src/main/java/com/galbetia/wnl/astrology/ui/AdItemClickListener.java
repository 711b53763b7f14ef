/*
 * Click listener that opens the ad action for one ad message, using the activity held by the owner
 * of its AdCallback.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class AdItemClickListener implements View.OnClickListener {
    public final int kind;
    public final AdCallback owner;
    public final RespAd.AdMsg msg;

    public AdItemClickListener(AdCallback owner, RespAd.AdMsg msg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        // The 0 case and every other kind value make the same call, so kind does not change what a
        // click does.
        switch (kind) {
            case 0:
                AdNavigator.openAdAction(owner.owner.activity, msg);
                break;
            default:
                AdNavigator.openAdAction(owner.owner.activity, msg);
                break;
        }

    }
}
