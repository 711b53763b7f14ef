package app.dialog;

import android.content.DialogInterface;

/**
 * Forwards show events to the dialog first, so its scrim is added, and then to the user's listener.
 */
public final class ChainedShowListener implements DialogInterface.OnShowListener {
    public final DialogInterface.OnShowListener listener;

    public final ConfirmPickerDialog dialog;

    public ChainedShowListener(ConfirmPickerDialog dialog, DialogInterface.OnShowListener l) {
        super();
        this.dialog = dialog;
        listener = l;
    }

    @Override
    public final void onShow(DialogInterface d) {
        // Forwards the event unchanged. The listener is never null, because the dialog drops null
        // listeners.
        dialog.onShow(d);
        listener.onShow(d);
    }
}
