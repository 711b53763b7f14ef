package com.galbetia.wnl.astrology.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui4.LifuFragment;

/**
 * Pull-to-refresh of a page, told apart by kind: 4 redraws the almanac day page for its date
 * ({@link DayCalendarFragment}); 5 asks 易学图解宝典's card list again
 * ({@link app.almanac3.SendCardFragment}); 13 reloads the compass's talisman sheet ({@link LifuFragment}).
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;
    public final int kind;

    public RefreshListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        if (kind == 4) {
            DayCalendarFragment page = (DayCalendarFragment) owner;
            page.showDate(page.selectedDate);
            page.refreshLayout.setRefreshing(false);
        } else if (kind == 5) {
            app.almanac3.SendCardFragment page = (app.almanac3.SendCardFragment) owner;
            page.onVisibleChanged(true);
            page.refreshLayout.setRefreshing(false);
        } else {
            LifuFragment sheet = (LifuFragment) owner;
            // 67 is the list type the compass opens the sheet with.
            sheet.loadData(67);
            sheet.refreshLayout.setRefreshing(false);
        }
    }
}
