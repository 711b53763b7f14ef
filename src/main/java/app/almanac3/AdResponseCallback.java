/*
 * Picks one ad at random from a successful ad response and presents it on the ActivityZysmCore.
 * The ad's code decides the presentation: an exact match with the fixed jump string opens its URL
 * as a web page titled with the ad title, and anything else, empty included, shows an AdDialog. A
 * numeric remark is checked against the current area first, but both results of that check reach
 * the same code test.
 */
package app.almanac3;

import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;
import java.util.Random;

import app.ui4.AdDialog;
import callback.ResultCallback;
import error.ErrorInfo;

public final class AdResponseCallback implements ResultCallback {
    public final ActivityZysmCore activity;

    public AdResponseCallback(ActivityZysmCore host) {
        this.activity = host;
    }

    @Override
    public final void onSuccess(Object o) {
        ActivityZysmCore host = this.activity;
        // A missing or closing activity gets no dialog or web page.
        if (host == null || host.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) o;
        if (resp == null) {
            return;
        }
        try {
            if (resp.isResult()) {
                ArrayList<RespAd.AdMsg> list = resp.getDataList();
                if (list != null && list.size() > 0) {
                    // Uniform pick: with 3 ads, nextInt(3) yields index 0, 1 or 2.
                    RespAd.AdMsg entity = list.get(new Random().nextInt(list.size()));
                    String address = entity.getRemark();
                    String code = entity.getCode();
                    // The remark is parsed as a number only after isNumeric accepts it; a
                    // non-numeric or empty remark goes straight to the code test.
                    if (!TextUtils.isEmpty(address) && AppUtils.isNumeric(address)) {
                        if (AppUtils.isInArea(AppUtils.getCurrentArea(), Double.parseDouble(address))) {
                            if (!TextUtils.isEmpty(code)) {
                                // Exact string match only; any other non-empty code falls to the
                                // dialog.
                                if (code.equals("强制跳转")) {
                                    AdNavigator.openWebUrl(host, entity.getUrl(), entity.getTitle());
                                } else {
                                    new AdDialog(host, entity).create().show();
                                }
                            } else {
                                new AdDialog(host, entity).create().show();
                            }
                        } else if (!TextUtils.isEmpty(code)) {
                            if (code.equals("强制跳转")) {
                                AdNavigator.openWebUrl(host, entity.getUrl(), entity.getTitle());
                            } else {
                                new AdDialog(host, entity).create().show();
                            }
                        } else {
                            new AdDialog(host, entity).create().show();
                        }
                    } else if (!TextUtils.isEmpty(code)) {
                        if (code.equals("强制跳转")) {
                            AdNavigator.openWebUrl(host, entity.getUrl(), entity.getTitle());
                        } else {
                            new AdDialog(host, entity).create().show();
                        }
                    } else {
                        new AdDialog(host, entity).create().show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here, such as parseDouble rejecting the remark, is printed and the ad
            // is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, so no ad is shown.
     */
    @Override
    public final void onError(ErrorInfo e) {
    }
}
