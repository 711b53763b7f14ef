/*
 * Handles the draw button in FraQianGua's popup. It closes the popup, then opens the result
 * screen, unless the stored draw record already contains today's date and the user has no free
 * activation. In that case a confirm dialog offers membership or a single paid reading, and its
 * buttons are handled by VipPopupListener.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui4.ConfirmDialog;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import prefs.PreferenceStore;
import settings.AppSettings;

public final class DrawClickListener implements View.OnClickListener {
    public final FraQianGua.CustomAttachPopup popup;

    public DrawClickListener(FraQianGua.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();

        //从本地获取保存的时间   判断之前是否摇过签,并且是否有免费激活时间
        String lingqian = (String) (AppSettings.instance.store).get("", "lingqian");
        if (!TextUtils.isEmpty(lingqian) && lingqian.contains(AppUtils.getToday())) {
            if (TimeAndVipUtil.isFreeActivation()) {
                // Users with free activation skip the once-a-day limit.
                FraQianGua.startResultActivity(popup.owner, popup.data);
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(popup.owner.activity, "普通用户每日只能摇一次;<br>VIP用户可无限次解卦，或者支付5.8元解卦;<br>感谢您的理解！", "");
                // Each button is null-checked before it is relabelled, because the dialog may not
                // have created it.
                if (confirmDialog.cancelButton != null) {
                    confirmDialog.cancelButton.setText("成为会员无限次");
                }
                if (confirmDialog.sureButton != null) {
                    confirmDialog.sureButton.setText("支付5.8元解卦");
                }
                confirmDialog.listener =new VipPopupListener(this);
                confirmDialog.build().show();
            }
        } else {
            FraQianGua.startResultActivity(popup.owner, popup.data);
        }
    }
}
