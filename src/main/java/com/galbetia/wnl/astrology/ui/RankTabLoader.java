/*
 * Loads the sign-in ranking for a tab title into the owner activity's matching SignListFragment.
 * The total ranking title fills totalRankList and this month's title fills monthRankList, each
 * from its own endpoint. Any other title, or a fragment that is still null, loads nothing.
 */
package com.galbetia.wnl.astrology.ui;

// Loads ranking data on tab selection
public final class RankTabLoader implements Runnable {
    public final RankTabListener owner;
    public final String tab;

    public RankTabLoader(RankTabListener owner, String tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public final void run() {
        // A null tab throws NullPointerException here, before any comparison.
        tab.getClass();
        if (tab.equals("总排行")) {
            SignListFragment tab1 = owner.activity.totalRankList;
            if (tab1 != null) {
                tab1.loadSignList("http://api.calendar.example/service/reportsCatacory/SignRandContinue.action?");
            }
        } else if (tab.equals("本月排行")) {
            SignListFragment tab2 = owner.activity.monthRankList;
            if (tab2 != null) {
                tab2.loadSignList("http://api.calendar.example/service/reportsCatacory/SignRandMonth.action?");
            }
        }
    }
}
