/*
 * When the privacy text is clicked, opens the privacy policy web page from the activity behind the
 * given PrivacyAgreementDialog, passing an empty third argument to openWebUrl.
 */
package app.ui4;

import android.view.View;

import app.ui2.TextFormatter;

import com.galbetia.almanac.util.AdNavigator;

public final class PrivacyLinkClickListener
        implements View.OnClickListener {

    public final PrivacyAgreementDialog dialog;

    public PrivacyLinkClickListener(PrivacyAgreementDialog privacyAgreementDialog) {
        this.dialog = privacyAgreementDialog;
    }

    @Override
    public final void onClick(View view) {
        AdNavigator.openWebUrl(TextFormatter.getActivity(this.dialog),
                "http://h5.app-vendor.example:8182/m/user/privacy-wnl.html", "");
    }
}
