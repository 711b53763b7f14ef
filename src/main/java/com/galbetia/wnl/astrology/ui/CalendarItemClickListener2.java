/*
 * Handles a tap on a decadal row of CalendarFragment's chart, toggling it open or closed. A second
 * tap on the selected row clears the selection, hides all three lists and resets the chosen date
 * to the lunar date. Any other row is selected and derives a chosen year from its decadal range.
 * Both paths then load the row's yearly entries, clear the yearly selection and call showLimitTime
 * with the chosen year, month and day.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.ui.CalendarFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.OnAdapterPositionListener;
import com.galbetia.wnl.model.IztroAll;

import java.util.List;

public final class CalendarItemClickListener2 implements OnAdapterPositionListener {

    public final CalendarFragment fragment;
    /**
     * The chart's palace rows, indexed like the decadal adapter's items; the tapped row's yearly
     * entries come from here.
     */
    public final List items;

    public CalendarItemClickListener2(CalendarFragment calendarFragment, List chartItems) {
        fragment = calendarFragment;
        items = chartItems;
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int pos) {

        CalendarDayAdapter adapter = fragment.decadalAdapter;
        if (adapter.selectedIndex == pos) {
            // 再次点击收起：隐藏所有列表，恢复选中年份为当前实际年份
            adapter.selectedIndex = -1;
            adapter.notifyDataSetChanged();
            fragment.yearlyRecycler.setVisibility(View.GONE);
            fragment.monthlyRecycler.setVisibility(View.GONE);
            fragment.dailyRecycler.setVisibility(View.GONE);
            fragment.selectedYear = fragment.lunarYear;
            fragment.selectedMonth = fragment.lunarMonth;
            fragment.selectedDay = fragment.lunarDay;
            // 重置后面列表的mode
            fragment.decadalMode = false;
            fragment.yearlyMode = false;
            fragment.monthlyMode = false;
            fragment.dailyMode = false;
        } else {
            // 点击展开大限的流年：更新 selectedYear，显示流年列表，隐藏流月和流日
            adapter.selectedIndex = pos;
            adapter.notifyDataSetChanged();
            fragment.decadalMode = true;
            fragment.yearlyMode = false;
            fragment.monthlyMode = false;
            fragment.dailyMode = false;
            int year = fragment.lunarYear;
            int decadalStart = ((IztroAll.AstrolabeBean.PalacesBean) adapter.items.get(pos)).getDecadal().getRange().get(0).intValue();
            // decadalStart is the first value of the row's decadal range; with a start of 5 and
            // lunarYear 10, the chosen year is 5 - 1 + 10 + 3 = 17.
            fragment.selectedYear = decadalStart - 1 + year + 3;

            fragment.selectedMonth = fragment.lunarMonth;
            fragment.selectedDay = fragment.lunarDay;
            fragment.yearlyRecycler.setVisibility(View.VISIBLE);
            fragment.monthlyRecycler.setVisibility(View.GONE);
            fragment.dailyRecycler.setVisibility(View.GONE);
        }
        // Runs on collapse too, so the yearly adapter holds the tapped row's entries while its
        // list is hidden.
        fragment.yearlyAdapter.setItems(((IztroAll.AstrolabeBean.PalacesBean) this.items.get(pos)).getLiunians());

        // 重置流年的选择状态
        fragment.yearlyAdapter.selectedPosition = -1;
        fragment.yearlyAdapter.notifyDataSetChanged();
        // 加载流年数据
        CalendarFragment.showLimitTime(fragment, fragment.selectedYear,  fragment.selectedMonth, fragment.selectedDay);
    }
}
