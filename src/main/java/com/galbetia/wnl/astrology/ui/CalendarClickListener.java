/*
 * Click handler for the day calendar that opens a message dialog on the parent fragment showing
 * one reading of the given lunar day, chosen by type.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.nlf.calendar.Lunar;

public final class CalendarClickListener implements View.OnClickListener {
    public final int type;
    public final DayCalendarFragment parent;
    public final Lunar day;

    public CalendarClickListener(DayCalendarFragment parent, Lunar day, int type) {
        this.type = type;
        this.parent = parent;
        this.day = day;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 shows the day's NaYin; any other value shows the LiuYao, so only 0 selects the
        // first dialog.
        switch (type) {
            case 0:
                String naYin = day.getDayNaYin();
                parent.showMessageDialog("今日纳音", naYin, "");
                break;
            default:
                String liuYao = day.getLiuYao();
                parent.showMessageDialog("六曜", liuYao, "");
                break;
        }
    }
}
