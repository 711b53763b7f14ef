/*
 * Click handler that opens the AcZY_Wuxing screen for a chart, passing the birth date parts, name,
 * gender and extra text in a bundle. The gender label is read from the BaziPanel at click time: 1
 * gives 男 and every other value 女.
 */
package com.galbetia.almanac.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcZY_Wuxing;

import app.ui2.TextFormatter;

public final class LonWuxingLaunchListener implements View.OnClickListener
{
    public final BaziPanel info;
    public final int day;
    public final int hour;
    public final String extra;
    public final String name;
    public final int minute;
    public final int month;
    public final int year;

    /**
     * Arguments arrive as year, day, month, hour, minute rather than year-month-day, so callers
     * must follow this order.
     */
    public LonWuxingLaunchListener(BaziPanel info, int year, int day, int month, int hour, int minute, String extra, String name)
    {
        this.info = info;
        this.year = year;
        this.day = day;
        this.month = month;
        this.hour = hour;
        this.minute = minute;
        this.extra = extra;
        this.name = name;
    }

    @Override
    public final void onClick(View view)
    {
        String gender = info.gender == 1 ? "男" : "女";
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The nested calls pass the builder, each date part and its key (syear, sday, smonth,
        // shour, sminute) with the same bundle, in that order; the builder's final text, with
        // extra appended, becomes the lon entry.
        bundle.putString("lon",
                TextFormatter.appendAndPut(TextFormatter.appendAndPut(TextFormatter.appendAndPut(TextFormatter.appendAndPut(TextFormatter.appendAndPut(new StringBuilder(), year, "", bundle, "syear"), day, "", bundle,
                "sday"), month, "", bundle, "smonth"), hour, "", bundle, "shour"), minute, "", bundle, "sminute").append(extra)
                .append("").toString());
        bundle.putString("mName", name);
        bundle.putString("mSex", gender);
        bundle.putString("danfu", "0");
        intent.putExtras(bundle);
        intent.setClass(info.activity, AcZY_Wuxing.class);
        info.activity.startActivity(intent);
    }
}
