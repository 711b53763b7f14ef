/*
 * Pay-choice callback for the LingqianClickListener popup. One path opens the 我的会员 page; the other
 * opens an 8.8 payment dialog whose result goes to a CustomAttachDismissListener built on this
 * callback.
 */
package com.galbetia.wnl.astrology.ui;

import com.lxj.xpopup.core.BasePopupView;
import com.galbetia.almanac.util.AdNavigator;

import app.base.LoadingDialog;
import app.ui4.DataCallback;
import app.ui4.PayDialog;

public final class VipPopupListener2 implements DataCallback {
    public final LingqianClickListener owner;

    public VipPopupListener2(LingqianClickListener popup) {
        owner = popup;
    }

    @Override
    public final void onPaySelected(LoadingDialog loadingDialog) {
        BasePopupView as = this.owner.popup;
        int api = FraQianGuanyin.CustomAttachPopup.TYPE_DEFAULT;
        AdNavigator.openNormalPage(as.getActivity(),"我的会员");
    }

    @Override
    public final void onSuccess(LoadingDialog loadingDialog) {

       // The dialog's activity is reached through the popup's owner chain, so those links must
       // already be set.
       PayDialog dialog = new PayDialog(owner.popup.owner.activity,"8.8元解签","8.8");
        dialog.callback = new CustomAttachDismissListener(this);
      dialog.build().show();


    }
}
