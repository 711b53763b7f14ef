/*
 * Handles an ad response for WeatherFragment4. When the request succeeds with at least one
 * message, each message title is copied into the fragment's tvWeathers switcher, which is then
 * styled, given a click listener over the same list, and started. A null or finishing activity, a
 * null, unsuccessful or empty response, and any request error leave the switcher untouched.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import callback.ResultCallback;
import compat.ColorCompat;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdCallback2 implements ResultCallback {
    public final WeatherFragment4 owner;

    public AdCallback2(WeatherFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        // Returns before touching any view when the host activity is gone or finishing, so a late
        // response does not update a closed screen.
        if (owner.activity == null || owner.activity.isFinishing()) return;

        RespAd adBean = (RespAd) result;
        if (adBean == null) return;

        try {
            if (!adBean.isResult()) return;

            ArrayList<RespAd.AdMsg> list = adBean.getDataList();
            // tvWeathers is made visible only once there is at least one title to rotate; an empty
            // list keeps its previous visibility.
            if (list == null || list.size() <= 0) return;

            WeatherFragment4 owner = this.owner;
            owner.tvWeathers.setVisibility(View.VISIBLE);

            // Titles are collected in list order, so position i of the texts matches position i of
            // the list handed to AdClickListener4.
            ArrayList<String> texts = new ArrayList<>();
            for (RespAd.AdMsg info : list) {
                texts.add(info.getTitle());
            }

            owner.tvWeathers.setTexts(texts);
            owner.tvWeathers.setTextStyle(15.0F, ColorCompat.getColor(owner.getContext(), R.color.txthintcolor));
            // Texts, style, handler and duration are all set before startSwitching starts the display.
            owner.tvWeathers.initHandler();
            owner.tvWeathers.setAnimationDuration(600L);
            owner.tvWeathers.textListener = new AdClickListener4(this, list);
            owner.tvWeathers.startSwitching();
        } catch (Exception e) {
            // Any runtime failure while configuring the switcher is printed and swallowed, which
            // can leave it partly set up.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // intentionally empty
    }
}
