/*
 * Reacts to the agreement prompt on AcLogin. Confirming marks the agreement as checked and sends a
 * WeChat authorization request; cancelling restores the unchecked button style and flag.
 */
package com.galbetia.wnl.astrology.ui;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.galbetia.wnl.R;

import app.ui4.CancelableCallback;
import app.work.migration.ToastUtil;

public final class WxLoginCallback implements CancelableCallback {
    public final AcLogin activity;

    public WxLoginCallback(AcLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.loginButton.setBackgroundResource(R.drawable.setbtn01);
        this.activity.loginButton.setTintColor(R.color.cb_select);
        this.activity.agreementChecked = true;
        // Without the WeChat app, the method stops after the toast, leaving the agreement marked
        // checked and no loading shown.
        if (!this.activity.wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端！");
            return;
        }
        this.activity.showLoadingDelayed("微信登录中...");
        SendAuth.Req req = new SendAuth.Req();
        // The request asks for the userinfo scope, and the state string is returned with the
        // authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "zysm_wx_login";
        this.activity.wxApi.sendReq(req);
    }

    @Override
    public final void onCancel() {
        this.activity.loginButton.setBackgroundResource(R.drawable.setbtn);
        this.activity.loginButton.setTintColor(R.color.cb_normal);
        this.activity.agreementChecked = false;
    }
}
