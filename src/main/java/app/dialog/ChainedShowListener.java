package app.dialog;

import android.content.DialogInterface;

/**
 * Forwards show events to the user's listener.
 */
public final class ChainedShowListener implements DialogInterface.OnShowListener {
    public final DialogInterface.OnShowListener listener;

    public ChainedShowListener(ConfirmPickerDialog dialog, DialogInterface.OnShowListener l) {
        super();
        listener = l;
    }

    @Override
    public final void onShow(DialogInterface d) {
        // Forwards the event unchanged. The listener is never null, because the dialog drops null
        // listeners.
        listener.onShow(d);
    }
}
