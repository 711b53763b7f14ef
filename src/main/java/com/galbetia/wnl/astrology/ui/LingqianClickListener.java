/*
 * Handles a tap on the popup's draw action by first dismissing the popup. It then opens the result
 * screen directly in most cases. When a draw is already recorded for today and free activation is
 * off, it shows a confirm dialog offering membership or a paid reading instead.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui4.ConfirmDialog;
import app.main.Dispatcher;
import settings.AppSettings;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class LingqianClickListener implements View.OnClickListener {
    public final FraQianGuanyin.CustomAttachPopup popup;


    public LingqianClickListener(FraQianGuanyin.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();

        String date = (String) AppSettings.instance.get("", "lingqian");
        // Counts as already drawn today only when the stored "lingqian" value is non-empty and
        // contains today's string; a missing value takes the else branch straight to the result.
        if (!TextUtils.isEmpty(date) && date.contains(AppUtils.getTodayString())) {

            if (TimeAndVipUtil.isFreeActivation()) {
                FraQianGuanyin.startResultActivity(popup.owner, popup.gtx);
                return;
            }

            ConfirmDialog dialog = new ConfirmDialog(
                    popup.owner.activity,
                    "普通用户每日只能摇一次灵签;<br>VIP用户可无限次解签，或者支付8.8元解观音签;<br>感谢您的理解！",
                    "");

            TextView cancelButton = dialog.cancelButton;
            if (cancelButton != null) {
                cancelButton.setText("成为会员无限次");
            }
            TextView sureButton = dialog.sureButton;
            if (sureButton != null) {
                sureButton.setText("支付8.8元解观音签");
            }
            // The dialog's two button choices are handled by VipPopupListener2, which is given
            // this listener.
            dialog.listener = new VipPopupListener2(this);

            dialog.build().show();
        } else {
            FraQianGuanyin.startResultActivity(popup.owner, popup.gtx);
        }
    }
}
