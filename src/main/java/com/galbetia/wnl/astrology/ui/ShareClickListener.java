/*
 * Click handler on HomeCalendarFragment that opens a web page through AdNavigator, using text as
 * the title. Mode 0 and the default run a Baidu mobile search for text, and mode 1 opens a fixed
 * page.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

public final class ShareClickListener implements View.OnClickListener {

    public final int mode;
    public final HomeCalendarFragment host;
    public final String text;

    public ShareClickListener(HomeCalendarFragment host, String text, int mode) {
        this.mode = mode;
        this.host = host;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Same search as the default branch, except it passes the host.activity field
                // where the default passes getActivity().
                String completeText = "https://m.baidu.com/s?word=" + text;
                AdNavigator.openWebUrl(host.activity, completeText, text);
                break;
            case 1:
                AdNavigator.openWebUrl(host.activity, "http://h5.calendar.example:8091/solar/index.html", text);
                break;
            default:
                AdNavigator.openWebUrl(host.getActivity(), "https://m.baidu.com/s?word=" + text, text);
                break;
        }
    }
}
