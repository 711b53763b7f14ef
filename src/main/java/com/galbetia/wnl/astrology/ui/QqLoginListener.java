/*
 * Handles the QQ login result for the login activity. It reads the token, expiry and openid from
 * the JSON response and stores them in the activity's Tencent instance. If the session is then
 * valid, it asks for the user profile through a second listener. Cancel, warning, error and
 * failed-session paths hide the loading indicator instead.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import app.work.migration.ToastUtil;

public final class QqLoginListener implements IUiListener {

    public final AcLogin loginActivity;
    public final AcLogin activity;

    public QqLoginListener(AcLogin loginActivity) {
        this.loginActivity = loginActivity;
        this.activity=loginActivity;
    }

    @Override
    public final void onCancel() {
        activity.hideLoading();
    }

    @Override
    public final void onComplete(Object response) {
        // A null or empty JSON response counts as a failure, and the user is asked to register
        // manually.
        if (null == response) {
            activity.hideLoading();
            ToastUtil.show("QQ登录失败，请手动注册");
            return;
        }
        response.toString();
        JSONObject jsonObject =(JSONObject) response;
        if (jsonObject.length() == 0) {
            activity.hideLoading();
            ToastUtil.show("QQ登录失败，请手动注册");
            return;
        }
        AcLogin loginActivity = this.loginActivity;
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // The openid becomes the display name as soon as all three keys are read, before the
            // emptiness check, so it is set even when another of the three values is empty.
            loginActivity.displayName=openId;
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                loginActivity.tencent.setAccessToken(token, expires);
                loginActivity.tencent.setOpenId(openId);
            }
        } catch(Exception ignored) {
        }
        // Only a valid session goes on to fetch profile info. The loading indicator stays up while
        // that request runs, and otherwise it is hidden here.
        if(loginActivity.tencent != null && loginActivity.tencent.isSessionValid()) {
            IUiListener listener = new QqLoginListener2(loginActivity);
            UserInfo info = new UserInfo(loginActivity, loginActivity.tencent.getQQToken());
            info.getUserInfo(listener);
        }else {
            loginActivity.hideLoading();
        }
    }

    @Override
    public final void onError(UiError uiError) {
        activity.hideLoading();
        // Shows the SDK's error message as a toast.
        ToastUtil.show(uiError.errorMessage);
    }

    @Override
    public final void onWarning(int i) {
        activity.hideLoading();
    }
}
