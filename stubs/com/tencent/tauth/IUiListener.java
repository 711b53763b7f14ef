/*
 * Stand-in for the QQ SDK's IUiListener (com.tencent.tauth; the SDK is not served by any
 * registry): the outcome of a QQ sign-in, share or API call.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
