/*
 * Opens a normal page titled 生日密码 through AdNavigator, passing the ArchiveFragment's birth month
 * and day as "month-day".
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

public final class BirthdayClickListener implements View.OnClickListener {
    public final ArchiveFragment picker;

    public BirthdayClickListener(ArchiveFragment picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        ArchiveFragment dialog = this.picker;
        // parseInt drops leading zeros, so a month of "03" and a day of "08" give "3-8". A
        // non-numeric value throws NumberFormatException.
        AdNavigator.openNormalPageWithParam(dialog.activity,"生日密码",Integer.parseInt(dialog.birthMonth)+"-"+Integer.parseInt(dialog.birthDay));
    }

}
