/*
 * Flips the agreed flag of a PrivacyAgreementDialog and switches its button between the selected
 * and normal background and tint; PrivacyClickListener reads that same flag when confirming.
 */
package app.ui4;

public final class ToggleClickListener implements android.view.View.OnClickListener {
    public final PrivacyAgreementDialog dialog;

    public ToggleClickListener(PrivacyAgreementDialog dlg) {
        dialog = dlg;
    }

    // Toggles the agreement check state and its button look
    @Override
    public final void onClick(android.view.View v) {
        PrivacyAgreementDialog dlg = dialog;
        if (!dlg.agreed) {
            dlg.loginButton.setBackgroundResource(com.galbetia.wnl.R.drawable.setbtn01);
            dlg.loginButton.setTintColor(com.galbetia.wnl.R.color.cb_select);
            dlg.agreed = true;
        } else {
            dlg.loginButton.setBackgroundResource(com.galbetia.wnl.R.drawable.setbtn);
            dlg.loginButton.setTintColor(com.galbetia.wnl.R.color.cb_normal);
            dlg.agreed = false;
        }
    }
}
