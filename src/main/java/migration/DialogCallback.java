package migration;

import app.base.DialogListener;
import app.base.LoadingDialog;

/**
 * Listener of a dialog window that keeps whether the window is on screen. {@code kind} names the
 * dialog (5 = the home screen's exit dialog).
 */
public final class DialogCallback implements DialogListener {
    public final int kind;
    /** Whether the dialog's window is showing now. */
    public boolean showing;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onShown(LoadingDialog dialog) {
        showing = true;
    }

    @Override
    public void onDismissed(LoadingDialog dialog) {
        showing = false;
    }
}
