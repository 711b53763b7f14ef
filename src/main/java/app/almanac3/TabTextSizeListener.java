/*
 * Enlarges the selected tab's label to 18dp and returns it to 16dp when the tab is unselected;
 * reselection changes nothing. Each tab needs a custom view containing tv_tab_item, or the lookup
 * fails on null.
 */
package app.almanac3;

import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.R;

public final class TabTextSizeListener implements TabLayout.OnTabSelectedListener {

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        TextView tabText = tab.getCustomView().findViewById(R.id.tv_tab_item);
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView tabText = tab.getCustomView().findViewById(R.id.tv_tab_item);
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }
}
