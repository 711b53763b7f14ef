/*
 * Turns the ad-list response for the activity into a rotating headline ticker. onSuccess returns
 * quietly when the activity is gone or finishing, the response is null or unsuccessful, or its
 * list is null or empty; otherwise it shows the ticker layout, feeds it one title per ad, styles
 * and animates it, attaches an AdItemClickListener over the same list and starts switching.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;
import com.galbetia.wnl.widget.VerticalTextview;

import callback.ResultCallback;
import error.ErrorInfo;
import listener.ItemClickListener;

import java.util.ArrayList;

public final class AdCallback implements ResultCallback {
    public final ActivityZysmCore activity;

    public AdCallback(ActivityZysmCore a) {
        this.activity = a;
    }

    @Override
    public final void onSuccess(Object response) {
        ActivityZysmCore a = activity;
        if (a == null || a.isFinishing()) return;
        // The caller must pass a RespAd; any other type throws ClassCastException here, before the
        // try block.
        RespAd resp = (RespAd) response;
        if (resp == null) return;
        try {
            if (!resp.isResult()) return;
            ArrayList<RespAd.AdMsg> list = resp.getDataList();
            if (list == null || list.size() <= 0) return;
            if (list.size() > 0) {
                a.hotNewsLayout.setVisibility(View.VISIBLE);
                // Titles are added in list order, so ticker entry n matches ad n, which the click
                // listener relies on when it indexes back into the same list.
                ArrayList titles = new ArrayList();
                for (RespAd.AdMsg item : list) {
                    titles.add(item.getTitle());
                }
                a.hotNewsView.setTexts(titles);
                a.hotNewsView.setTextStyle(16.0F,
                        androidx.core.content.ContextCompat.getColor(a, R.color.txthintcolor));
                a.hotNewsView.initHandler();
                a.hotNewsView.setAnimationDuration(300L);
                VerticalTextview tv = a.hotNewsView;
                ItemClickListener l = new AdItemClickListener(this, list);
                tv.textListener = l;
                tv.startSwitching();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, leaving the ticker layout in whatever visibility it already had.
     */
    @Override
    public final void onError(ErrorInfo error) {}
}
