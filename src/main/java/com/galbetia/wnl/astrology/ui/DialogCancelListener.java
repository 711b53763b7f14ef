/*
 * Cancels the dialog whose button was tapped: every branch of onClick ends in dialog.cancel(),
 * whatever the selector. The selector is fixed at construction and picks one of the cases 0 to 12.
 * Cases 0 to 3 first read a static constant of AcAbout, AcDeleteUser or AcEventAdd into a local
 * before cancelling.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int selector;

    public DialogCancelListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any selector outside 0 to 12, negatives included, reaches the default branch, which
        // cancels the same way.
        switch (selector) {
            case 0:
                int value = AcAbout.DEFAULT_VALUE;
                dialog.cancel();
                return;
            case 1:
                int value2 = AcDeleteUser.DEFAULT_VALUE;
                dialog.cancel();
                return;
            case 2:
                int value3 = AcEventAdd.DEFAULT_MODE;
                dialog.cancel();
                return;
            case 3:
                int value4 = AcEventAdd.DEFAULT_MODE;
                dialog.cancel();
                return;
            case 4:
                dialog.cancel();
                return;
            case 5:
                dialog.cancel();
                return;
            case 6:
                dialog.cancel();
                return;
            case 7:
                dialog.cancel();
                return;
            case 8:
                dialog.cancel();
                return;
            case 9:
                dialog.cancel();
                return;
            case 10:
                dialog.cancel();
                return;
            case 11:
                dialog.cancel();
                return;
            case 12:
                dialog.cancel();
                return;
            default:
                dialog.cancel();
        }
    }
}
