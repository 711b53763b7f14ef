/*
 * When the loading dialog reports success, this dismisses it and opens the result page, using the
 * owner and hdx values of the popup reached through the member listener.
 */
package com.galbetia.wnl.astrology.ui;

import app.base.LoadingDialog;
import app.ui4.ResultListener;

/**
 * 附加弹窗关闭回调
 *
 * <p>关闭对话框并跳转到结果页面
 */
public final class AttachPopupDismissCallback implements ResultListener {

    /** 关联的成员弹窗监听器 */
    public final MemberPopupListener owner;

    /**
     * 构造函数
     */
    public AttachPopupDismissCallback(MemberPopupListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(LoadingDialog dialog) {
        // 关闭对话框
        dialog.dismiss();

        // 跳转到结果页面
        FraQian.CustomAttachPopup popup = owner.owner.popup;
        FraQian.startResultActivity(popup.owner, popup.hdx);
    }
}
