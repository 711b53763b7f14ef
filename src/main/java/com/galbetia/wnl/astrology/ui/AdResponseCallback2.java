/*
 * Fills the top banner of a HomeYijiFragment from an advert response. On success, the host must
 * exist, its activity must not be finishing, and the response must report a result with a
 * non-empty list. When all that holds, the first advert's picture goes into homeTopImage and its
 * title into homeTopText, each with a click listener carrying that advert; errors are ignored.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;

public final class AdResponseCallback2 implements ResultCallback {

    public final HomeYijiFragment fragment;

    public AdResponseCallback2(HomeYijiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        HomeYijiFragment host = this.fragment;
        // Nothing is touched once the activity is finishing; host.activity itself must be non-null
        // for this check.
        if (host != null && !host.activity.isFinishing()) {
            RespAd respVoAd = (RespAd)result;
            if (respVoAd != null) {
                try {
                    if (respVoAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respVoAd.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            // Only the first advert is shown; any further entries are ignored.
                            RespAd.AdMsg advert = dataList.get(0);
                            host.homeTopText.setVisibility(View.VISIBLE);
                            host.homeTopImage.setVisibility(View.VISIBLE);

                            // With an empty title the text view is still made visible, but it
                            // keeps its earlier text and gets no click listener.
                            if (!TextUtils.isEmpty(advert.getTitle())) {
                                host.homeTopText.setText(advert.getTitle());
                                host.homeTopText.setOnClickListener(new AdClickListener5(this, advert));
                            }

                            String picUrl = advert.getPicUrl();
                            AppUtils.loadImage(picUrl, host.homeTopImage, 0);
                            host.homeTopImage.setOnClickListener(new EventAdClickListener(this, advert));
                        }
                    }
                } catch (Exception e) {
                    // Failures inside the try are printed and dropped; the cast of result above
                    // sits outside it, so a result of another type throws to the caller.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(ErrorInfo error) {}
}
