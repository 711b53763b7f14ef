/*
 * Runs when the loading step started from the vip popup succeeds. It closes the loading dialog,
 * then starts the result screen with the owner and data of the popup, reached through
 * owner.popup.popup.
 */
package com.galbetia.wnl.astrology.ui;

import app.base.LoadingDialog;
import app.ui4.ResultListener;

public final class AttachPopupConfirmListener implements ResultListener {
    public final VipPopupListener owner;

    public AttachPopupConfirmListener(VipPopupListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(LoadingDialog obj) {
        LoadingDialog dialog = obj;
        dialog.dismiss();
        FraQianGua.CustomAttachPopup popup = owner.popup.popup;
        FraQianGua.startResultActivity(popup.owner, popup.data);
    }
}
