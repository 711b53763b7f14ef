/*
 * Updates the nine-star image when the day, year or month chip is checked. It looks up a
 * background resource for the matching value stored on the activity.
 */
package com.galbetia.wnl.astrology.ui;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;

import ninestar.NineStarResources;

public final class WnlNineCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final AcWnlNine activity;

    public WnlNineCheckListener(AcWnlNine acWnlNine) {
        this.activity = acWnlNine;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        // An id that matches none of the three chips, such as when nothing is checked, leaves the
        // image unchanged.
        switch (checkedId) {
            case R.id.chip_ri:
                activity.nineStarImage.setBackgroundResource(NineStarResources.getBackgroundRes(activity.nineStarDay));
                break;
            case R.id.chip_nian:
                activity.nineStarImage.setBackgroundResource(NineStarResources.getBackgroundRes(activity.nineStarYear));
                break;
            case R.id.chip_yue:
                activity.nineStarImage.setBackgroundResource(NineStarResources.getBackgroundRes(activity.nineStarMonth));
                break;
        }
    }
}
