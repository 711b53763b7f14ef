/*
 * Turns a tap on a month-grid day cell into an update of whichever host the mode names. Each
 * branch first copies the grid adapter's day list into a host field. A cell from the previous or
 * next month sets a host flag, snaps the host's three-page group to page 1 or 2 over 1200 and
 * stores the position. A cell of this month becomes the selected cell, and its day number is
 * stored. The header is then refreshed, and an EventBus event carries the formatted date with a
 * flag that is false only for today.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarAdapter2;
import app.calendar.CalendarDay;
import app.calendar.DaoCalendarAdapter;
import event.DateFlagEvent;
import event.TextFlagEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Random;

/**
 * Shared item-click handler for four hosts' month grids. mode picks the casts: 0 is AcHomeN with
 * CalendarAdapter, 1 is HomeYijiFragment with CalendarAdapter, 2 is HomeCalendarFragment2 (道历) with
 * DaoCalendarAdapter, and anything else is WnlHomeFragment with CalendarAdapter2. year and month
 * are those of the tapped grid, fixed at construction.
 */
public final class CalendarGridClickListener implements AdapterView.OnItemClickListener {

    /**
     * Picks the host and adapter types the click casts to; a mismatched pair throws
     * ClassCastException at the first cast.
     */
    public final int mode;
    /**
     * Held as Object because the host type differs per mode.
     */
    public final Object context;
    public final GridView grid;
    public final int year;
    public final int month;

