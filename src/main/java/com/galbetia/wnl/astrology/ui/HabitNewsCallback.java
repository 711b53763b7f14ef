/*
 * Fills the habit detail page from a news list response. On success, the first news item's title
 * goes into the activity's title view. Its icon is loaded with Glide, behind a loading
 * placeholder, into an ImageTarget built with 0 and this callback. An error leaves the page
 * untouched.
 */
package com.galbetia.wnl.astrology.ui;

import com.bumptech.glide.Glide;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespNewsList2;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

// Shows the first news item's title and icon on the habit detail page
public final class HabitNewsCallback implements ResultCallback {
    public final AcHabitDetail activity;

    public HabitNewsCallback(AcHabitDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // All work is skipped once the activity is finishing or destroyed, since Glide.with
        // rejects a destroyed activity and its views are no longer shown.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            RespNewsList2 resp = (RespNewsList2) result;
            if (resp != null) {
                ArrayList<RespNewsList2.NewsItem> list = resp.getDataList();
                // A null or empty list changes nothing, and items after the first are never read.
                if (list != null && list.size() > 0) {
                    RespNewsList2.NewsItem item = list.get(0);
                    activity.titleView.setText("" + item.getTitle());
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> b = Glide.with(activity).asDrawable().load(item.getIcon());
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> q = b.placeholder(R.drawable.loading_img2);
                    q.into(new ImageTarget(0, this));
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
