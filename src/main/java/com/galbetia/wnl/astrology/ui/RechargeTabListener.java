/*
 * Switches AcRecharge between two tabs. Id 0 sets page 1 and shows only aliImage. Any other id
 * sets page 2 and shows only wxinImage.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

public final class RechargeTabListener implements View.OnClickListener {

    public final int id;
    public final AcRecharge activity;

    public RechargeTabListener(AcRecharge recharge, int witch) {
        super();
        id = witch;
        activity = recharge;
    }

    @Override
    public final void onClick(View v) {
        if(id ==0 ){
            activity.page = 1;
            activity.aliImage.setVisibility(View.VISIBLE);
            activity.wxinImage.setVisibility(View.GONE);
        }else{
            activity.page = 2;
            activity.aliImage.setVisibility(View.GONE);
            activity.wxinImage.setVisibility(View.VISIBLE);
        }

    }
}