    public CalendarGridClickListener(Object context, GridView gridView, int year, int month, int mode) {

        this.mode = mode;
        this.context = context;
        this.grid = gridView;
        this.year = year;
        this.month = month;

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Final fields, so every tap on this grid formats the same year and month.
        final int month = this.month;
        final int year = this.year;

        GridView gridView = this.grid;

        switch (this.mode) {

            case 0: {

                AcHomeN homeFragment = (AcHomeN) this.context;

                CalendarAdapter calendarAdapter = (CalendarAdapter) gridView.getAdapter();
                homeFragment.dayMarks = calendarAdapter.days;
                // A cell outside this month that is neither front nor back month falls through
                // with no change.
                if (!((CalendarDay) homeFragment.dayMarks.get(position)).isThisMonth()) {
                    if (((CalendarDay) homeFragment.dayMarks.get(position)).isFrontMonth()) {
                        // Page 1 is used for a previous-month cell and page 2 for a next-month
                        // cell; the flag is set before the snap starts.
                        homeFragment.isSelectingDate = true;
                        homeFragment.threeGroup.snapToPage(1, 1200);
                        homeFragment.selectedIndex = position;
                    } else if (((CalendarDay) homeFragment.dayMarks.get(position)).isBackMonth()) {
                        homeFragment.isSelectingDate = true;
                        homeFragment.threeGroup.snapToPage(2, 1200);
                        homeFragment.selectedIndex = position;
                    }
                } else {
                    //选择某一天
                    calendarAdapter.setSelectedPosition(position);
                    calendarAdapter.notifyDataSetInvalidated();

                    // day holds the tapped cell's day of month and is formatted into the strings
                    // below.
                    homeFragment.day = ((CalendarDay) homeFragment.dayMarks.get(position)).getDate();
                    // Zero-pads to a four-digit year and a two-digit month and day, while the
                    // header below leaves the month unpadded.
                    String selectDate = String.format("%04d-%02d-%02d", year, month, homeFragment.day);
                    //刷新头部
                    homeFragment.tvTime.setText(String.format("%04d年%d月", year, month));
                    String dateStr = String.format("%02d-%02d", month, homeFragment.day);

                    // Compares only the month with the host's month and the day with the device's
                    // current day of month.
                    if (month == homeFragment.month && homeFragment.day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                        //如果是今天
                        EventBus.getDefault().post(new DateFlagEvent(selectDate, false));

                    } else {
                        EventBus.getDefault().post(new DateFlagEvent(selectDate, true));

                    }
                }

                return;
            }
            case 1: {
                HomeYijiFragment adFragment = (HomeYijiFragment) this.context;

                CalendarAdapter calendarAdapter = (CalendarAdapter) gridView.getAdapter();
                adFragment.extraDays = calendarAdapter.days;
                if (!((CalendarDay) adFragment.extraDays.get(position)).isThisMonth()) {
                    if (((CalendarDay) adFragment.extraDays.get(position)).isFrontMonth()) {
                        // Same off-month handling as mode 0, with dayInfoText as the flag and
                        // calendarGroup as the pager.
                        adFragment.dayInfoText = true;
                        adFragment.calendarGroup.snapToPage(1, 1200);
                        adFragment.selectedIndex = position;
                    } else if (((CalendarDay) adFragment.extraDays.get(position)).isBackMonth()) {
                        adFragment.dayInfoText = true;
                        adFragment.calendarGroup.snapToPage(2, 1200);
                        adFragment.selectedIndex = position;
                    }
                } else {
                    //选择某一天
                    calendarAdapter.setSelectedPosition(position);
                    calendarAdapter.notifyDataSetInvalidated();

                    // 再次点击已选中的今天时，随机打开一条广告
                    if (year == adFragment.currentMonth && adFragment.lastTodayDay == adFragment.todayDay &&
                            ((CalendarDay) adFragment.extraDays.get(position)).getDate() == adFragment.lastTodayDay) {
                        // No ad opens when the application's pendingItems list is null or empty;
                        // otherwise nextInt picks an index from 0 to size - 1, so with 4 items any
                        // of 0 to 3.
                        if (ApplicationWnl.instance.pendingItems != null && ApplicationWnl.instance.pendingItems.size()>0){
                            int randomIndex = new Random().nextInt(ApplicationWnl.instance.pendingItems.size());
                            RespAd.AdMsg randomItem = (RespAd.AdMsg) ApplicationWnl.instance.pendingItems.get(randomIndex);

                            AdNavigator.openAdAction(adFragment.activity, randomItem);
                        }

                    }

                    adFragment.lastTodayDay = ((CalendarDay) adFragment.extraDays.get(position)).getDate();

                    //刷新头部
                    String dateStr = String.format(adFragment.dateFormat, new Object[] { month, year, adFragment.lastTodayDay }).toString();

                    adFragment.timeText.setText(String.format(adFragment.yearMonthFormat, new Object[] { month, year }));

                    adFragment.monthDayText = String.format(adFragment.monthDayFormat, new Object[] { year, adFragment.lastTodayDay });

                    // Same today test as the ad check above, but made after lastTodayDay is
                    // updated, so it tests the tapped day.
                    if (year == adFragment.currentMonth && adFragment.lastTodayDay == adFragment.todayDay) {
                        //如果是今天
                        EventBus.getDefault().post(new DateFlagEvent(dateStr, false));

                    } else {
                        EventBus.getDefault().post(new DateFlagEvent(dateStr, true));

                    }
                }

                return;
            }
            case 2: {

                HomeCalendarFragment2 calendarFragment = (HomeCalendarFragment2) this.context;
                DaoCalendarAdapter calendarAdapter2 = (DaoCalendarAdapter) this.grid.getAdapter();
                calendarFragment.dayList = calendarAdapter2.days;

                if (!((CalendarDay) calendarFragment.dayList.get(position)).isThisMonth()) {
                    if (((CalendarDay) calendarFragment.dayList.get(position)).isFrontMonth()) {
                        calendarFragment.pendingRefresh = true;

                        calendarFragment.threeGroup.snapToPage(1, 1200);
                        calendarFragment.lastYear = position;
                    } else if (((CalendarDay) calendarFragment.dayList.get(position)).isBackMonth()) {
                        calendarFragment.pendingRefresh = true;

                        calendarFragment.threeGroup.snapToPage(2, 1200);
                        calendarFragment.lastYear = position;
                    }
                } else {
                    //选择某一天

                    calendarAdapter2.selectedPosition = position;
                    calendarAdapter2.notifyDataSetChanged();
                    calendarAdapter2.notifyDataSetInvalidated();

                    calendarFragment.lastSelectedDay = ((CalendarDay) calendarFragment.dayList.get(position)).getDate();

                    //刷新头部
                    String dateStr = String.format(calendarFragment.dateFormat, new Object[] { year, month, calendarFragment.lastSelectedDay })
                            .toString();


                    calendarFragment.timeText.setText(String.format(calendarFragment.yearMonthFormat, new Object[] { year, month }));
                    String monthDayText = String.format(calendarFragment.monthDayFormat, new Object[] { month, calendarFragment.lastSelectedDay });

                    // Today here means month equals the host's month and the selected day equals
                    // its day field; the event is a TextFlagEvent, unlike the DateFlagEvent of the
                    // other modes.
                    if (month == calendarFragment.month && calendarFragment.lastSelectedDay == calendarFragment.day) {
                        //如果是今天
                        EventBus.getDefault().post(new TextFlagEvent(dateStr, false));

                    } else {
                        EventBus.getDefault().post(new TextFlagEvent(dateStr, true));

                    }


                }

                return;
            }

            default:

                WnlHomeFragment bziFragment = (WnlHomeFragment) this.context;

                CalendarAdapter2 calendar3 = (CalendarAdapter2) this.grid.getAdapter();
                bziFragment.monthEvents = calendar3.days;

                if (!((CalendarDay) bziFragment.monthEvents.get(position)).isThisMonth()) {
                    if (((CalendarDay) bziFragment.monthEvents.get(position)).isFrontMonth()) {
                        // Same off-month handling, with pendingRefresh as the flag, calendarGroup
                        // as the pager and the position kept in gridCellHeight.
                        bziFragment.pendingRefresh = true;

                        bziFragment.calendarGroup.snapToPage(1, 1200);
                        bziFragment.gridCellHeight = position;
                    } else if (((CalendarDay) bziFragment.monthEvents.get(position)).isBackMonth()) {
                        bziFragment.pendingRefresh = true;

                        bziFragment.calendarGroup.snapToPage(2, 1200);
                        bziFragment.gridCellHeight = position;
                    }
                } else {
                    //选择某一天
                    calendar3.selectedPosition = position;
                    calendar3.notifyDataSetChanged();
                    calendar3.notifyDataSetInvalidated();

                    // pageRow receives the tapped cell's day number; the today test below compares
                    // it with selectedMinute and the month with todayMonth.
                    bziFragment.pageRow = ((CalendarDay) bziFragment.monthEvents.get(position)).getDate();

                    //刷新头部
                    String dateStr = String.format(bziFragment.formatYmd, new Object[] { year, month, bziFragment.pageRow });

                    bziFragment.timeText.setText(String.format(bziFragment.formatYearMonth, new Object[] { year, month }));
                    String monthDayText = String.format(bziFragment.formatMonthDay, new Object[] { month, bziFragment.pageRow });

                    if (month == bziFragment.todayMonth && bziFragment.pageRow == bziFragment.selectedMinute) {
                        //如果是今天
                        EventBus.getDefault().post(new DateFlagEvent(dateStr, false));

                    } else {
                        EventBus.getDefault().post(new DateFlagEvent(dateStr, true));

                    }
                }

                return;
        }
    }
}
