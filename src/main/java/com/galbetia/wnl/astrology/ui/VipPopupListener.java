/*
 * Answers a choice made from the draw popup: one path opens a 5.8 pay dialog whose outcome goes to
 * an AttachPopupConfirmListener, the other opens the member page. Both reach the activity through
 * the popup chain held by DrawClickListener.
 */
package com.galbetia.wnl.astrology.ui;

import app.base.LoadingDialog;
import app.ui4.DataCallback;
import app.ui4.PayDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.galbetia.almanac.util.AdNavigator;

public final class VipPopupListener implements DataCallback {
    public final DrawClickListener popup;

    public VipPopupListener(DrawClickListener popup) {
        this.popup = popup;
    }

    @Override
    public final void onSuccess(LoadingDialog dialog) {
        PayDialog payDialog = new PayDialog(popup.popup.owner.activity, "5.8元解卦", "5.8");
        payDialog.callback = new AttachPopupConfirmListener(this);
        payDialog.build().show();
    }

    @Override
    public final void onPaySelected(LoadingDialog dialog) {
        BasePopupView d = popup.popup;
        AdNavigator.openNormalPage(d.getActivity(), "我的会员");
    }
}
