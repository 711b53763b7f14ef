package com.galbetia.almanac.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.impl.PageTag;
import com.galbetia.wnl.astrology.ui.AcForgetPass;
import com.galbetia.wnl.astrology.ui.AcResetPass;

import java.util.ArrayList;
import java.util.Iterator;

// Enables the button only while every required field is filled in.
public final class RequiredFieldsWatcher implements TextWatcher {
    public ArrayList requiredFields;

    public View button;

    public PageTag target;


    /**
     * Disables the button while any required field holds an empty string. Text made only of spaces
     * counts as filled. A null list, as the cleaner leaves it, changes nothing.
     */
    public final void updateButtonState() {
        boolean z;
        ArrayList arrayList2 = this.requiredFields;
        if (arrayList2 != null) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                if ("".equals(((TextView) it.next()).getText().toString())) {
                    setButtonEnabled(false);
                    return;
                }
            }
        } else {
            return;
        }
        // Without a target, filling the required fields is enough. When target's a is 6, b must be
        // an AcForgetPass with both phone and code filled. Any other a requires b to be an
        // AcResetPass with both password fields filled, or the cast throws.
        PageTag baseActivity = this.target;
        if (baseActivity != null) {
            switch (baseActivity.kind) {
                case 6:
                    AcForgetPass acForgetPass = (AcForgetPass) baseActivity.owner;
                    z = ((TextUtils.isEmpty(acForgetPass.phoneInput.getText().toString())) || (TextUtils.isEmpty(acForgetPass.codeInput.getText().toString()))) ? false : true;
                    break;
                default:
                    AcResetPass acResetPass = (AcResetPass) baseActivity.owner;
                    z = ((TextUtils.isEmpty(acResetPass.passwordEdit.getText().toString())) || (TextUtils.isEmpty(acResetPass.confirmPasswordEdit.getText().toString()))) ? false : true;
                    break;
            }
            setButtonEnabled(z);
        } else {
            setButtonEnabled(true);
        }
    }

    /**
     * Rechecks after every edit in any watched field, so the button follows the latest state.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        updateButtonState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Does nothing when the button already has the requested state. button must be set before the
     * first text change.
     */
    public final void setButtonEnabled(boolean z) {
        if (z == this.button.isEnabled()) {
            return;
        }
        if (z) {
            this.button.setEnabled(true);
        } else {
            this.button.setEnabled(false);
        }
    }
}
