/*
 * Receives the ad response for the home calendar screen and shows its first ad in the owning
 * fragment's top text and top image. Each of the two views gets its own click listener carrying
 * the ad, with index 0 for the text and 1 for the image. onError does nothing, so on failure the
 * views keep whatever state they had.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdCallback implements ResultCallback {
    public final HomeCalendarFragment owner;

    public AdCallback(HomeCalendarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        HomeCalendarFragment fragment = this.owner;
        // Skips all view work once the activity is gone (a turn detached the fragment) or finishing.
        if (fragment != null && fragment.activity != null && !fragment.activity.isFinishing()) {
            RespAd adResp = (RespAd) result;
            // Only a response with a true result and at least one ad changes the views; any other
            // response leaves them as they were.
            if (adResp != null) {
                try {
                    if (adResp.isResult()) {
                        ArrayList<RespAd.AdMsg> data = adResp.getDataList();
                        if (data != null && data.size() > 0) {
                            RespAd.AdMsg ad = data.get(0);
                            fragment.homeTopText.setVisibility(View.VISIBLE);
                            fragment.imgHomeTop.setVisibility(View.VISIBLE);
                            // With an empty title, the text view is still made visible, but it
                            // keeps its old text and gets no new listener.
                            if (!TextUtils.isEmpty(ad.getTitle())) {
                                fragment.homeTopText.setText(ad.getTitle());
                                fragment.homeTopText.setOnClickListener(new AdItemClickListener(this, ad, 0));
                            }
                            AppUtils.loadImage(ad.getPicUrl(), fragment.imgHomeTop, 0);
                            fragment.imgHomeTop.setOnClickListener(new AdItemClickListener(this, ad, 1));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the view updates are printed and swallowed, so an update can
                    // stop partway, for example with the text set but the image not loaded.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
