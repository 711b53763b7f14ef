/*
 * Result callback for the recharge screen that fills its title and content views from the first ad
 * of a successful RespAd response. Nothing happens when the activity is null or finishing, and
 * exceptions raised while reading the response are caught and printed.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class RechargeAdCallback implements ResultCallback {
    public final AcRecharge activity;
    
    public RechargeAdCallback(AcRecharge activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Object result) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd)result;
        try {
            if (resp != null) {
                // A response whose result is false, or whose list is null or empty, leaves both
                // views untouched.
                if (resp.isResult()) {
                    ArrayList<RespAd.AdMsg> adList = resp.getDataList();
                    if (adList != null && adList.size() > 0) {
                        RespAd.AdMsg adMsg = adList.get(0);
                        String content = adMsg.getRemark();
                        activity.titleText.setText(adMsg.getTitle() + "");
                        // The remark is parsed as HTML only when it is non-empty, so an empty
                        // remark leaves the content view with its earlier text.
                        if (!TextUtils.isEmpty(content)) {
                            activity.contentText.setText(AppUtils.fromHtml(content));
                        }
                    
                    }
                    
                }
            
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Errors are ignored, so the views keep whatever they showed before.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
    
    }
}
