/*
 * Click handler that opens the AcZY_Wuxing screen for a chart without extra location text, sending
 * the date parts, name, gender and a danfu value of "0" in a bundle. Gender 1 is sent as 男 and any
 * other value as 女.
 */
package com.galbetia.almanac.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcZY_Wuxing;

import app.ui2.TextFormatter;

public final class WuxingLaunchListener implements View.OnClickListener
{
    public final BaziPanel info;
    public final int day;
    public final int hour;
    public final String name;
    public final int minute;
    public final int month;
    public final int year;

    /**
     * Parameters run year, day, month, hour, minute; callers must keep that order.
     */
    public WuxingLaunchListener(BaziPanel info, int year, int day, int month, int hour, int minute, String name)
    {
        this.info = info;
        this.year = year;
        this.day = day;
        this.month = month;
        this.hour = hour;
        this.minute = minute;
        this.name = name;
    }

    @Override
    public final void onClick(View view)
    {
        String gender = info.gender == 1 ? "男" : "女";
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The nested calls hand the bundle and the keys syear, sday, smonth and shour to the
        // builder chain with each part; minute is then appended, and the builder's text is stored
        // under sminute, while lon is set to an empty string afterwards.
        bundle.putString("sminute",
                TextFormatter.appendAndPut(TextFormatter.appendAndPut(TextFormatter.appendAndPut(TextFormatter.appendAndPut(new StringBuilder(), year, "", bundle, "syear"), day, "", bundle, "sday"), month,
                "", bundle, "smonth"), hour, "", bundle, "shour").append(minute).append("").toString());
        bundle.putString("lon", "");
        bundle.putString("mName", name);
        bundle.putString("mSex", gender);
        bundle.putString("danfu", "0");
        intent.putExtras(bundle);
        intent.setClass(info.activity, AcZY_Wuxing.class);
        info.activity.startActivity(intent);
    }
}
