/*
 * On a successful result, closes the loading dialog first and then opens the result screen through
 * FraQianGuanyin.startResultActivity, passing the owner and gtx of the popup reached through
 * owner.owner.
 */
package com.galbetia.wnl.astrology.ui;

import app.ui4.ResultListener;
import app.base.LoadingDialog;

public final class CustomAttachDismissListener implements ResultListener {
    public final VipPopupListener2 owner;

    public CustomAttachDismissListener(VipPopupListener2 vipPopupListener2) {
        this.owner = vipPopupListener2;
    }

    @Override
    public final void onSuccess(LoadingDialog loadingDialog) {
        loadingDialog.dismiss();
        FraQianGuanyin.CustomAttachPopup customAttachPopup = this.owner.owner.popup;
        FraQianGuanyin.startResultActivity(customAttachPopup.owner, customAttachPopup.gtx);
    }
}
