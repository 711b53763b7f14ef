/*
 * Stand-in for the QQ SDK's Tencent entry point (com.tencent.tauth; the SDK is not served by any
 * registry). This build has no QQ SDK and no way to reach QQ, so sign-in and share report failure
 * through the listener (on the main thread) and no user is ever signed in: isSessionValid stays
 * false unless a caller sets a token itself.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** Error code reported by every call: QQ is not available. */
    public static final int ERROR_UNAVAILABLE = -6;
    private static boolean permissionGranted;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    /** Records whether the user agreed to the QQ SDK's privacy terms. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** QQ never starts an activity here, so there is no result to handle: false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /** Reports a failed sign-in: QQ is not available. */
    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener, "QQ登录不可用");
        return ERROR_UNAVAILABLE;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    /** Reports a failed share: QQ is not available. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "QQ分享不可用");
    }

    private static void fail(IUiListener listener, String message) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_UNAVAILABLE, message, "QQ SDK stand-in: QQ is not available in this build")));
    }
}
