package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;

import app.camera.CommonHelpers;

/**
 * Opens the zodiac-animal or star-sign screen for the stored name, chosen by type.
 */
public final class ZodiacClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final AcEventDetail activity;
    public final String name;

    public ZodiacClickListener(AcEventDetail acEventDetail, String str, int i) {
        this.type = i;
        this.activity = acEventDetail;
        this.name = str;
    }

    @Override
    public final void onClick(View view) {
        AcEventDetail activity2;
        int i = type;
        String name = this.name;
        // Types 0 and 2 open ActivityShengxiaoHe and pass the name with the key "shengxiao". Type
        // 1 and every other value open ActivityStarDetail with the key "star".
        switch (i) {
            case 0: {
                Intent intent = new Intent();
                CommonHelpers.appendAndPutExtra(new StringBuilder(), name, "", intent, "shengxiao");
                activity2 = this.activity;
                intent.setClass(activity2, ActivityShengxiaoHe.class);
                activity2.startActivity(intent);
                return;
            }
            case 1: {
                Intent intent2 = new Intent();
                CommonHelpers.appendAndPutExtra(new StringBuilder(), name, "", intent2, "star");
                activity2 = this.activity;
                intent2.setClass(activity2, ActivityStarDetail.class);
                activity2.startActivity(intent2);
                return;
            }
            case 2: {
                Intent intent3 = new Intent();
                CommonHelpers.appendAndPutExtra(new StringBuilder(), name, "", intent3, "shengxiao");
                activity2 = this.activity;
                intent3.setClass(activity2, ActivityShengxiaoHe.class);
                activity2.startActivity(intent3);
                return;
            }
            default: {
                Intent intent4 = new Intent();
                CommonHelpers.appendAndPutExtra(new StringBuilder(), name, "", intent4, "star");
                activity2 = this.activity;
                intent4.setClass(activity2, ActivityStarDetail.class);
                activity2.startActivity(intent4);
                return;
            }
        }
    }
}
