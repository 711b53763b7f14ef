/*
 * Click handler that opens the user-agreement web page from the privacy dialog, resolving the
 * dialog's hosting activity and passing an empty page title.
 */
package app.ui4;

import android.view.View;

import app.ui2.TextFormatter;
import com.galbetia.almanac.util.AdNavigator;

public final class AgreementClickListener implements View.OnClickListener {
    public final PrivacyAgreementDialog owner;

    public AgreementClickListener(PrivacyAgreementDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PrivacyAgreementDialog owner = this.owner;
        AdNavigator.openWebUrl(TextFormatter.activityOf(owner), "http://h5.app.example:8182/m/user/agreement.html", "");
    }
}
