package com.galbetia.wnl.astrology.ui;

import com.galbetia.almanac.util.AppUtils;

/**
 * 个人历: the day-by-day almanac of the user ({@link DayCalendarFragment}), opened on today. As a
 * page of its own it shows the status bar strip and close button ({@code showStatusBar}); as a
 * tab of the almanac home the router turns them off.
 */
public class PersonalCalendarFragment extends DayCalendarFragment {

    public PersonalCalendarFragment() {
        super();
        showStatusBar = true;
        selectedDate = AppUtils.getCurrentDate();
    }
}
