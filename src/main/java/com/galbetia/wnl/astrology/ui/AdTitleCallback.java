/*
 * Fills a find-home fragment's title view with the title of one randomly chosen ad from a
 * successful, non-empty response, and makes a click on it act on that ad. Nothing changes when the
 * fragment is not added, when the response is empty or unsuccessful, or on error.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

public final class AdTitleCallback implements ResultCallback {

    public final FindHomeFragment fragment;

    public AdTitleCallback(final FindHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object result) {

        final FindHomeFragment fragment = this.fragment;

        if (!fragment.isAdded()) {
            return;
        }

        final RespAd entity = (RespAd) result;

        if (entity != null && entity.isResult()) {

            final ArrayList<RespAd.AdMsg> list = entity.getDataList();

            if (list != null && !list.isEmpty()) {

                final RespAd.AdMsg item = list.get(new Random().nextInt(list.size()));

                fragment.titleView.setText(item.getTitle());

                // Putting the TextView in the selected state is what lets a marquee-ellipsized
                // title scroll.
                fragment.titleView.setSelected(true);
                fragment.titleView.setOnClickListener(new MultiActionClickListener(10, this, item));
            }
        }
    }

    @Override
    public void onError(final ErrorInfo errorInfo) {

    }
}
