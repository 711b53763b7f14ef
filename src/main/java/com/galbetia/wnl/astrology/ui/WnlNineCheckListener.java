package com.galbetia.wnl.astrology.ui;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;

import ninestar.NineStarResources;

/**
 * Swaps the nine-star image background to match the checked chip: day, year or month.
 */
public final class WnlNineCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final AcWnlNine activity;

    public WnlNineCheckListener(AcWnlNine acWnlNine) {
        this.activity = acWnlNine;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        AcWnlNine acWnlNine = activity;
        // Any other id, including -1 when the checked chip is cleared, leaves the image as it is.
        switch (checkedId) {
            case R.id.chip_ri:
                acWnlNine.nineStarImage.setBackgroundResource(NineStarResources.getBackgroundRes(acWnlNine.nineStarDay));
                break;
            case R.id.chip_nian:
                acWnlNine.nineStarImage.setBackgroundResource(NineStarResources.getBackgroundRes(acWnlNine.nineStarYear));
                break;
            case R.id.chip_yue:
                acWnlNine.nineStarImage.setBackgroundResource(NineStarResources.getBackgroundRes(acWnlNine.nineStarMonth));
                break;
        }
    }
}
