/*
 * One TextWatcher serves several screens, with mode choosing which callback acts and what type
 * target is cast to. Modes 0, 1 and 3 record a phone number and style the code button. Mode 2, and
 * any mode outside 0 to 6, toggle a delete icon. Modes 4 to 6 strip spaces from a name field. The
 * target must be of the type its mode expects, or the cast throws ClassCastException.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeName;

import app.almanac3.BaziFragment;
import app.naming.GoodNameSetupTask;
import app.ui4.CitySelectDialog;

public final class InputWatcher implements TextWatcher {
    public final int mode;
    /**
     * Held as Object; each branch casts it to the screen type tied to its mode.
     */
    public final Object target;

    public InputWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // No mode reacts before a change.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3: {
                return;
            }
            /**
             * 去除名字中所有的空格
             */
            case 4: {
                // If this watcher is attached to that same field, writing the cleaned text back
                // fires it again. The second pass finds no space and returns, which ends the
                // cycle. For example, "ab c" becomes "abc" with the cursor at its end.
                if (s.toString().contains(" ")) {
                    String s_without_space = s.toString().replace(" ", "");
                    ((BaziFragment) this.target).mNameET.setText(s_without_space);
                    ((BaziFragment) this.target).mNameET.setSelection(s_without_space.length());
                    return;
                } else {
                    return;
                }
            }
            // Unlike mode 4, the cursor is set to start, the offset where the edit began, not to
            // the end of the text.
            case 5: {
                if (s.toString().contains(" ")) {
                    // split drops trailing empty pieces, and leading or doubled spaces yield empty
                    // pieces that append nothing. Joining the pieces therefore removes every
                    // space, so "a  b " becomes "ab".
                    String[] array = s.toString().split(" ");
                    String res = "";
                    for (int i = 0; i < array.length; ++i) {
                        res = UiHelper.newBuilder(res).append(array[i]).toString();
                    }
                    ((AcMakeName) this.target).nameEdit.setText(res);
                    ((AcMakeName) this.target).nameEdit.setSelection(start);
                    return;
                } else {
                    return;
                }
            }
            // The same space stripping as mode 5, but the field is reached through the task's
            // fragment.
            case 6: {
                if (s.toString().contains(" ")) {
                    String[] array = s.toString().split(" ");
                    String result = "";
                    for (int i = 0; i < array.length; ++i) {
                        result = UiHelper.newBuilder(result).append(array[i]).toString();
                    }
                    ((GoodNameSetupTask) this.target).fragment.nameEdit.setText(result);
                    ((GoodNameSetupTask) this.target).fragment.nameEdit.setSelection(start);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int length;
        String phoneInput;
        switch (this.mode) {
            case 0: {
                // The raw text is stored on the screen before the check, so the screen holds the
                // latest input whatever the length.
                phoneInput = s.toString();
                ((AcForgetPass) this.target).phone = phoneInput;
                // The button gets the active style only for exactly 11 characters. Empty input, or
                // any other length such as 10 or 12, gets the inactive background and the fixed
                // text color.
                if (TextUtils.isEmpty(((AcForgetPass) this.target).phone) || ((AcForgetPass) this.target).phone.length() != 11) {
                    ((AcForgetPass) this.target).countdownButton.setBackgroundResource(R.drawable.shape_sms2);
                    ((AcForgetPass) this.target).countdownButton.setTextColor(-7368817);
                } else {
                    ((AcForgetPass) this.target).countdownButton.setBackgroundResource(R.drawable.shape_sms1);
                    ((AcForgetPass) this.target).countdownButton.setTextColor(Color.WHITE);
                }
                return;
            }
            case 1: {
                phoneInput = s.toString();
                ((AcRegister) this.target).phone = phoneInput;
                if (TextUtils.isEmpty(((AcRegister) this.target).phone) || ((AcRegister) this.target).phone.length() != 11) {
                    ((AcRegister) this.target).countdownButton.setBackgroundResource(R.drawable.shape_sms2);
                    ((AcRegister) this.target).countdownButton.setTextColor(-7368817);
                } else {
                    ((AcRegister) this.target).countdownButton.setBackgroundResource(R.drawable.shape_sms1);
                    ((AcRegister) this.target).countdownButton.setTextColor(Color.WHITE);
                }
                return;
            }
            case 2: {
                length = s.length();
                // The delete image is shown only while the field holds text.
                if (length == 0) {
                    ((AcSelectCity) this.target).deleteImage.setVisibility(View.GONE);
                } else {
                    ((AcSelectCity) this.target).deleteImage.setVisibility(View.VISIBLE);
                }

                return;
            }
            case 3: {
                phoneInput = s.toString();
                ((AcSms) this.target).phone = phoneInput;
                if (TextUtils.isEmpty(((AcSms) this.target).phone) || ((AcSms) this.target).phone.length() != 11) {
                    ((AcSms) this.target).codeButton.setBackgroundResource(R.drawable.shape_sms2);
                    ((AcSms) this.target).codeButton.setTextColor(-7368817);
                } else {
                    ((AcSms) this.target).codeButton.setBackgroundResource(R.drawable.shape_sms1);
                    ((AcSms) this.target).codeButton.setTextColor(Color.WHITE);
                }
                return;
            }
            case 4:
            case 5:
            case 6: {
                return;
            }
            // Any mode outside 0 to 6 lands here and treats target as a CitySelectDialog,
            // mirroring mode 2.
            default: {
                length = s.length();
                if (length == 0) {
                    ((CitySelectDialog) this.target).imgDelete.setVisibility(View.GONE);
                } else {
                    ((CitySelectDialog) this.target).imgDelete.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
