package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.calendar.CalendarAdapter;
import app.calendar.CalendarDay;

/**
 * 日历项点击处理器。
 */
public final class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    public final TodoFragment owner;
    public final GridView grid;

    public CalendarItemClickListener(TodoFragment fragment, GridView calendarGrid) {
        this.owner = fragment;
        this.grid = calendarGrid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TodoFragment actionFragment = this.owner;
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        actionFragment.pendingDays = adapter.days;
        // A day outside this month that is neither a front nor a back day does nothing.
        if (!((CalendarDay) actionFragment.pendingDays.get(position)).isThisMonth()) {
            // 上月/下月日期点击切换月份
            if (((CalendarDay) actionFragment.pendingDays.get(position)).isFrontMonth()) {
                // 上月
                actionFragment.isDirty = true;
                // Page 1 is used for the previous month and page 2 for the next, both with 1200 as
                // the second argument. isDirty is set to true first, and spareIndex keeps the
                // tapped position, for example 3.
                actionFragment.monthPager.snapToPage(1, 1200);
                actionFragment.spareIndex = position;
            } else if (((CalendarDay) actionFragment.pendingDays.get(position)).isBackMonth()) {
                // 下月
                actionFragment.isDirty = true;
                actionFragment.monthPager.snapToPage(2, 1200);
                actionFragment.spareIndex = position;
            }
        } else {
            // notifyDataSetInvalidated makes the grid rebuild its cells so the new selection is
            // drawn.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetInvalidated();
            // 点击本月的日期
            actionFragment.todayDate = String.format(actionFragment.dateFormat,
                    ((CalendarDay) actionFragment.pendingDays.get(position)).getYear()
                    , ((CalendarDay) actionFragment.pendingDays.get(position)).getMonth()
                    , ((CalendarDay) actionFragment.pendingDays.get(position)).getDate()
            ).toString();
            actionFragment.loadTodos(actionFragment.todayDate);
        }
    }

}
