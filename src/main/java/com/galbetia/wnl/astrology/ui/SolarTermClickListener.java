/*
 * Opens one of two fixed web pages from the solar-term chip's fragment activity. Action 0 opens
 * the 24 solar terms page, and any other value opens the 72 phenologies page.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

// 打开 24 节气或 72 物候网页
public final class SolarTermClickListener implements View.OnClickListener {
    public final int action;
    public final SolarTermChipListener host;

    public SolarTermClickListener(SolarTermChipListener host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AdNavigator.openWebUrl(host.jieqiFragment.activity, "http://h5.calendar.example:8091/solar/index.html", "24节气");
                break;
            default:
                AdNavigator.openWebUrl(host.jieqiFragment.activity, "https://h5.calendar.example/app/#/pages/other/wuhou", "24节气之72物候");
                break;
        }
    }
}
