package task;

import android.app.Activity;

import app.ui4.LoadingDialog;
import app.ui4.VipPayDialog2;
import app.ui2.TextFormatter;

/**
 * The delayed half of {@link VipPayDialog2#scheduleLoad(String)}: 200 ms after the request, shows
 * the loading window with the message while a load is still pending ({@code pendingCount > 0})
 * and the host activity is alive. The window is built once and reused.
 */
public final class ScheduledLoadTask implements Runnable {
    /** Which task this is; 10 is the only one (VipPayDialog2's loading window). */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ScheduledLoadTask(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (kind != 10) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        VipPayDialog2 dialog = (VipPayDialog2) target;
        Activity activity = TextFormatter.getActivity(dialog);
        if (dialog.pendingCount > 0 && activity != null && !activity.isFinishing()) {
            if (dialog.loadingDialog == null || !dialog.loadingDialog.isShowing()) {
                dialog.loadingDialog = new LoadingDialog(activity, (String) extra).build();
            }
            if (!dialog.loadingDialog.isShowing()) {
                dialog.loadingDialog.show();
            }
        }
    }
}
