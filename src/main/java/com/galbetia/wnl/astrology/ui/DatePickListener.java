package com.galbetia.wnl.astrology.ui;

import com.galbetia.almanac.util.AdNavigator;
import com.nlf.calendar.Solar;

import java.util.Calendar;

import app.almanac.ui.PaipanFragment;
import app.base.LoadingDialog;
import app.ui4.DataCallback;
import app.ui4.OnDateTimeSetListener;
import app.ui4.TimeSelectListener;
import bazi.ShareTextBuilder;

/**
 * Answer of a date picker or confirm dialog, told apart by {@link #kind}; {@link #target} is
 * the page (or listener) that opened it:
 * <ul>
 * <li>1: the weather page's "become a member" confirm (target: its WeatherClickListener);</li>
 * <li>2: the day picked on the day calendar (target: DayCalendarFragment);</li>
 * <li>22: the birth time picked on the paipan page (target: PaipanFragment).</li>
 * </ul>
 */
public final class DatePickListener implements DataCallback, OnDateTimeSetListener, TimeSelectListener {

    public final int kind;
    public final Object target;

    public DatePickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 1: the user agreed to become a member. */
    @Override
    public void onSuccess(LoadingDialog dialog) {
        WeatherClickListener listener = (WeatherClickListener) target;
        AdNavigator.openNormalPage(listener.owner.getActivity(), "我的会员");
    }

    /** Kind 1: declined; the dialog closes. */
    @Override
    public void onPaySelected(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Kind 2: the day calendar shows the picked day (a lunar pick is turned into its solar day). */
    @Override
    public void onDateTimeSet(int type, int year, int month, int day, int hour, boolean leapMonth) {
        int y = year;
        int m = month;
        int d = day;
        if (type == 1) {
            Calendar c = ShareTextBuilder.lunarToSolar(year, month, day, leapMonth);
            y = c.get(Calendar.YEAR);
            m = c.get(Calendar.MONTH) + 1;
            d = c.get(Calendar.DAY_OF_MONTH);
        }
        DayCalendarFragment fragment = (DayCalendarFragment) target;
        String date = String.format(java.util.Locale.US, "%d-%02d-%02d", y, m, d);
        fragment.selectedDate = date;
        fragment.showDate(date);
    }

    /** Kind 22: the paipan page takes the picked birth time (as a solar time). */
    @Override
    public void onDateTimeChanged(int mode, int year, int month, int day, int hour, int minute, boolean leapMonth) {
        PaipanFragment page = (PaipanFragment) target;
        Solar solar;
        if (mode == 1) {
            Calendar c = ShareTextBuilder.lunarToSolar(year, month, day, leapMonth);
            solar = new Solar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        } else {
            solar = new Solar(year, month, day, hour, minute, 0);
        }
        page.yearText = String.valueOf(solar.getYear());
        page.monthText = String.valueOf(solar.getMonth());
        page.dayText = String.valueOf(solar.getDay());
        page.hourText = String.valueOf(solar.getHour());
        page.minuteText = String.valueOf(solar.getMinute());
        page.lunarDate = solar;
        page.tvSelect.setText(solar.toYmdHms());
    }
}
