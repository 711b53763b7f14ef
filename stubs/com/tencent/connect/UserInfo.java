/*
 * Stand-in for the QQ SDK's UserInfo (com.tencent.connect; the SDK is not served by any
 * registry). QQ's servers cannot be reached from this build, so asking for the signed-in user's
 * profile reports an error to the listener (on the main thread); no profile is ever returned.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Reports to listener that the profile could not be fetched. */
    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(
                new UiError(-6, "QQ服务不可用", "QQ SDK stand-in: no connection to QQ for " + (token == null ? "?" : token.getAppId()))));
    }
}
