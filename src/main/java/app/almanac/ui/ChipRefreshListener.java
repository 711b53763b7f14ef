/*
 * Redraws every row of the fragment's CalendarAdapter whenever any chip in the group changes;
 * infoCache must already be set by ChartUpdateTask.
 */
package app.almanac.ui;

import com.google.android.material.chip.ChipGroup;

public final class ChipRefreshListener implements ChipGroup.OnCheckedChangeListener {
    public final PaipanFragment host;

    public ChipRefreshListener(PaipanFragment host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        this.host.infoCache.notifyDataSetChanged();
    }
}
