/*
 * Tab listener that only reads the selected tab's position; reselection and unselection do
 * nothing.
 */
package com.galbetia.wnl.astrology.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabListener implements TabLayout.OnTabSelectedListener {

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.getPosition();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
