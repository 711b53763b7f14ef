package com.galbetia.wnl.astrology.ui;

import com.google.android.material.tabs.TabLayout;

import app.ui2.TextFormatter;

/**
 * Tab listener of the sign-in ranking screen ({@link AcSignRank}): a selected tab reloads its
 * list ("本月排行" the month ranking, "总排行" the all-time ranking) through
 * {@link RankTabLoader}, 300 ms later so the page switch runs first.
 */
public final class RankTabListener implements TabLayout.OnTabSelectedListener {
    /** The tab titles by position, as {@link AcSignRank} lays them out. */
    static final String[] TITLES = {"本月排行", "总排行"};

    public final AcSignRank activity;

    public RankTabListener(AcSignRank activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position >= 0 && position < TITLES.length) {
            activity.setTitle(TITLES[position]);
            TextFormatter.postDelayed(activity, new RankTabLoader(this, TITLES[position]), 300L);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // only the selected tab loads
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // a reselected tab keeps its list
    }
}
