/*
 * Feeds ad titles into the FortuneResultFragment's vertical hot-news view once an ad response
 * succeeds. One title is taken per ad, in list order. The layout is made visible, and the view is
 * styled and given an AdItemClickListener2 over the same list. Switching is started last, so a tap
 * maps back to the ad at that index.
 */
package app.almanac3;

import android.app.Activity;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;
import compat.ColorCompat;

public final class AdScrollCallback implements ResultCallback {
    public final FortuneResultFragment holder;

    public AdScrollCallback(FortuneResultFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object o) {
        final FortuneResultFragment h = holder;
        Activity activity = h.activity;
        // A missing or finishing activity leaves the hot-news area untouched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) o;
        if (resp == null) {
            return;
        }
        try {
            if (resp.isResult()) {
                final ArrayList<RespAd.AdMsg> list = resp.getDataList();
                if (list != null && list.size() > 0) {
                    if (list != null && list.size() > 0) {
                        ArrayList<String> contents = new ArrayList<String>();
                        // Title order matches list order, which the click listener relies on to
                        // find the tapped ad.
                        for (RespAd.AdMsg p : list) {
                            contents.add(p.getTitle());
                        }
                        h.hotNewsLayout.setVisibility(View.VISIBLE);
                        h.hotNewsView.setTexts(contents);
                        // 16-unit text in the txthintcolor resource color.
                        h.hotNewsView.setTextStyle(16.0F, ColorCompat.getColor(h.activity, R.color.txthintcolor));
                        h.hotNewsView.initHandler();
                        h.hotNewsView.setAnimationDuration(300L);
                        // Uses this callback to reach the fragment's activity when a headline is
                        // tapped.
                        h.hotNewsView.textListener = new AdItemClickListener2(this, list);
                        h.hotNewsView.startSwitching();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions while filling the view are printed and the area is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * Errors leave the hot-news area as it was.
     */
    @Override
    public final void onError(ErrorInfo info) {
    }
}
