/*
 * Routes clicks from DayCalendarFragment by the id fixed at construction. Id 0 closes the host
 * activity, and 1 and 2 open two different named pages with the fragment's selected date. Any
 * other id falls through to a third named page with the same date.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

public final class AlmanacClickListener implements View.OnClickListener {

    public final int id;
    public final DayCalendarFragment host;

    public AlmanacClickListener(DayCalendarFragment fra, int witch)
    {
        id = witch;
        host = fra;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                host.activity.finish();
                break;
            case 1:
                AdNavigator.openNormalPageWithParam(host.activity, "每日一签", host.selectedDate);
                break;
            case 2:
                AdNavigator.openNormalPageWithParam(host.activity, "农历", host.selectedDate);
                break;
            default:
                AdNavigator.openNormalPageWithParam(host.activity, "古历", host.selectedDate);
                break;
        }
    }

}
