/*
 * Decides what to show after signing in. While the sign activity is alive, a successful response
 * with ads picks one at random and either opens its action directly or shows it in an AdDialog.
 * Every other outcome falls back to the plain SignDialog.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import java.util.ArrayList;
import java.util.Random;

import callback.ResultCallback;
import app.ui4.AdDialog;
import app.ui4.SignDialog;
import error.ErrorInfo;

public final class SignAdCallback implements ResultCallback   {
    public final AcSign acSign;

    public SignAdCallback(AcSign acSign) {
        this.acSign = acSign;
    }

    @Override
    public final void onSuccess(Object response) {
        AcSign acActivity = this.acSign;
        if (acActivity != null && !acActivity.isFinishing()) {
            RespAd respModel = (RespAd) response;
            // A null response shows the default dialog straight away.
            if (respModel == null) {
                new SignDialog(acActivity).create().show();
            } else {
                try {
                    if (respModel.isResult()) {
                        ArrayList<RespAd.AdMsg> list = respModel.getDataList();
                        if (list != null && list.size() > 0) {
                            // Each ad has an equal chance of being picked; with three ads,
                            // nextInt(3) returns 0, 1 or 2.
                            RespAd.AdMsg adMsg = list.get(new Random().nextInt(list.size()));
                            adMsg.getRemark();
                            adMsg.getTitle();
                            String adCode = adMsg.getCode();
                            // An ad whose code contains "强制跳转" skips the dialog and goes straight
                            // to its action. A null or empty code always gets the dialog.
                            if (!TextUtils.isEmpty(adCode) && adCode.contains("强制跳转")) {
                                AdNavigator.openAdAction(acActivity, adMsg);
                            } else {
                                new AdDialog(acActivity, adMsg).create().show();
                            }
                        } else {
                            new SignDialog(acActivity).create().show();
                        }
                    } else {
                        new SignDialog(acActivity).create().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while reading the response still ends with the default dialog
                    // being shown.
                    new SignDialog(acActivity).create().show();
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Every error shows the default dialog while the activity is still showing.
        AcSign acActivity = this.acSign;
        if (acActivity != null && !acActivity.isFinishing()) {
            new SignDialog(acActivity).create().show();
        }
    }
}
