/*
 * Tencent UI callback that turns QQ share results into toasts. mode picks the wording: 0 shows
 * short user messages, while 1, 2 and any other value show "onX:" prefixes with callback details.
 * The default case differs from 1 and 2 only by using a full-width colon.
 */
package com.galbetia.almanac.util;

import app.work.migration.ToastUtil;

import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;

public final class ShareUiListener extends DefaultUiListener {
    // 0 reports share results to the user, other values report raw callback text
    public final int mode;

    /**
     * ShareTask always passes 0.
     */
    public ShareUiListener(int listenerMode) {
        this.mode = listenerMode;
    }

    @Override
    public final void onCancel() {
        switch (this.mode) {
            case 0:
                ToastUtil.show("分享已取消");
                return;
            case 1:
                ToastUtil.show("onCancel: ");
                return;
            case 2:
                ToastUtil.show("onCancel: ");
                return;
            default:
                ToastUtil.show("onCancel： ");
                return;
        }
    }

    @Override
    public final void onComplete(Object response) {
        // Modes other than 0 append response.toString(), so they need a non-null result object.
        switch (this.mode) {
            case 0:
                ToastUtil.show("分享成功");
                return;
            case 1:
                StringBuilder sb = new StringBuilder("onComplete: ");
                sb.append(response.toString());
                ToastUtil.show(sb.toString());
                return;
            case 2:
                StringBuilder sb2 = new StringBuilder("onComplete: ");
                sb2.append(response.toString());
                ToastUtil.show(sb2.toString());
                return;
            default:
                StringBuilder sb3 = new StringBuilder("onComplete： ");
                sb3.append(response.toString());
                ToastUtil.show(sb3.toString());
                return;
        }
    }

    /**
     * Every mode appends uiError.errorMessage after its prefix.
     */
    @Override
    public final void onError(UiError uiError) {
        switch (this.mode) {
            case 0:
                StringBuilder sb = new StringBuilder("分享失败: ");
                sb.append(uiError.errorMessage);
                ToastUtil.show(sb.toString());
                return;
            case 1:
                StringBuilder sb2 = new StringBuilder("onError: ");
                sb2.append(uiError.errorMessage);
                ToastUtil.show(sb2.toString());
                return;
            case 2:
                StringBuilder sb3 = new StringBuilder("onError: ");
                sb3.append(uiError.errorMessage);
                ToastUtil.show(sb3.toString());
                return;
            default:
                StringBuilder sb4 = new StringBuilder("onError： ");
                sb4.append(uiError.errorMessage);
                ToastUtil.show(sb4.toString());
                return;
        }
    }

    @Override
    public final void onWarning(int code) {
        switch (this.mode) {
            case 0:
                if (code == -19) {
                    ToastUtil.show("请授权手Q访问分享的文件的读取权限!");
                    return;
                }
                return;
            case 1:
                if (code == -19) {
                    ToastUtil.show("onWarning: 请授权手Q访问分享的文件的读取权限!");
                    return;
                }
                return;
            case 2:
                if (code == -19) {
                    ToastUtil.show("onWarning: 请授权手Q访问分享的文件的读取权限!");
                    return;
                }
                return;
            default:
                if (code == -19) {
                    ToastUtil.show("onWarning： 请授权手Q访问分享的文件的读取权限!");
                    return;
                }
                return;
        }
    }
}
