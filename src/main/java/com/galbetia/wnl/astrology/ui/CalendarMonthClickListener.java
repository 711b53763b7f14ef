/*
 * Navigation handler for the month calendar: type 0 steps the shown lunar month back by one, type
 * 1 steps it forward by one, and any other type reloads the calendar. Stepping reads and writes
 * the year and month held in the calendar model's target, rebuilds the month, and then refreshes
 * the views.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import bazi.CalendarMonthData;

public final class CalendarMonthClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final MonthCalendarFragment fragment;

    public CalendarMonthClickListener(MonthCalendarFragment monthCalendarFragment, int i) {
        this.type = i;
        this.fragment = monthCalendarFragment;
    }

    @Override
    public final void onClick(View view) {
        com.nlf.calendar.LunarMonth previous;
        com.nlf.calendar.LunarMonth next;
        MonthCalendarFragment monthCalendarFragment = this.fragment;
        switch (this.type) {
            case 0:
                // The extra text is cleared before moving, so the rebuilt month starts without it.
                monthCalendarFragment.calendarModel.extra = "";
                CalendarMonthData state = (CalendarMonthData) monthCalendarFragment.calendarModel.target;
                com.nlf.calendar.LunarMonth fromYm = com.nlf.calendar.LunarMonth.fromYm(state.year, state.month);
                // If the stored year and month give no lunar month, or there is no previous one,
                // the state is left as it is, but the views are still refreshed.
                if (fromYm != null && (previous = fromYm.next(-1)) != null) {
                    // The year comes from the returned month, so stepping back from the first
                    // month of a lunar year also moves the year back by one.
                    state.year = previous.getYear();
                    state.month = previous.getMonth();
                    monthCalendarFragment.calendarModel.buildCalendarMonth();
                }
                monthCalendarFragment.refreshViews();
                return;
            case 1:
                monthCalendarFragment.calendarModel.extra = "";
                CalendarMonthData state2 = (CalendarMonthData) monthCalendarFragment.calendarModel.target;
                com.nlf.calendar.LunarMonth fromYm2 = com.nlf.calendar.LunarMonth.fromYm(state2.year, state2.month);
                // Mirrors the backward case using next(1); a missing next month leaves year and
                // month unchanged.
                if (fromYm2 != null && (next = fromYm2.next(1)) != null) {
                    state2.year = next.getYear();
                    state2.month = next.getMonth();
                    monthCalendarFragment.calendarModel.buildCalendarMonth();
                }
                monthCalendarFragment.refreshViews();
                return;
            default:
                monthCalendarFragment.loadCalendar();
                return;
        }
    }
}
