/*
 * Handles the tap that starts a reading from the popup. The popup is dismissed first, then the
 * stored "lingqian" date decides the path: if it already includes today, the owner's rotate
 * animation is stopped and the user either goes straight to the result screen (when free
 * activation applies) or gets a dialog offering membership or a paid reading. Any other stored
 * value goes directly to the result screen.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.core.PrefsTaskHandler;
import settings.AppSettings;
import app.ui4.ConfirmDialog;

/**
 * 开始解签按钮点击事件
 */
public final class FraQianPopupClickListener implements View.OnClickListener {
    public final FraQian.CustomAttachPopup popup;

    public FraQianPopupClickListener(FraQian.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // 判断今日是否已经摇过签了
        FraQian.CustomAttachPopup localCustomAttachPopup = popup;
        localCustomAttachPopup.dismiss();
        // A missing or empty stored date fails the isEmpty check below and leads straight to the
        // result page.
        String lingqianDate = (String) (AppSettings.config.store).getPreference("", "lingqian");
        // This uses contains rather than equals, so the stored value only has to include today's
        // date string somewhere.
        if (!TextUtils.isEmpty(lingqianDate) && lingqianDate.contains(AppUtils.getToday())) {
            // The animation is cancelled only on the repeat-draw path; the direct-jump branch
            // below leaves it running.
            Animation rotateAnimation = popup.owner.rotateAnimation;
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }

            boolean flag = TimeAndVipUtil.isFreeActivation();
            if (flag) {
                // 是VIP的话就直接跳转到解签页面
                FraQian.startResultActivity(popup.owner, popup.hdx);
            } else {
                // 普通用户正常提示
                ConfirmDialog mDialog = new ConfirmDialog(popup.owner.activity, "普通用户每日只能摇一次灵签;<br>VIP用户可无限次解签，或者支付1元解签;<br>感谢您的理解！", "");
                if (mDialog.cancelButton != null) {
                    mDialog.cancelButton.setText("成为会员无限次");
                }
                if (mDialog.sureButton != null) {
                    mDialog.sureButton.setText("支付1元解签");
                }
                // The dialog's button choices are handled by MemberPopupListener, which gets this
                // listener and through it the popup and its owner.
                mDialog.listener = new MemberPopupListener(this);
                mDialog.build().show();
            }
        } else {
            // 直接跳转页面
            FraQian.startResultActivity(popup.owner, popup.hdx);
        }
    }
}
