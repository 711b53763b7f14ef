/*
 * Handles a tap on a result item by opening one of two screens from the result activity, picked by
 * the mode fixed at construction. Mode 0 passes the text on as the "star" extra to the star detail
 * screen; any other mode passes one character of it as the "shengxiao" extra.
 */
package com.galbetia.almanac.util;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreResult;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;

import app.camera.CommonHelpers;

public final class CoreResultClickListener implements View.OnClickListener {

    public final int mode;
    public final String shengXiaoOrStar;
    public final ActivityZysmCoreResult activity;

    public CoreResultClickListener(String shengXiaoOrStar, ActivityZysmCoreResult activity, int mode) {
        this.mode = mode;
        this.shengXiaoOrStar = shengXiaoOrStar;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                onClick11(v);
                break;
            default:
                onClick22(v);
        }


    }

    private void onClick11(View v) {
        Intent intent = new Intent();
        CommonHelpers.appendAndPutExtra(new StringBuilder(), shengXiaoOrStar, "", intent, "star");
        intent.setClass(activity, ActivityStarDetail.class);
        activity.startActivity(intent);
    }

    private void onClick22(View v) {
        Intent intent = new Intent();
        // Takes only the character at index 1, so for this mode the text needs at least two
        // characters or substring throws.
        intent.putExtra("shengxiao", shengXiaoOrStar.substring(1, 2) + "");
        intent.setClass(activity, ActivityShengxiaoHe.class);
        activity.startActivity(intent);
    }
}
