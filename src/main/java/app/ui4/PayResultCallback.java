/*
 * Reports a payment result back to VipPayDialog. Type 0 treats code 0 as success, and any other
 * type treats 9000 as success. On success it shows a "payment succeeded" toast and stores pay
 * state "0" in settings. If the dialog's isLogin is non-zero, it then calls requestPayOrder with
 * isLogin and the current selection. On failure it only toasts the returned message. The loading
 * indicator is hidden before either outcome.
 */
package app.ui4;

import app.callback.ValueCallback2;
import settings.AppSettings;
import app.work.migration.ToastUtil;

public final class PayResultCallback implements ValueCallback2 {
    public final VipPayDialog owner;
    public final int type;

    public PayResultCallback(VipPayDialog owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onResult(int code, String message) {
        switch (this.type) {
            case 0: {
                this.owner.hideLoading();
                if (code == 0) {
                    ToastUtil.show("支付成功");
                    AppSettings.instance.updatePayState("0");
                    if (this.owner.isLogin != 0) {
                        this.owner.requestPayOrder(this.owner.isLogin, this.owner.selection);
                    }
                } else {
                    ToastUtil.show(message);
                }
                return;
            }
            default: {
                this.owner.hideLoading();
                if (code == 9000) {
                    ToastUtil.show("支付成功");
                    AppSettings.instance.updatePayState("0");
                    if (this.owner.isLogin != 0) {
                        this.owner.requestPayOrder(this.owner.isLogin, this.owner.selection);
                    }
                } else {
                    ToastUtil.show(message);
                }
                return;
            }
        }
    }
}
