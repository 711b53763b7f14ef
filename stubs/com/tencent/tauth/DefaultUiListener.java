/*
 * Stand-in for the QQ SDK's DefaultUiListener (com.tencent.tauth; the SDK is not served by any
 * registry): an IUiListener whose steps do nothing unless overridden.
 */
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
