/*
 * Handles a tap on a day cell of the sign-in grid in AcSign. It first points acSign.signHistory at
 * the adapter's day list, then ignores cells outside the shown month. It acts only when the tapped
 * day is the activity's today in its month. An already signed day shows an ad whose slot depends
 * on TimeAndVipUtil.shouldShowWarning, and an unsigned one starts signing for acSign.uid.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galbetia.almanac.util.TimeAndVipUtil;

import app.calendar.CalendarDay;
import sign.SignCalendarAdapter;

public final class CalendarDayClickListener2 implements AdapterView.OnItemClickListener {

    public final AcSign acSign;
    public final int month;
    public final int year;

    public CalendarDayClickListener2(AcSign acSign2, int year2, int month2) {
        acSign =  acSign2;
        year =  year2;
        month =  month2;
    }




    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {

        SignCalendarAdapter signCalendarAdapter = (SignCalendarAdapter) acSign.gv_calendar.getAdapter();

        // Shares the adapter's list, so position indexes the same cells the grid displays.
        acSign.signHistory = signCalendarAdapter.days;

        if (((CalendarDay) acSign.signHistory.get(position)).isThisMonth()) {

            signCalendarAdapter.notifyDataSetChanged();
            signCalendarAdapter.notifyDataSetInvalidated();

            int pageSize = (((CalendarDay) acSign.signHistory.get(position)).getDate());


            String.format("%04d-%02d-%02d", year, month, pageSize);

            // Both month and day must match, e.g. tapping day 12 when today is 12 in another month
            // does nothing.
            if (month == acSign.month && pageSize == acSign.today) {

                if (((CalendarDay) acSign.signHistory.get(position)).isSign()) {

                    if (TimeAndVipUtil.shouldShowWarning()) {
                        acSign.showAd("signad2_zysm");
                    }else {
                        acSign.showAd("wnl_signad2");
                    }

                }else {
                    acSign.sign(acSign,acSign.uid);
                }

            }

        }
    }


}
