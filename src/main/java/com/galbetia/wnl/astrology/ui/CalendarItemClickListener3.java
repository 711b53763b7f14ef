/*
 * Handles taps on the three pickers of a CalendarFragment: kind 0 is the year list, kind 1 the
 * month list and any other kind the day list. All three share the fragment's selectedYear,
 * selectedMonth and selectedDay, its mode flags and its month and day lists. Each path that
 * changes the selection ends by calling showLimitTime with it. Taps must go top down, because a
 * month tap reads monthsInYear filled by the year path and a day tap reads dayList filled by the
 * month path. Tapping the item that is already selected deselects it, hides the pickers below it
 * and resets the lower fields from lunarYear, lunarMonth and lunarDay.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import com.galbetia.wnl.ui.CalendarFragment;

import androidx.recyclerview.widget.RecyclerView;

import app.base.OnAdapterPositionListener;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

public final class CalendarItemClickListener3 implements OnAdapterPositionListener {
    public final int kind;
    public final CalendarFragment owner;

    public CalendarItemClickListener3(CalendarFragment calendarFragment, int kind) {
        this.kind = kind;
        this.owner = calendarFragment;
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        // kind is fixed at construction, so one instance serves exactly one picker.
        switch (this.kind) {
            case 0: {
                CalendarFragment calendarFragment = this.owner;
                LiunianAdapter yearAdapter = calendarFragment.yearlyAdapter;
                int previousPosition = yearAdapter.selectedPosition;
                // A selectedPosition of -1 means no year is highlighted. A second tap on the same
                // year takes this branch and collapses the month and day pickers.
                if (previousPosition == position) {
                    yearAdapter.selectedPosition = -1;
                    yearAdapter.notifyDataSetChanged();
                    calendarFragment.monthlyRecycler.setVisibility(View.GONE);
                    calendarFragment.dailyRecycler.setVisibility(View.GONE);
                    calendarFragment.yearlyMode = false;
                    calendarFragment.monthlyMode = false;
                    calendarFragment.dailyMode = false;
                    calendarFragment.selectedYear = calendarFragment.lunarYear;
                    calendarFragment.selectedMonth = calendarFragment.lunarMonth;
                    calendarFragment.selectedDay = calendarFragment.lunarDay;
                } else {
                    yearAdapter.selectedPosition = position;
                    yearAdapter.notifyDataSetChanged();
                    calendarFragment.yearlyMode = true;
                    calendarFragment.monthlyMode = false;
                    calendarFragment.dailyMode = false;
                    // The year list holds boxed Integers, so the tapped position maps directly to
                    // a year number.
                    calendarFragment.selectedYear = (Integer) calendarFragment.yearlyAdapter.items.get(position);
                    calendarFragment.selectedMonth = calendarFragment.lunarMonth;
                    calendarFragment.selectedDay = calendarFragment.lunarDay;
                    calendarFragment.monthlyRecycler.setVisibility(View.VISIBLE);
                    calendarFragment.dailyRecycler.setVisibility(View.GONE);
                }
                // This runs in both branches. selectedYear is the tapped item's year, or the
                // restored lunar year after a deselect, and its months are reloaded.
                int year = calendarFragment.selectedYear;
                calendarFragment.monthsInYear = new LunarYear(year).getMonthsInYear();
                calendarFragment.monthlyAdapter.setItems(calendarFragment.monthsInYear);
                CalendarFragment.showLimitTime(calendarFragment, calendarFragment.selectedYear, calendarFragment.selectedMonth, calendarFragment.selectedDay);
                return;
            }
            case 1: {
                CalendarFragment calendarFragment = this.owner;
                LiunianAdapter monthAdapter = calendarFragment.monthlyAdapter;
                // Same toggle rule as the year list, one level down: deselecting a month hides
                // only the day picker and keeps selectedYear.
                if (monthAdapter.selectedPosition == position) {
                    monthAdapter.selectedPosition = -1;
                    monthAdapter.notifyDataSetChanged();
                    calendarFragment.monthlyMode = false;
                    calendarFragment.dailyMode = false;
                    calendarFragment.dailyRecycler.setVisibility(View.GONE);
                    calendarFragment.selectedMonth = calendarFragment.lunarMonth;
                    calendarFragment.selectedDay = calendarFragment.lunarDay;
                } else {
                    monthAdapter.selectedPosition = position;
                    monthAdapter.notifyDataSetChanged();
                    calendarFragment.monthlyMode = true;
                    calendarFragment.dailyMode = false;
                    calendarFragment.selectedMonth = ((LunarMonth) calendarFragment.monthsInYear.get(position)).getMonth();
                    calendarFragment.selectedDay = calendarFragment.lunarDay;
                    int month = calendarFragment.selectedMonth = ((LunarMonth) calendarFragment.monthlyAdapter.items.get(position)).getMonth();
                    // The day count comes from the lunar month of the selected year, and the loop
                    // below fills dayList with 1 through that count. A month with 30 days gives 30
                    // entries at positions 0 to 29.
                    int dayCount = LunarMonth.fromYm(calendarFragment.selectedYear, month).getDayCount();
                    calendarFragment.dayList = new ArrayList<>();
                    for (int day = 1; day <= dayCount; day++) {
                        calendarFragment.dayList.add(Integer.valueOf(day));
                    }
                    ContentAdapter3 dayAdapter = calendarFragment.dailyAdapter;
                    dayAdapter.spanCount = calendarFragment.selectedYear;
                    dayAdapter.pageSize = calendarFragment.selectedMonth;
                    dayAdapter.setItems(calendarFragment.dayList);
                    calendarFragment.dailyRecycler.setVisibility(View.VISIBLE);
                }
                CalendarFragment.showLimitTime(calendarFragment, calendarFragment.selectedYear, calendarFragment.selectedMonth, calendarFragment.selectedDay);
                return;
            }
            default: {
                // Day selection is gated. When isFreeActivation returns false, the tap only shows
                // a toast and opens a page through AdNavigator, leaving the selection and
                // showLimitTime untouched.
                boolean allowed = TimeAndVipUtil.isFreeActivation();
                CalendarFragment calendarFragment = this.owner;
                if (!allowed) {
                    ToastUtil.show("会员专享模块");
                    AdNavigator.openNormalPage(calendarFragment.activity, "我的会员");
                } else {
                    ContentAdapter3 dayAdapter = calendarFragment.dailyAdapter;
                    if (dayAdapter.selectedPosition == position) {
                        dayAdapter.selectedPosition = -1;
                        dayAdapter.notifyDataSetChanged();
                        calendarFragment.dailyMode = false;
                        calendarFragment.selectedDay = calendarFragment.lunarDay;
                    } else {
                        dayAdapter.selectedPosition = position;
                        dayAdapter.notifyDataSetChanged();
                        calendarFragment.dailyMode = true;
                        // dayList holds the day numbers in order, so position p selects day p + 1.
                        // For example, tapping position 4 picks day 5.
                        calendarFragment.selectedDay = (Integer) calendarFragment.dayList.get(position);
                        calendarFragment.dailyRecycler.setVisibility(View.VISIBLE);
                    }
                    CalendarFragment.showLimitTime(calendarFragment, calendarFragment.selectedYear, calendarFragment.selectedMonth, calendarFragment.selectedDay);
                }
                return;
            }
        }
    }
}
