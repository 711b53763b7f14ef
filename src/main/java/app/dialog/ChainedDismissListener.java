package app.dialog;

import android.content.DialogInterface;

/**
 * Forwards dismiss events to the dialog first and then to the user's
 * {@link DialogInterface.OnDismissListener listener}.
 */
public final class ChainedDismissListener implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnDismissListener listener;

    public final ConfirmPickerDialog dialog;

    /**
     * Creates a new instance.
     */
    public ChainedDismissListener(ConfirmPickerDialog dialog, DialogInterface.OnDismissListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        // The dialog goes first so its scrim is removed before the user's listener sees the
        // dismissal.
        dialog.onDismiss(d);
        listener.onDismiss(d);
    }
}
