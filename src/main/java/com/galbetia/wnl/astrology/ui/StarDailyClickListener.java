/*
 * Opens the "星座每日运势" (daily horoscope) page for the star sign of the `Solar` date given at
 * construction; the parameter is the sign name from `getXingZuo` with "座" appended, so "白羊"
 * becomes "白羊座".
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

public final class StarDailyClickListener implements View.OnClickListener {
    public final ArchiveFragment starDaily;
    public final com.nlf.calendar.Solar calendar;

    public StarDailyClickListener(ArchiveFragment starDaily, com.nlf.calendar.Solar calendar) {
        this.starDaily = starDaily;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View v) {
        AdNavigator.openNormalPageWithParam(starDaily.activity, "星座每日运势", calendar.getXingZuo() + "座");
    }
}
