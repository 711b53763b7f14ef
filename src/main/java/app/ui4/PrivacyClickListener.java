/*
 * Runs one of three actions of a PrivacyAgreementDialog, chosen by mode. Mode 0 confirms, but only
 * once the agreed flag is set by the check toggle; until then it shakes the check row. Mode 1
 * cancels through the listener, and any other mode finishes the activity. Each path that closes
 * the dialog first dismisses it and then writes the "PrivacyAgreement" preference, false on
 * confirm and true otherwise.
 */
package app.ui4;

public final class PrivacyClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final PrivacyAgreementDialog dialog;

    public PrivacyClickListener(PrivacyAgreementDialog dlg, int m) {
        mode = m;
        dialog = dlg;
    }

    // OnClickListener implementation delegating to mode
    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0:
                PrivacyAgreementDialog dlg = dialog;
                // agreed is flipped by ToggleClickListener; confirming without it only plays the
                // shake animation and keeps the dialog open.
                if (!dlg.agreed) {
                    android.view.animation.Animation anim = android.view.animation.AnimationUtils.loadAnimation(
                            app.ui2.TextFormatter.getActivity(dlg), com.galbetia.wnl.R.anim.shake_anim);
                    dlg.checkLayout.startAnimation(anim);
                } else {
                    dlg.dismissDialog();
                    (settings.AppSettings.prefs).putBooleanProperty(false, "PrivacyAgreement");
                    // The listener is told only after the dialog is dismissed and the preference
                    // is saved.
                    dlg.listener.onConfirm();
                }
                break;
            case 1:
                PrivacyAgreementDialog dlg2 = dialog;
                dlg2.dismissDialog();
                (settings.AppSettings.prefs).putBooleanProperty(true, "PrivacyAgreement");
                dlg2.listener.onCancel();
                break;
            default:
                PrivacyAgreementDialog dlg3 = dialog;
                dlg3.dismissDialog();
                (settings.AppSettings.prefs).putBooleanProperty(true, "PrivacyAgreement");
                // Same as cancel, except that the host activity is finished and the listener is
                // not called.
                app.ui2.TextFormatter.getActivity(dlg3).finish();
                break;
        }
    }
}
