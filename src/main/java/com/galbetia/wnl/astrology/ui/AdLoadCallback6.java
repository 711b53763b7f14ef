/*
 * Receives the ad list for a HomeAdFragment and lays it out. On success it picks a grid shape from
 * the item count, installs it on the fragment's RecyclerView, hands the items to the fragment
 * adapter and then attaches the scroll bar. Errors are ignored, and nothing is done if the
 * activity is null or finishing.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.model.resp.RespAd;

import error.ErrorInfo;

import java.util.ArrayList;

import callback.ResultCallback;

public final class AdLoadCallback6 implements ResultCallback {
    public final HomeAdFragment owner;

    public AdLoadCallback6(HomeAdFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ErrorInfo err) {

    }

    @Override
    public final void onSuccess(Object result) {
        HomeAdFragment f = this.owner;
        Activity activity = f.activity;
        // Stops this late callback from touching views after the host activity has gone away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd res = (RespAd) result;
        ArrayList<RespAd.AdMsg> adMsgs;

        try {
            if (res != null && res.isResult()) {
                adMsgs = res.getDataList();
                if (adMsgs != null && adMsgs.size() > 0) {
                    // Layout follows the count. More than 10 items scroll sideways in two rows,
                    // and 6 to 10 items use five columns. Otherwise there is one column per item,
                    // so 3 ads give a single row of 3.
                    if (adMsgs.size() > 10) {
                        GridLayoutManager manager = new GridLayoutManager(f.getContext(), 2);
                        manager.setOrientation(RecyclerView.HORIZONTAL);
                        f.recyclerView.setLayoutManager(manager);
                    } else if (adMsgs.size() > 5) {
                        GridLayoutManager manager2 = new GridLayoutManager(f.getContext(), 5);
                        manager2.setOrientation(RecyclerView.VERTICAL);
                        f.recyclerView.setLayoutManager(manager2);
                    } else {
                        GridLayoutManager manager2 = new GridLayoutManager(f.getContext(), adMsgs.size());
                        manager2.setOrientation(RecyclerView.VERTICAL);
                        f.recyclerView.setLayoutManager(manager2);
                    }


                    f.adapter.setItems(adMsgs);
                    f.scrollBar.scheduleAttach(f.recyclerView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
