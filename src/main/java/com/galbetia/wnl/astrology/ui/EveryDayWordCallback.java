/*
 * Shows the first item of a daily-word response in its activity: the item's title as text and its
 * icon loaded with Glide into the day image. Nothing is bound when the list is empty, and an error
 * does nothing.
 */
package com.galbetia.wnl.astrology.ui;

import android.support.v4.media.session.PlatformInfo;

import com.bumptech.glide.Glide;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespNewsList2;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class EveryDayWordCallback implements ResultCallback {

    public final AcEveryDayWord activity;

    public EveryDayWordCallback(final AcEveryDayWord activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {

        final AcEveryDayWord activity = this.activity;

        // Nothing is bound once the activity is null, finishing or destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

            final RespNewsList2 entity = (RespNewsList2) result;

            if (entity != null) {

                final ArrayList<RespNewsList2.NewsItem> list = entity.getDataList();

                if (list != null && list.size() > 0) {

                    // Only the first item is used; any later items are ignored.
                    final RespNewsList2.NewsItem data = list.get(0);

                    // The empty-string prefix turns the title into a String, so a null title shows
                    // as "null".
                    activity.titleView.setText("" + data.getTitle());

                    // The image is requested at screen width by width × 192 / 108, a tall 108:192
                    // shape. For example, a width of 1080 gives 1080 × 1920, with integer division
                    // dropping any fraction.
                    Glide.with(activity)
                            .load(data.getIcon())
                            .override(
                                    PlatformInfo.screenWidth(activity),
                                    PlatformInfo.screenWidth(activity) * 192 / 108
                            )
                            .placeholder(R.drawable.loading_img2)
                            .into(activity.dayImage);
                }
            }
        }
    }

    @Override
    public void onError(final ErrorInfo errorInfo) {

    }
}
