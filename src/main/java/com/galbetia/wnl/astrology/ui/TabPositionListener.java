/*
 * A TabLayout selection listener whose three callbacks keep no state and change no views.
 * Selecting a tab only reads its position.
 */
package com.galbetia.wnl.astrology.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabPositionListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.getPosition();
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
