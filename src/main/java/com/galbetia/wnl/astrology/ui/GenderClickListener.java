/*
 * Sets the user's gender from a gender-choice dialog: mode 0 sends "男" (male), any other mode
 * sends "女" (female). The dialog's activity must be an `AcMyDetail`, because it is cast before
 * `updateUserInfo` is called, and the dialog is closed after that call.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

public final class GenderClickListener implements View.OnClickListener {
    public final int mode;
    public final GenderDialog dialog;

    public GenderClickListener(GenderDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Any non-zero mode falls to the default branch, so only 0 selects the first value.
        switch (mode) {
            case 0: {
                AcMyDetail.updateUserInfo(((AcMyDetail) dialog.activity), "男", "");
                dialog.dismiss();
                break;
            }
            default: {
                AcMyDetail.updateUserInfo(((AcMyDetail) dialog.activity), "女", "");
                dialog.dismiss();
                break;
            }
        }
    }
}
