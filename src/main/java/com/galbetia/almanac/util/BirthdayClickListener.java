/*
 * Opens AcZY_Wuxing from the host panel's activity with a Bundle holding one person's birth
 * record: year, month, day, hour and minute as strings, name, sex as 男 or 女, longitude and danfu.
 * All values are fixed at construction, so each listener always sends the same record.
 */
package com.galbetia.almanac.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.TextFormatter;
import com.galbetia.wnl.astrology.ui.AcZY_Wuxing;

public final class BirthdayClickListener implements View.OnClickListener {
    public final int day;
    public final int hour;

    public final int danfu;
    public final int minute;
    public final String name;
    public final String lon;
    public final int month;
    public final int sex;
    public final int year;
    public final BaziPanel host;

    public BirthdayClickListener( BaziPanel host,
    final int year,
    final int month,
    final int day,
    final int hour,
    final int minute,
    final String name,
    final int sex,
    final String lon,
    final int danfu
    ) {
        this.host = host;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.name = name;
        this.sex = sex;
        this.lon = lon;
        this.danfu = danfu;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The four nested putAppended calls take year, month, day and hour with keys syear,
        // smonth, sday and shour, each fed the StringBuilder returned by the call inside it;
        // minute is appended to the outermost result and stored under sminute.
        bundle.putString("sminute", TextFormatter.putAppended(TextFormatter.putAppended(TextFormatter.putAppended(TextFormatter.putAppended(new StringBuilder(), year, "", bundle, "syear"), month, "", bundle, "smonth"), day, "", bundle, "sday"), hour, "", bundle, "shour").append(minute).append("").toString());
        bundle.putString("mName", name);
        // A sex of 1 maps to 男 and any other value to 女.
        if (sex == 1) {
            bundle.putString("mSex", "男");
        } else {
            bundle.putString("mSex", "女");
        }

        bundle.putString("lon", lon);


        bundle.putInt("danfu", danfu);
        intent.putExtras(bundle);
        intent.setClass(host.activity, AcZY_Wuxing.class);
        host.activity.startActivity(intent);
    }
}
