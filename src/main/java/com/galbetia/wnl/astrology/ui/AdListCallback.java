/*
 * Fills the member screen's ad list from a reply. Success and error both dismiss the loading
 * indicator first. On error, or on success with a null or empty list, an empty list is passed to
 * fillAdList instead.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdListCallback implements ResultCallback {

    public final VipFragment fragment;

    public AdListCallback(VipFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object ret) {
        VipFragment fragment = this.fragment;
        // Dismissed before the activity check, so the indicator is removed even when the screen is
        // closing.
        fragment.dismissLoading();
        if (fragment.activity != null && !fragment.activity.isFinishing()) {
            RespAd info = (RespAd) ret;
            ArrayList<RespAd.AdMsg> listAd = info.getDataList();
            if (listAd != null && listAd.size() > 0) {
                // With a non-empty list the reply's list is passed as is; with a null or empty
                // list a fresh empty list is used, so fillAdList never receives null.
                VipFragment.fillAdList(fragment, listAd);
            } else {
                VipFragment.fillAdList(fragment, new ArrayList<>());
            }
        }

    }

    @Override
    public final void onError(ErrorInfo e) {
        VipFragment fragment = this.fragment;
        fragment.dismissLoading();
        // The error path fills with an empty list without checking whether the activity is still
        // alive.
        VipFragment.fillAdList(fragment, new ArrayList<>());
    }
}
