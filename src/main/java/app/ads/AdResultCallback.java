/*
 * Handles the reply to the ad request that AdResultFragment makes. A successful reply with at
 * least one entry shows the ad bar, puts the first entry's remark in the scrolling text and gives
 * the whole list to the adapter. An empty, unsuccessful or null reply hides the bar, and so does
 * any error.
 */
package app.ads;

import android.view.View;

import callback.ResultCallback;
import error.ErrorInfo;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.List;

public final class AdResultCallback implements ResultCallback {
    public final AdResultFragment fragment;

    public AdResultCallback(AdResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        final AdResultFragment fragment = this.fragment;
        // A reply that arrives after the fragment is detached, or while its activity is finishing,
        // is dropped without touching the views.
        if (!fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        RespAd respAd = (RespAd)result;
        if (respAd != null && respAd.isResult()) {
            //显示页头广告
            List<RespAd.AdMsg> advertList = respAd.getDataList();
            if (advertList != null && !advertList.isEmpty()) {
                fragment.rlAd.setVisibility(View.VISIBLE);
                // The first entry feeds only the banner text; it also stays in the list given to
                // the grid.
                RespAd.AdMsg ad0 = advertList.get(0);
                if (ad0 != null) {
                    fragment.tvAd.setText(ad0.getRemark());
                }
                fragment.tvAd.setSelected(true);
                fragment.adapter.setItems(advertList);
            } else {
                if (fragment.rlAd != null) {
                    fragment.rlAd.setVisibility(View.GONE);
                }
            }
        } else {
            if (fragment.rlAd != null) {
                fragment.rlAd.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        final AdResultFragment fragment = this.fragment;
        // On error only attachment is checked, and then the bar is hidden if it exists.
        if (!fragment.isAdded()) {
            return;
        }

        if (fragment.rlAd != null) {
            fragment.rlAd.setVisibility(View.GONE);
        }
    }
}
