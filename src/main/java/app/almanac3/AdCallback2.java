/*
 * Handles the result of an ad request made for ActivityZysmCoreTab. On success, and only while the
 * activity is still present, it draws one entry at random from the response's list. It checks that
 * entry against the numeric remark gate, then opens its URL as a web page or shows it in an
 * AdDialog, depending on its code. Errors show nothing.
 */
package app.almanac3;

import android.text.TextUtils;

import app.ui4.AdDialog;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

public final class AdCallback2 implements ResultCallback {
    public final ActivityZysmCoreTab activity;

    public AdCallback2(ActivityZysmCoreTab azct){
    activity = azct;
}

    @Override
    public final void onSuccess(Object respad){
    ActivityZysmCoreTab activityzysmcoretab = activity;
    if (ActivityZysmCoreTab.isActivityGone(activityzysmcoretab)) {
        return;
    }
    RespAd ad = (RespAd) respad;
    if (ad != null && ad.isResult()) {
        ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
        if (dataList != null && !dataList.isEmpty()) {
            // The emptiness check above keeps the bound of nextInt positive; with three entries
            // the index is 0, 1 or 2.
            RespAd.AdMsg msg = dataList.get((new Random()).nextInt(dataList.size()));
            activityzysmcoretab.getClass();
            String remark = msg.getRemark();
            String code = msg.getCode();
            // a numeric remark is the minimum value required to show the ad
            if(!TextUtils.isEmpty(remark) && AppUtils.isNumeric(remark) ? AppUtils.isAtLeast(AppUtils.getCurrentValue(), Double.parseDouble(remark)) : true)
            if (!TextUtils.isEmpty(code) && "\u5F3A\u5236\u8DF3\u8F6C".equals(code)) {
                    // The && is evaluated before ?:, so an empty or non-numeric remark passes the
                    // gate. A failed gate shows nothing, because the else belongs to the code
                    // test, not the gate.
                    AdNavigator.openWebUrl(activityzysmcoretab, msg.getUrl(), msg.getTitle());
                } else {
                    AdDialog addialog = new AdDialog(activityzysmcoretab, msg);
                    addialog.build().show();
                }
        }
    }
    }

    @Override
    public final void onError(ErrorInfo errorinfo){
    }
}
