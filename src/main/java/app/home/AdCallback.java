/*
 * Handles the response to an ad request for a StarDayFragment by showing or hiding the fragment's
 * starRecycler. On success, and only while the fragment's activity is alive and not finishing, the
 * list is shown and handed to the adapter when the result flag is set and the list is non-empty.
 * Every other success outcome, including a thrown exception, hides it. onError hides it without
 * checking the activity.
 */
package app.home;

import android.view.View;

import callback.ResultCallback;
import error.ErrorInfo;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class AdCallback implements ResultCallback {
    public final StarDayFragment fragment;

    public AdCallback(StarDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {

        StarDayFragment fragment = this.fragment;

        if (fragment.activity != null && !fragment.activity.isFinishing()) {

            RespAd ad = (RespAd) data;

            // Null data leaves the recycler's visibility unchanged.
            if (ad != null) {
                ArrayList<RespAd.AdMsg> dataList;
                try {

                    if (ad.isResult()) {

                        dataList = ad.getDataList();

                        // A list with zero entries counts as no ads, so an empty recycler is never
                        // shown.
                        if (dataList != null && dataList.size() > 0) {
                            fragment.starRecycler.setVisibility(View.VISIBLE);
                            fragment.adapter.setData(dataList);
                        } else {
                            fragment.starRecycler.setVisibility(View.GONE);
                        }

                    } else {
                        fragment.starRecycler.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    fragment.starRecycler.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Unlike onSuccess, this runs without the activity check.
        fragment.starRecycler.setVisibility(View.GONE);
    }
}
