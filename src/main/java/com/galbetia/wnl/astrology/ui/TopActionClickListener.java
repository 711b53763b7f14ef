package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

/**
 * Top bar buttons of the almanac day page: 0 closes the page, 1 opens the daily lot (每日一签),
 * 2 the Buddhist calendar, 3 the Taoist calendar.
 */
public final class TopActionClickListener implements View.OnClickListener {
    public final DayCalendarFragment owner;
    public final int action;

    public TopActionClickListener(DayCalendarFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (owner.activity != null) {
                    owner.activity.finish();
                }
                break;
            case 1:
                AdNavigator.openNormalPage(owner.activity, "每日一签");
                break;
            case 2:
                AdNavigator.openNormalPage(owner.activity, "佛历");
                break;
            default:
                AdNavigator.openNormalPage(owner.activity, "道历");
                break;
        }
    }
}
