/*
 * Receives TabLayout selection events. On select it only reads the tab's position, and unselect
 * and reselect change nothing.
 */
package app.dalroza;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.getPosition();
    }
    
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
    
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
