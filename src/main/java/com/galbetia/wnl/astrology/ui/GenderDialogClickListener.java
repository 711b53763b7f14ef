/*
 * Gender picker buttons: index 0 stores "男" and any other index stores "女". Both go through
 * AcMyDetail2.updateUserField with an empty last argument, and the dialog is then dismissed.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

/**
 * 性别对话框点击监听器。
 */
public final class GenderDialogClickListener implements View.OnClickListener {
    public final int index;
    public final GenderDialog dialog;

    public GenderDialogClickListener(GenderDialog dialog, int which) {
        this.index = which;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                // 选择男性
                AcMyDetail2.updateUserField((AcMyDetail2) dialog.activity, "男", "");
                dialog.dismiss();
                break;
            }
            default: {
                // 选择女性
                AcMyDetail2.updateUserField((AcMyDetail2) dialog.activity, "女", "");
                dialog.dismiss();
            }
        }
    }

}
