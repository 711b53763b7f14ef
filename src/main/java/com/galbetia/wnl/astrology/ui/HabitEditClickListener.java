/*
 * Handles taps on the habit-edit screen, choosing its behaviour by the action code fixed at
 * construction. Code 0 opens an AddHabitDialog on the activity, and when
 * TimeAndVipUtil.isFreeActivation() is false it does so only while fewer than five items exist.
 * Any other code opens the "习惯打卡" page through AdNavigator.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.almanac.ActionDispatcher;
import app.dispatch3.MultiCallback;
import app.ui4.AddHabitDialog;
import app.work.migration.ToastUtil;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class HabitEditClickListener implements View.OnClickListener {
    public final int action;
    public final AcHabitEdit activity;

    public HabitEditClickListener(AcHabitEdit acHabitEdit, int action) {
        this.action = action;
        this.activity = acHabitEdit;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 gets its own branch, so any other code, such as 1, falls to the default branch.
        switch (this.action) {
            case 0:
                boolean isFreeActivation = TimeAndVipUtil.isFreeActivation();
                AcHabitEdit acHabitEdit = this.activity;
                // When the check is false, the add is allowed only while the adapter holds fewer
                // than 5 items; with 5 already shown, a sixth add shows a toast and opens the
                // membership page instead of the dialog.
                if (isFreeActivation) {
                    AddHabitDialog addhabitdialog = new AddHabitDialog(acHabitEdit, null);

                    // Both dialog branches build the same dialog and differ only in the listener
                    // class and code they pass along with this listener.
                    addhabitdialog.listener = new ActionDispatcher(10, this);
                    addhabitdialog.create().show();
                    return;
                } else if (acHabitEdit.adapter.countItems() >= 5) {
                    ToastUtil.show("非会员最多只能添加5条，请开通会员");
                    AdNavigator.openNormalPage(acHabitEdit, "我的会员");
                    return;
                } else {
                    AddHabitDialog addhabitdialog2 = new AddHabitDialog(acHabitEdit, null);
                    addhabitdialog2.listener = new MultiCallback(11, this);
                    addhabitdialog2.create().show();
                    return;
                }
            default:
                AdNavigator.openNormalPage(this.activity, "习惯打卡");
                return;
        }
    }
}
