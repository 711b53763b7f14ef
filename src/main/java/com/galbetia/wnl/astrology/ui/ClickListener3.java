package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.resp.RespAd;

/**
 * Click on an ad tile of AdAdapter (kind 9, the only kind built): opens the ad {@code data}
 * (a RespAd.AdMsg) through AdNavigator in the activity of the adapter's AdFragment. The other
 * kinds the first commit builds with these arguments (15, 16, 18) are MultiActionClickListener's.
 */
public final class ClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public ClickListener3(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        AdNavigator.openAdAction(((AdAdapter) owner).host.activity, (RespAd.AdMsg) data);
    }
}
