/*
 * Opens the 生肖详解 page from the owning ArchiveFragment's activity when a view is clicked, and
 * passes getYearShengXiaoExact of the Lunar captured at construction as the page parameter.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.nlf.calendar.Lunar;
import com.galbetia.almanac.util.AdNavigator;

public final class ShengXiaoClickListener implements View.OnClickListener {
    public final ArchiveFragment owner;
    public final Lunar lunar;

    public ShengXiaoClickListener(ArchiveFragment archiveFragment, Lunar lunar) {
        this.owner = archiveFragment;
        this.lunar = lunar;
    }

    @Override
    public final void onClick(View view) {
        ArchiveFragment archiveFragment = this.owner;
        AdNavigator.openNormalPageWithParam(archiveFragment.activity, "生肖详解", this.lunar.getYearShengXiaoExact());
    }
}
