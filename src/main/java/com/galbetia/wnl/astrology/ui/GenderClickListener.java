package com.galbetia.wnl.astrology.ui;

import android.view.View;

/**
 * Mode 0 saves "男"; any other mode saves "女". dialog.detail must be an AcMyDetail. The dialog
 * closes after the update call.
 */
public final class GenderClickListener implements View.OnClickListener {
    public final int mode;
    public final GenderDialog dialog;

    public GenderClickListener(GenderDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                GenderDialog selectDialog = dialog;
                AcMyDetail.updateUserInfo(((AcMyDetail) selectDialog.activity), "男", "");
                selectDialog.dismiss();
                break;
            }
            default: {
                GenderDialog selectDialog = dialog;
                AcMyDetail.updateUserInfo(((AcMyDetail) selectDialog.activity), "女", "");
                selectDialog.dismiss();
                break;
            }
        }
    }
}
