/*
 * Buttons of the SMS alert dialog on AcSms: kind 0 resends the code to the stored phone and closes
 * the dialog; any other kind logs the user out and returns to the login page.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

import app.core.PrefsTaskHandler;
import settings.AppSettings;

public final class LoginDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final SmsAlertDialog dialog;

    public LoginDialogClickListener(SmsAlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SmsAlertDialog popup = this.dialog;
                AcSms sms = popup.sms;
                sms.sendCode(1, sms.phone);
                popup.dismiss();
                break;
            }
            default: {
                // clear the stored login state and return to the login page
                SmsAlertDialog popup = this.dialog;
                AppSettings settings = AppSettings.instance;

                // Login id, auth and coins are set to 0, head URL, nickname and star are cleared,
                // and activation is set to "1".
                settings.setLoginId(0);
                settings.setAuth(0);
                settings.setGoldCoin(0);
                settings.setGoldCoin(0);
                settings.setHeadUrl("");
                settings.setNickName("");
                settings.setActivation("1");
                settings.setStar("");

                Intent intent = new Intent();
                AcSms sms = popup.sms;
                sms.startActivity(intent.setClass(sms, AcLogin.class));
                // The result code 10002 is set before finish so the activity that started AcSms
                // receives it.
                sms.setResult(10002);
                sms.finish();
                break;
            }
        }

    }
}
