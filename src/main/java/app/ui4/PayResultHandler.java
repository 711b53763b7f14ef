/*
 * Handles the result of a payment started from VipPayDialog2, where mode decides which code counts
 * as success. Each branch first hides the loading state. On success it toasts, refreshes
 * AppSettings with "0" and, for a non-zero userId, calls scheduleLoad and then modifyUserPaid with
 * a VipPayResultCallback for the dialog. Any other code toasts the message that came with it.
 */
package app.ui4;

import app.api.WnlApi;
import app.callback.ValueCallback2;
import settings.AppSettings;
import app.work.migration.ToastUtil;

/**
 * 支付结果回调
 */
public final class PayResultHandler implements ValueCallback2 {
    public final int mode;
    public final VipPayDialog2 owner;

    public PayResultHandler(VipPayDialog2 dialog, int i) {
        mode = i;
        owner = dialog;
    }

    @Override
    public final void onResult(int code, String message) {
        // mode 0 以 9000 表示支付成功，其余模式以 0 表示支付成功
        if (mode == 0) {
            VipPayDialog2 dialog = owner;
            dialog.hideLoading();
            // In mode 0, a code of 0 is a failure and falls to the default branch.
            switch (code) {
                case 9000: {
                    ToastUtil.show("支付成功");
                    AppSettings.instance.refresh("0");

                    // A userId of 0 skips the server update, but the success toast and settings
                    // refresh have already run.
                    int userId = dialog.userId;
                    if (userId != 0) {
                        // pageIndex is sent unchanged when it is zero and shifted by pageStep
                        // otherwise. For example, pageIndex 2 with pageStep 3 sends 5.
                        int pageIndex = dialog.pageIndex;
                        if (pageIndex == 0)
                            pageIndex = 0;
                        else
                            pageIndex += dialog.pageStep;
                        // scheduleLoad is called before the request is sent, and the request's
                        // result goes to a new VipPayResultCallback bound to this dialog.
                        dialog.scheduleLoad("");
                        WnlApi.getInstance().modifyUserPaid(userId, pageIndex, new VipPayResultCallback(dialog));
                    }
                    break;
                }
                default: {
                    ToastUtil.show(message);
                    break;
                }
            }
        } else {
            VipPayDialog2 dialog = owner;
            dialog.hideLoading();
            // In any mode other than 0, code 9000 is a failure and reaches the message toast.
            if (code == 0) {
                ToastUtil.show("支付成功");
                AppSettings.instance.refresh("0");


                int userId = dialog.userId;
                if (userId != 0) {
                    // Same page calculation as mode 0: zero stays zero, and any other value is
                    // shifted by pageStep.
                    int pageIndex = dialog.pageIndex;
                    if (pageIndex == 0)
                        pageIndex = 0;
                    else
                        pageIndex += dialog.pageStep;
                    dialog.scheduleLoad("");
                    WnlApi.getInstance().modifyUserPaid(userId, pageIndex, new VipPayResultCallback(dialog));
                }
            } else {
                ToastUtil.show(message);
            }
        }
    }
}
