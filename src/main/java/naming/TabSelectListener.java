/*
 * Tab listener for AcNameDetail. On each selection it hands the tab's label to a TabSwitchTask,
 * which runs 200 ms later through TextFormatter.postDelayed.
 */
package naming;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.ui.zysm.nameTx.AcNameDetail;

import app.ui2.TextFormatter;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final AcNameDetail activity;

    public TabSelectListener(AcNameDetail acNameDetail) {
        this.activity = acNameDetail;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String name = (String) tab.getText();
        TabSwitchTask task = new TabSwitchTask(this, name);
        TextFormatter.postDelayed(this.activity, task, 200L);
    }

    /**
     * Tapping the tab that is already selected does nothing, so it does not reload that tab.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
