package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fills the almanac day page's float button from the "wnl_wnlad2" (or "wnlad2_zysm") ad slot with
 * one entry chosen at random per response; a click opens that ad (AdClickListener9).
 */
public final class RandomAdCallback implements ResultCallback {
    public final DayCalendarFragment owner;

    public RandomAdCallback(DayCalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        DayCalendarFragment fragment = this.owner;
        // A detached page or a finishing activity gets no view updates.
        if (fragment.activity == null || fragment.activity.isFinishing() || fragment.floatButton == null) {
            return;
        }
        RespAd respAd = (RespAd) obj;
        ArrayList<RespAd.AdMsg> list = respAd != null && respAd.isResult() ? respAd.getDataList() : null;
        // Random.nextInt(0) throws, so an empty list only hides the button.
        if (list == null || list.isEmpty()) {
            fragment.floatButton.setVisibility(View.GONE);
            return;
        }
        RespAd.AdMsg adMsg = list.get(new Random().nextInt(list.size()));
        if (TextUtils.isEmpty(adMsg.getPicUrl())) {
            fragment.floatButton.setVisibility(View.GONE);
            return;
        }
        fragment.floatButton.setVisibility(View.VISIBLE);
        AppUtils.loadImage(adMsg.getPicUrl(), fragment.floatButton, R.drawable.touming);
        fragment.floatButton.setOnClickListener(new AdClickListener9(this, adMsg));
    }

    /** A failed request leaves the button as it is. */
    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
