/*
 * Fills a home fragment's header from an ad response. It draws nothing once the host activity is
 * null or finishing. On a successful, non-empty result it shows the header, picks one ad at random
 * and loads that ad's picture into the banner with a click handler. When the ad has a remark, it
 * also shows one random '&'-separated piece of the remark and makes the ad title a clickable share
 * text. An error only ends the fragment's request.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import callback.ResultCallback;
import app.almanac.ClickDispatcher;
import error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

public final class AdLoadCallback12 implements ResultCallback {

    public final HomeYijiFragment fragment;

    public AdLoadCallback12(final HomeYijiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object result) {

        final HomeYijiFragment fragment = this.fragment;

        if (fragment.activity != null && !fragment.activity.isFinishing()) {

            // The cast is outside the try below, so a result of another type is not caught here.
            final RespAd entity = (RespAd) result;

            if (entity != null) {

                try {

                    if (entity.isResult()) {

                        final ArrayList<RespAd.AdMsg> list = entity.getDataList();

                        if (list != null && list.size() > 0) {

                            fragment.headLayout.setVisibility(View.VISIBLE);

                            // Each load may show a different ad; with 3 ads the index is 0, 1 or
                            // 2.
                            final RespAd.AdMsg item = list.get(new Random().nextInt(list.size()));

                            final String title = item.getTitle();
                            final String tmRemark = item.getRemark();

                            if (!TextUtils.isEmpty(tmRemark)) {

                                // For example, the remark "宜出行 & 忌动土" splits into two pieces, and
                                // one of them is shown after trimming the surrounding spaces.
                                final String[] remarkArray = tmRemark.split("&");

                                if (remarkArray != null) {

                                    final int index = new Random().nextInt(remarkArray.length);

                                    fragment.topMsgText.setText(remarkArray[index].trim());

                                }

                                // The title text and its click handler are set only when the
                                // remark is non-empty; otherwise the title view keeps its earlier
                                // state.
                                fragment.topShareText.setText("" + title);
                                fragment.topShareText.setVisibility(View.VISIBLE);
                                fragment.topShareText.setOnClickListener(new ClickDispatcher(14, this));
                            }

                            AppUtils.loadImage(
                                    item.getPicUrl(), fragment.bannerImage,
                                    R.drawable.loading_img2
                            );

                            // The listener captures the chosen ad, so a banner tap acts on the ad
                            // shown by this load.
                            fragment.bannerImage.setOnClickListener(new AdClickListener8(this, item));
                        }
                    }
                }
                catch (final Exception e) {
                    // An exception here is only printed; the views already updated keep their new
                    // state.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(final ErrorInfo errorInfo) {

        // The error path ends the fragment's request, which the success path above does not do.
        this.fragment.endRequest();
    }
}
