/*
 * Fills VipFragment's horizontal ad list when an ad request returns. Both callbacks first call
 * endRequest on the owner. Only a live activity and a non-empty ad list make the section visible
 * and bind a fresh adapter; any other outcome leaves the section as it was.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import callback.ResultCallback;
import error.ErrorInfo;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class AdBannerCallback2 implements ResultCallback {
    public final VipFragment owner;

    public AdBannerCallback2(VipFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        VipFragment owner = this.owner;
        // endRequest runs before the activity check, so the request is closed even when the screen
        // is already going away.
        owner.endRequest();
        Activity activity = owner.activity;
        if (activity != null && !activity.isFinishing()) {
            RespAd resp = (RespAd) result;
            ArrayList<RespAd.AdMsg> listAd = resp.getDataList();
            // A null or empty list leaves goodCommentLayout and its list untouched.
            if (listAd != null && listAd.size() > 0) {


                owner.goodCommentLayout.setVisibility(View.VISIBLE);

                // A new horizontal layout manager and a new adapter are made on every success,
                // replacing whatever the list held before.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(owner.activity);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                owner.goodCommentList.setLayoutManager(linearLayoutManager);

                BaseListAdapter listAdapter = new SimpleListAdapter2(owner.activity);
                owner.goodCommentList.setAdapter(listAdapter);

                // Items are handed over after the adapter is attached, so the list draws them from
                // this call.
                listAdapter.setItems(listAd);
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.owner.endRequest();
    }
}
