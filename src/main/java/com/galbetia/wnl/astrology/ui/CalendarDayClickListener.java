/*
 * Responds to a tap on a day cell in a month grid. A cell from the previous or next month snaps
 * the page group to page 1 or 2 and stores the tapped position on the fragment. A cell of the
 * shown month becomes the adapter's selection, sets the fragment's day and title, and posts a
 * LabelFlagEvent with the formatted date.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.FoCalendarAdapter;
import org.greenrobot.eventbus.EventBus;
import event.LabelFlagEvent;

// 万年历 - 点击日期格子（上月/本月/次月 + 更新标题与事件）
public final class CalendarDayClickListener implements AdapterView.OnItemClickListener {
    public final HomeCalendarFragment fragment;
    public final GridView gridView;
    /**
     * Passed as the first argument to shiftByCycle together with the fragment's current year and
     * month, to derive the year and month written to the title.
     */
    public final int year;

    public CalendarDayClickListener(HomeCalendarFragment fragment, GridView gridView, int year) {
        this.fragment = fragment;
        this.gridView = gridView;
        this.year = year;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        HomeCalendarFragment fragment = this.fragment;
        FoCalendarAdapter adapter = (FoCalendarAdapter) this.gridView.getAdapter();
        // The adapter's day list is stored on the fragment by reference before any lookup, so the
        // fragment's list and this grid's days are the same object.
        fragment.unusedList = adapter.days;
        if (!((CalendarDay) fragment.unusedList.get(pos)).isThisMonth()) {
            final int which;
            if (((CalendarDay) fragment.unusedList.get(pos)).isFrontMonth()) {
                fragment.unusedH = true;
                // The value becomes the page index for snapToPage: 1 for a previous-month cell, 2
                // for a next-month cell.
                which = 1;
            } else if (((CalendarDay) fragment.unusedList.get(pos)).isBackMonth()) {
                fragment.unusedH = true;
                which = 2;
            } else {
                // A cell outside this month that is neither a front nor a back month is ignored.
                return;
            }
            fragment.calendarGroup.snapToPage(which, 1200);
            // Neighbouring-month taps stop here: no selection is made and no event is posted, only
            // the position is kept.
            fragment.unusedZ = pos;
            return;
        }

        adapter.selectedPosition = pos;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        fragment.unusedF = ((CalendarDay) fragment.unusedList.get(pos)).getDate();
        int year = CalendarUtils.shiftByCycle(this.year, fragment.currentYear, fragment.currentMonth, "year");
        int month = CalendarUtils.shiftByCycle(this.year, fragment.currentYear, fragment.currentMonth, "month");
        // 点击时改变公历日期
        String formatGredat = String.format(fragment.ymdFormat, year, month, fragment.unusedF).toString();
        fragment.tvTime.setText(String.format(fragment.yearMonthFormat, year, month));
        String formatDay = String.format(fragment.monthDayFormat, month, fragment.unusedF);
        // The flag is false only when both month and day equal the fragment's current month and
        // day; the year is not compared. For example, with a current month of 3 and day of 5,
        // tapping day 5 in a grid whose derived month is 3 posts false, and day 6 posts true.
        if (month == fragment.currentMonth && fragment.unusedF == fragment.currentDay) {
            EventBus.getDefault().post(new LabelFlagEvent(formatGredat, false));
        } else {
            EventBus.getDefault().post(new LabelFlagEvent(formatGredat, true));
        }
    }
}
