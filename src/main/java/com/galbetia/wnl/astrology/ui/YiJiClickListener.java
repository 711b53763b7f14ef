package com.galbetia.wnl.astrology.ui;

import android.view.View;

/**
 * Click on the day's 宜 (0) or 忌 (1) list of the almanac day page: a dialog with the whole list,
 * one item a line.
 */
public final class YiJiClickListener implements View.OnClickListener {
    public final DayCalendarFragment owner;
    public final int which;

    public YiJiClickListener(DayCalendarFragment owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        CharSequence list = which == 0 ? owner.yiText.getText() : owner.jiText.getText();
        String text = list == null ? "" : list.toString().trim().replaceAll("\\s+", "\n");
        owner.showMessageDialog(which == 0 ? "今日宜" : "今日忌", "", text);
    }
}
