/*
 * Click handler for PrivacyDialog's buttons. It always dismisses the dialog first, then calls
 * onConfirm on the dialog's target for mode 0, or onCancel for any other mode.
 */
package app.ui4;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final PrivacyDialog owner;

    public DialogButtonListener(PrivacyDialog owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.owner.dismissDialog();
                ((CancelableCallback) this.owner.target).onConfirm();
                return;
            }
            default: {
                this.owner.dismissDialog();
                ((CancelableCallback) this.owner.target).onCancel();
                return;
            }
        }
    }
}
