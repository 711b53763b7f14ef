/*
 * Opens a detail screen for the stored name when clicked. Types 0 and 2 open ActivityShengxiaoHe
 * with the name under the "shengxiao" extra key, and type 1 and any other type open
 * ActivityStarDetail with it under "star". A new intent is built on each click and started from
 * the stored activity.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;

import app.camera.CommonHelpers;

public final class ZodiacClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final AcEventDetail activity;
    public final String name;

    public ZodiacClickListener(AcEventDetail activity, String name, int type) {
        this.type = type;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        AcEventDetail host;
        String name = this.name;
        switch (type) {
            case 0: {
                Intent intent = new Intent();
                // The name goes to the CommonHelpers call together with a fresh StringBuilder, an
                // empty string, the intent and the extra key; setClass then runs on that same
                // intent.
                CommonHelpers.appendAndPutExtra(new StringBuilder(), name, "", intent, "shengxiao");
                host = this.activity;
                intent.setClass(host, ActivityShengxiaoHe.class);
                host.startActivity(intent);
                return;
            }
            case 1: {
                Intent intent = new Intent();
                CommonHelpers.appendAndPutExtra(new StringBuilder(), name, "", intent, "star");
                host = this.activity;
                intent.setClass(host, ActivityStarDetail.class);
                host.startActivity(intent);
                return;
            }
            case 2: {
                Intent intent = new Intent();
                // Type 2 behaves exactly like type 0.
                CommonHelpers.appendAndPutExtra(new StringBuilder(), name, "", intent, "shengxiao");
                host = this.activity;
                intent.setClass(host, ActivityShengxiaoHe.class);
                host.startActivity(intent);
                return;
            }
            // Any type other than 0, 1 and 2 goes to the star detail screen, just like type 1.
            default: {
                Intent intent = new Intent();
                CommonHelpers.appendAndPutExtra(new StringBuilder(), name, "", intent, "star");
                host = this.activity;
                intent.setClass(host, ActivityStarDetail.class);
                host.startActivity(intent);
                return;
            }
        }
    }
}
