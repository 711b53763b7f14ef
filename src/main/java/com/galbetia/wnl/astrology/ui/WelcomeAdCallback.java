/*
 * Reads remote switches from the welcome screen's advert-list reply and saves them to
 * `AppSettings`, ignoring replies that arrive after the `Welcome` activity is finishing. The list
 * is read by position: entry 0's remark, when numeric, is stored as the int `zysmTime`. Entry 1's
 * URL and remark go to `tianqiApi` and `showCaiyun`, and entry 2's remark goes to `WechatPay`.
 * Empty values leave the stored ones unchanged.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.text.TextUtils;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import app.core.PrefsTaskHandler;
import error.ErrorInfo;
import app.main.Dispatcher;
import settings.AppSettings;

import java.util.ArrayList;

public final class WelcomeAdCallback implements ResultCallback {
    public final Welcome activity;

    public WelcomeAdCallback(Welcome activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Activity act = this.activity;
        if (act == null || act.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) result;
        // Any exception while reading entries is printed and the rest are skipped, so a failure
        // partway through keeps the settings already written.
        try {
            if (resp != null) {
                if (resp.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = resp.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        RespAd.AdMsg adMsg = dataList.get(0);
                        String switchValue = adMsg.getRemark();
                        // `isNumeric` is checked before `parseInt`; a remark of "5" stores the int
                        // 5, while a non-numeric remark stores nothing.
                        if (AppUtils.isNumeric(switchValue)) {
                            AppSettings settings = AppSettings.instance;
                            Integer time = Integer.parseInt(switchValue);
                            (settings.prefs).put(time, "zysmTime");
                        }
                        // Entries are optional from the end: a one-entry list sets only
                        // `zysmTime`, and a two-entry list leaves `WechatPay` as it was.
                        if (dataList.size() > 1) {
                            adMsg = dataList.get(1);
                            String sydb = adMsg.getRemark();
                            String api = adMsg.getUrl();
                            if (!TextUtils.isEmpty(api)) {
                                (AppSettings.instance.prefs).put(api, "tianqiApi");
                            }
                            if (!TextUtils.isEmpty(sydb)) {
                                (AppSettings.instance.prefs).put(sydb, "showCaiyun");
                            }
                        }
                        if (dataList.size() > 2) {
                            adMsg = dataList.get(2);
                            String wechatSwitch = adMsg.getRemark();
                            if (!TextUtils.isEmpty(wechatSwitch)) {
                                (AppSettings.instance.prefs).put(wechatSwitch, "WechatPay");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request changes no settings, so values saved on an earlier launch stay in force.
     */
    @Override
    public final void onError(ErrorInfo e) {

    }
}
