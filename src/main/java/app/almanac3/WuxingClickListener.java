/*
 * Opens the five-elements screen for birth data captured at construction, reading only the gender
 * from the host fragment at click time. The values travel in a Bundle together with the name, a
 * sex string and a danfu flag of "0".
 */
package app.almanac3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.wnl.astrology.ui.AcZY_Wuxing;

import helper.BundleHelper;

public final class WuxingClickListener implements View.OnClickListener {

    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;

    public final String place;
    public final String name;

    public final FragmentActivity activity;
    public final BaziResultFragment host;

    public WuxingClickListener(BaziResultFragment host, int year, int month, int day, int hour, int minute, String place, String name, FragmentActivity activity) {
        this.host = host;

        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;

        this.place = place;
        this.name = name;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Gender 1 maps to 男; every other value maps to 女.
        String sexStr = "女";
        if (host.gender == 1) {
            sexStr = "男";
        }

        Intent localIntent = new Intent();
        Bundle bundle = new Bundle();
        // The innermost appendAndPut runs first, so year, month, day, hour and minute are passed
        // in that order, each with its own key and the shared builder. The builder returned by the
        // last call gets place appended, and its text is stored under "lon".
        bundle.putString("lon",
                BundleHelper.appendAndPut(BundleHelper.appendAndPut(BundleHelper.appendAndPut(BundleHelper.appendAndPut(
                        BundleHelper.appendAndPut(new StringBuilder(), year, "", bundle, "syear"), month, "", bundle,
                        "sday"), day, "", bundle, "smonth"), hour, "", bundle, "shour"), minute, "", bundle, "sminute")
                        .append(place).append("").toString());
        bundle.putString("mName", name);
        bundle.putString("mSex", sexStr);
        bundle.putString("danfu", "0");
        localIntent.putExtras(bundle);
        localIntent.setClass(activity, AcZY_Wuxing.class);
        activity.startActivity(localIntent);
    }
}
