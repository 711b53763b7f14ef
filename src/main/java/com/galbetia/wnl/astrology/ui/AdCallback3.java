/*
 * Handles the answer to a top-ad request for FindTabFragment. When the host activity is still open
 * and the response succeeds with a non-empty ad list, it picks one ad at random, shows that ad's
 * title in the host's titleView, and attaches a click listener that holds the ad and its remark
 * string. Request errors are ignored.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

/**
 * 顶部广告加载逻辑
 */
public final class AdCallback3 implements ResultCallback {


    public final FindTabFragment host;

    public AdCallback3(FindTabFragment fra) {
        super();host = fra;
    }

    @Override
    public final void onSuccess(Object result){
        Activity activity = host.activity;
        // Responses that arrive after the activity is gone or finishing are dropped, so no view of
        // a closed screen is touched.
        if(activity == null || activity.isFinishing()) {
                return;
        }

        RespAd respAd = (RespAd)result;
        if(respAd != null) {
            try {
                if(respAd.isResult()) {
                    ArrayList<RespAd.AdMsg> adList = respAd.getDataList();
                    if(adList != null && adList.size() > 0) {
                        // nextInt(size) returns 0 to size-1. With three ads, index 0, 1 or 2 is
                        // equally likely, so the title can change on every load.
                        RespAd.AdMsg adMsg = adList.get(new Random().nextInt(adList.size()));
                        String adUrlStr = adMsg.getRemark();
                        StringBuilder strBuilder = new StringBuilder();
                        strBuilder.append("");
                        strBuilder.append(adMsg.getTitle());
                        host.titleView.setText(strBuilder.toString());
                        host.titleView.setOnClickListener(new AdClickListener10(this, adUrlStr, adMsg));
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
