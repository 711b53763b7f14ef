/*
 * Fills the weather fragment's background image and scrolling caption from the first ad in a
 * response. If the result flag is false, the list is empty, reading the response throws, or the
 * request fails, it clears any image Glide had loaded into that view. A null response changes
 * nothing.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import callback.ResultCallback;
import error.ErrorInfo;

import com.bumptech.glide.Glide;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

public final class UserDetailAdCallback implements ResultCallback {

    public final WeatherFragment4 fragment;

    public UserDetailAdCallback(WeatherFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        final WeatherFragment4 fragment = this.fragment;
        // Returns early when the fragment's activity is missing or finishing, since Glide is bound
        // to that activity below.
        if(fragment.activity==null||fragment.activity.isFinishing()) return;

        RespAd ad = (RespAd) result;
        if (ad != null) {
            try {
                if (ad.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        // Only the first entry is used, and any later entries are ignored.
                        RespAd.AdMsg adMsg = dataList.get(0);
                        AppUtils.loadImage(adMsg.getPicUrl(), fragment.imgWeatherView, 0);

                        // The caption is shown only for a non-empty remark. Marking it selected
                        // lets a marquee-ellipsized TextView scroll.
                        if (!TextUtils.isEmpty(adMsg.getRemark())) {
                            fragment.tvWeatherBg.setVisibility(View.VISIBLE);
                            fragment.tvWeatherBg.setText(adMsg.getRemark());
                            fragment.tvWeatherBg.setSelected(true);
                            // Tapping the caption goes to a listener that holds this callback and
                            // the chosen ad.
                            fragment.tvWeatherBg.setOnClickListener(new AdClickListener6(this,adMsg));
                        }
                    }else{
                        Glide.with(fragment.activity).clear(fragment.imgWeatherView);
                    }
                }else {
                    Glide.with(fragment.activity).clear(fragment.imgWeatherView);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(fragment.activity).clear(fragment.imgWeatherView);
            }
        }
    }

    @Override
    public final void onError(ErrorInfo info) {
        // Applies the same activity check before clearing the image, so a finished screen is not
        // touched.
        if(fragment.activity==null||fragment.activity.isFinishing()) return;
        Glide.with(fragment.activity).clear(fragment.imgWeatherView);
    }
}
