package runnable;

import android.app.Activity;

import app.ui4.LoadingDialog;
import app.ui4.VipPayDialog;
import app.ui2.TextFormatter;

/**
 * The delayed half of {@link VipPayDialog#showLoading(String)}: 200 ms after the request, shows
 * the loading window with the message, but only while a request is still counted
 * ({@code readyCount > 0}) and the host activity is alive. The window is built once and reused.
 */
public final class DelayedLoading implements Runnable {
    /** Which task this is; 9 is the only one (VipPayDialog's loading window). */
    public final int kind;
    public final Object target;
    public final Object extra;

    public DelayedLoading(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (kind != 9) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        VipPayDialog dialog = (VipPayDialog) target;
        Activity activity = TextFormatter.getActivity(dialog);
        if (dialog.readyCount > 0 && activity != null && !activity.isFinishing()) {
            if (dialog.dialogLoading == null || !dialog.dialogLoading.isShowing()) {
                dialog.dialogLoading = new LoadingDialog(activity, (String) extra).build();
            }
            if (!dialog.dialogLoading.isShowing()) {
                dialog.dialogLoading.show();
            }
        }
    }
}
