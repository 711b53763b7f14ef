/*
 * Reacts to the two choices of a popup owned by FraQianPopupClickListener. onPaySelected opens the
 * member page via AdNavigator. onSuccess opens a payment dialog for the amount "1", with an
 * AttachPopupDismissCallback wrapping this listener set as its callback before it is built and
 * shown.
 */
package com.galbetia.wnl.astrology.ui;

import com.lxj.xpopup.core.BasePopupView;
import com.galbetia.almanac.util.AdNavigator;

import app.base.LoadingDialog;
import app.ui4.DataCallback;
import app.ui4.PayDialog;

public final class MemberPopupListener implements DataCallback {
    public final FraQianPopupClickListener owner;

    public MemberPopupListener(FraQianPopupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPaySelected(LoadingDialog dialog) {
        BasePopupView popup = this.owner.popup;
        AdNavigator.openNormalPage(popup.getActivity(), "我的会员");
    }

    @Override
    public final void onSuccess(LoadingDialog dialog) {
        PayDialog payDialog = new PayDialog(this.owner.popup.owner.activity, "1元解签", "1");
        payDialog.callback = new AttachPopupDismissCallback(this);
        payDialog.build().show();
    }
}
