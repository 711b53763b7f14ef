/*
 * Click handler for one entry of the host panel, with the action picked by type: 0 opens
 * ActivityShengxiaoHe and 1 opens ActivityStarDetail, passing data under the extra shengxiao or
 * star, 2 shows an ActionDialog built from data, and any other type shows a ConfirmDialog of data
 * with its ten-god description.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.bazi.BaziAnalyzer;
import app.camera.CommonHelpers;
import app.ui4.ActionDialog;
import app.ui4.ConfirmDialog;
import com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final BaziPanel host;
    public final String data;

    public ItemClickListener(BaziPanel host, String data , int type) {
        this.type = type;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                String sign = this.data;
                Intent intent = new Intent();
                CommonHelpers.appendAndPutExtra(new StringBuilder(), sign, "", intent, "shengxiao");
                Activity activity = this.host.activity;
                intent.setClass(activity, ActivityShengxiaoHe.class);
                activity.startActivity(intent);
                return;
            case 1:
                String star = this.data;
                Intent starIntent = new Intent();
                CommonHelpers.appendAndPutExtra(new StringBuilder(), star, "", starIntent, "star");
                Activity hostActivity = this.host.activity;
                starIntent.setClass(hostActivity, ActivityStarDetail.class);
                hostActivity.startActivity(starIntent);
                return;
            case 2:
                // When the host activity is null or finishing, the click is silently ignored.
                if (this.host.activity != null && !this.host.activity.isFinishing()) {
                    String text = this.data;
                    // The cast needs the host activity to be a FragmentActivity, or it throws
                    // ClassCastException; data is passed as both of the first two text arguments.
                    new ActionDialog((FragmentActivity) this.host.activity, text, text, "").create().show();
                    return;
                }
                return;
            default:
                // Message text is data, a full-width colon, then the description BaziAnalyzer
                // returns for data.
                new ConfirmDialog(this.host.activity, this.data + "：" + BaziAnalyzer.getTenGodDescription(this.data), "").create().show();
                return;
        }
    }
}
