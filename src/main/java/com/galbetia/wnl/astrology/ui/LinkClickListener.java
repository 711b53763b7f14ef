/*
 * Handles link clicks on the home calendar page. Role 0 opens a web search for the stored text,
 * and any other role opens a fixed page. Both go through AdNavigator with the stored text as the
 * third argument.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

public final class LinkClickListener implements View.OnClickListener {
    public final int role;
    public final HomeCalendarFragment2 fragment;
    public final String url;

    public LinkClickListener(HomeCalendarFragment2 fragment, String url, int role) {
        this.role = role;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        String newUrl;

        switch (this.role) {
            case 0:
                newUrl = "https://m.baidu.com/s?word=" + this.url;
                AdNavigator.openWebUrl(this.fragment.activity, newUrl, this.url);
                return;
            default:
                // Every role other than 0 leaves the text out of the address and passes it only as
                // the third argument.
                AdNavigator.openWebUrl(this.fragment.activity, "http://h5.calendar.example:8091/solar/index.html", this.url);
                return;
        }
    }
}
