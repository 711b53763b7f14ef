/*
 * Checkbox-style toggle for PrivacyAgreementDialog. Each click flips its agreed flag and swaps
 * loginButton's background and tint between the selected and normal look, so the button matches
 * the flag.
 */
package app.ui4;

import android.view.View;

import com.galbetia.wnl.R;

public final class ToggleClickListener2 implements View.OnClickListener {
    @Override public final void onClick(View v) {
        PrivacyAgreementDialog o = owner;
        if(!o.agreed) {
            o.loginButton.setBackgroundResource(R.drawable.setbtn01);
            o.loginButton.setTintColor(R.color.cb_select);
            o.agreed = true;
        } else {
            o.loginButton.setBackgroundResource(R.drawable.setbtn);
            o.loginButton.setTintColor(R.color.cb_normal);
            o.agreed = false;
        }
    }

    public final PrivacyAgreementDialog owner;
    
    public ToggleClickListener2(PrivacyAgreementDialog owner) {
        this.owner = owner;
    }
}
