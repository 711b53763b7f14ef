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
        boolean filled;
        ArrayList fields = this.requiredFields;
        if (fields != null) {
            Iterator it = fields.iterator();
            while (it.hasNext()) {
                if ("".equals(((TextView) it.next()).getText().toString())) {
                    setButtonEnabled(false);
                    return;
                }
            }
        } else {
            return;
        }
        // Without a target, filling the required fields is enough. When target's kind is 6, owner
        // must be an AcForgetPass with both phone and code filled. Any other kind requires owner to
        // be an AcResetPass with both password fields filled, or the cast throws.
        PageTag pageTag = this.target;
        if (pageTag != null) {
            switch (pageTag.kind) {
                case 6:
                    AcForgetPass acForgetPass = (AcForgetPass) pageTag.owner;
                    filled = ((TextUtils.isEmpty(acForgetPass.phoneInput.getText().toString())) || (TextUtils.isEmpty(acForgetPass.codeInput.getText().toString()))) ? false : true;
                    break;
                default:
                    AcResetPass acResetPass = (AcResetPass) pageTag.owner;
                    filled = ((TextUtils.isEmpty(acResetPass.passwordEdit.getText().toString())) || (TextUtils.isEmpty(acResetPass.confirmPasswordEdit.getText().toString()))) ? false : true;
                    break;
            }
            setButtonEnabled(filled);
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
    public final void setButtonEnabled(boolean enabled) {
        if (enabled == this.button.isEnabled()) {
            return;
        }
        if (enabled) {
            this.button.setEnabled(true);
        } else {
            this.button.setEnabled(false);
        }
    }
}
