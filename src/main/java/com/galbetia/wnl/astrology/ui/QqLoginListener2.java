/*
 * Listener for a Tencent QQ login. Completion posts the response to the activity's handler as
 * message 0 and starts an AvatarLoadThread with the same response. Cancel, warning and error only
 * hide the loading indicator, and error also shows a toast.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import app.work.migration.ToastUtil;

public final class QqLoginListener2 implements IUiListener {
    public final AcLogin activity;

    public QqLoginListener2(AcLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.hideLoading();
    }

    @Override
    public final void onComplete(Object response) {
        response.toString();
        Message message = new Message();
        // The response travels as Message.obj, so the handler receives it on the handler's own
        // thread.
        message.obj = response;
        message.what = 0;
        this.activity.handler.sendMessage(message);
        new AvatarLoadThread(this, response).start();
    }

    @Override
    public final void onError(UiError error) {
        this.activity.hideLoading();
        String errorDetail = error.errorDetail;

        ToastUtil.show("QQ登录失败，请手动注册");
    }

    @Override
    public final void onWarning(int code) {
        this.activity.hideLoading();
    }
}
