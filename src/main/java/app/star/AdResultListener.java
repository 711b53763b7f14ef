/*
 * Reacts to the result of an ad request by showing or hiding a HoroscopeFragment's rcvStars list.
 * onSuccess acts only while the fragment's activity exists and is not finishing. It fills the
 * fragment's adapter only when the response reports success with a non-empty list. Any other
 * outcome, a thrown exception or onError hides the list.
 */
package app.star;

import android.app.Activity;
import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;

public final class AdResultListener implements ResultCallback {
    public final HoroscopeFragment fragment;

    public AdResultListener(HoroscopeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        HoroscopeFragment fragment = this.fragment;
        Activity activity = fragment.activity;
        if (activity != null && !activity.isFinishing()) {
            // A null result leaves the list's visibility unchanged.
            RespAd respondAdResult = (RespAd) result;
            if (respondAdResult != null) {
                try {
                    if (respondAdResult.isResult()) {
                        ArrayList<RespAd.AdMsg> lists = respondAdResult.getDataList();
                        if (lists != null && lists.size() > 0) {
                            fragment.rcvStars.setVisibility(View.VISIBLE);
                            fragment.adapter.setData(lists);
                        } else {
                            fragment.rcvStars.setVisibility(View.GONE);
                        }
                    } else {
                        fragment.rcvStars.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // If setData throws after the list was made visible, this hides the list
                    // again.
                    fragment.rcvStars.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        fragment.rcvStars.setVisibility(View.GONE);
    }
}
