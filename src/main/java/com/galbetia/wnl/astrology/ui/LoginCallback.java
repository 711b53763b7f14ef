package com.galbetia.wnl.astrology.ui;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.model.resp.RespLogin;

import app.ui2.TextFormatter;
import callback.ResultCallback;
import error.ErrorInfo;

/**
 * The user's account ({@code GetUserInfo}) for the membership page ({@link VipFragment}): shows
 * the name, the avatar and the membership end date, then lets {@link VipStateUpdater} set the
 * join/renew texts from the membership state. It only reads that state; the state itself is
 * set by the login flow.
 */
public final class LoginCallback implements ResultCallback {
    public final VipFragment page;

    public LoginCallback(VipFragment page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Object result) {
        VipFragment page = this.page;
        page.endRequest();
        if (page.activity == null || page.activity.isFinishing()) {
            return;
        }
        RespLogin resp = (RespLogin) result;
        page.loginResp = resp;
        if (resp != null && resp.isResult() && resp.getDataList() != null && !resp.getDataList().isEmpty()) {
            RespLogin.LoginBean bean = resp.getDataList().get(0);
            page.loginBean = bean;
            page.usernameText.setText(bean.getNickName());
            AppUtils.loadHeadImage(bean.getHeadPath(), page.headImg);
            page.endTimeText.setText(TimeAndVipUtil.vipExpiryText(bean));
            TextFormatter.postDelayed(page, new VipStateUpdater(this, 0), 300L);
        } else {
            // Not signed in (or the account was not found): the header invites a login.
            page.loginBean = null;
            page.usernameText.setText("点击登录");
            page.endTimeText.setText("");
            TextFormatter.postDelayed(page, new VipStateUpdater(this, 1), 300L);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        page.endRequest();
        TextFormatter.postDelayed(page, new VipStateUpdater(this, 1), 300L);
    }
}
