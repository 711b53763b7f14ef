/*
 * Loads a ranking list when its tab is chosen on the point-rank screen. Tabs 0 to 2 each queue a
 * TaskRunnable of kind 6 for their own PersonFragment with a 300 ms delay. Tab 3 asks the
 * sign-rank fragment to load from a fixed address right away.
 */
package com.galbetia.wnl.astrology.ui;

import com.google.android.material.tabs.TabLayout;

import app.ui2.TextFormatter;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final AcPointRank activity;

    public TabSelectListener(AcPointRank activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    // Any position above 3 falls through every branch and loads nothing.
                    if (position == 3) {
                        activity.signRankFragment.loadSignList("http://api.calendar.example/YQKJ/reportsCatacory/SignRandContinue.action?");
                    }
                } else {
                    PersonFragment personFragment = activity.fansRankFragment;
                    TextFormatter.runDelayed(personFragment, new TaskRunnable(6, personFragment), 300L);
                }
            } else {
                PersonFragment personFragment = activity.exchangeRankFragment;
                TextFormatter.runDelayed(personFragment, new TaskRunnable(6, personFragment), 300L);
            }
        } else {
            PersonFragment personFragment = activity.pointRankFragment;
            TextFormatter.runDelayed(personFragment, new TaskRunnable(6, personFragment), 300L);
        }
    }

    /**
     * Leaving a tab or tapping the current tab again does nothing, so reselection does not reload.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
