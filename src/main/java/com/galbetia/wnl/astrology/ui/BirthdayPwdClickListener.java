/*
 * Opens a page for the archive's birth date, sent as "month-day".
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

public final class BirthdayPwdClickListener implements View.OnClickListener {
    public final ArchiveFragment owner;

    public BirthdayPwdClickListener(ArchiveFragment dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArchiveFragment dialog = this.owner;
        // parseInt strips leading zeros, so month "03" and day "09" become "3-9"; a non-numeric
        // field throws NumberFormatException.
        AdNavigator.openNormalPageWithParam(dialog.activity, "生日密码", Integer.parseInt(dialog.birthMonth) + "-" + Integer.parseInt(dialog.birthDay));
    }
}
