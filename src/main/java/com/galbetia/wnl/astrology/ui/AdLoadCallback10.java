/*
 * Fills the home screen's top text and image with the first ad of a successful ad response. The
 * text and image views get click listeners carrying the ad, with index 0 for the text and 1 for
 * the image. Any exception while updating the views is printed and dropped. Failures are ignored.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;

import java.util.ArrayList;

// 广告结果回调：显示顶部的文字广告与图片广告
public final class AdLoadCallback10 implements ResultCallback {
    public final HomeCalendarFragment2 host;

    public AdLoadCallback10(HomeCalendarFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        // Results that arrive after the activity started finishing or went (a turn detached the
        // fragment) are dropped, so no finishing views are touched.
        if (host != null && host.activity != null && !host.activity.isFinishing()) {
            // A null result is skipped by the check below, but a result of another type would fail
            // this cast outside the try block.
            RespAd respAd = (RespAd) result;
            try {
                if (respAd != null) {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            // Only the first ad is used, and any further entries are ignored.
                            RespAd.AdMsg adMsg = dataList.get(0);
                            // Both views become visible even when the title is empty, and the text
                            // view then keeps whatever text it already had.
                            host.homeTopText.setVisibility(View.VISIBLE);
                            host.homeTopImage.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(adMsg.getTitle())) {
                                host.homeTopText.setText(adMsg.getTitle());
                                host.homeTopText.setOnClickListener(new AdClickListener3(this, adMsg, 0));
                            }
                            // The image is loaded and made clickable whether or not the title was
                            // set.
                            AppUtils.loadImage(adMsg.getPicUrl(), host.homeTopImage, 0);
                            host.homeTopImage.setOnClickListener(new AdClickListener3(this, adMsg, 1));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors leave the top text and image unchanged.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
