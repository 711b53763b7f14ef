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
    public final void onSuccess(Object obj) {
        AcHabitDetail act = activity;
        if (act != null && !act.isFinishing()) {
            RespNewsList2 resp = (RespNewsList2) obj;
            if (resp != null) {
                ArrayList<RespNewsList2.NewsItem> list = resp.getDataList();
                if (list != null && list.size() > 0) {
                    RespNewsList2.NewsItem item = list.get(0);
                    // A null title becomes the text "null".
                    act.titleView.setText("" + item.getTitle());
                    e9.b_2 b = (e9.b_2) ((e9.c_2) Glide.with(act)).v().P(item.getIcon());
                    com.bumptech.glide.q_2 q = b.r(R.drawable.loading_img2);
                    app.ui2.L(new ImageTarget(0, this), q);
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
