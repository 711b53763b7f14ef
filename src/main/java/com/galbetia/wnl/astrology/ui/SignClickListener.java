/*
 * Click handler for a zodiac or animal-sign entry that opens a detail screen for the stored
 * `sign`. Type 0 opens the normal page "生肖详解" with the sign as its parameter, and type 2 starts
 * `ActivityShengxiaoHe` with extra `shengxiao`. Type 1 and any other type start
 * `ActivityStarDetail` with extra `star`. Every activity is launched through the host fragment.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;
import com.galbetia.almanac.util.AdNavigator;

public final class SignClickListener implements View.OnClickListener {
    public final int type;
    public final MyFragment host;
    public final String sign;

    public SignClickListener(MyFragment host, String sign, int type) {
        this.type = type;
        this.host = host;
        this.sign = sign;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 and 2 have their own targets; type 1 and unknown types all go to the star detail
        // screen.
        switch (type) {
            case 0:
                AdNavigator.openNormalPageWithParam(host.activity, "生肖详解", "" + sign);
                break;
            case 1: {
                Intent intent = new Intent();
                intent.putExtra("star", "" + sign);
                intent.setClass(host.activity, ActivityStarDetail.class);
                host.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent();
                intent.putExtra("shengxiao", "" + sign);
                intent.setClass(host.activity, ActivityShengxiaoHe.class);
                host.startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent();
                intent.putExtra("star", "" + sign);
                intent.setClass(host.activity, ActivityStarDetail.class);
                host.startActivity(intent);
                break;
            }
        }
    }
}
