/*
 * Passes the task screen's ad list to TaskFragment.updateAdList. While the fragment's activity is
 * alive, every success path ends in a call. It passes the received ads when the result succeeds
 * and the list is non-empty. Otherwise it passes a new empty list, including for a null response
 * or a thrown exception. A network error also sends an empty list.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;

public final class ListAdCallback implements ResultCallback   {
    public final TaskFragment owner;

    public ListAdCallback(TaskFragment taskFragment) {
        this.owner = taskFragment;
    }

    @Override
    public final void onSuccess(Object response) {
        TaskFragment taskFragment = this.owner;
        Activity activity = taskFragment.activity;
        // When the activity is null or finishing, the list is not updated at all.
        if (activity != null && !activity.isFinishing()) {
            RespAd respModel = (RespAd) response;
            if (respModel != null) {
                try {
                    if (respModel.isResult()) {
                        ArrayList<RespAd.AdMsg> list = respModel.getDataList();
                        if (list != null && list.size() > 0) {
                            TaskFragment.updateAdList(taskFragment, list);
                        } else {
                            TaskFragment.updateAdList(taskFragment, new ArrayList<>());
                        }
                    } else {
                        TaskFragment.updateAdList(taskFragment, new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TaskFragment.updateAdList(taskFragment, new ArrayList<>());
                }
            } else {
                TaskFragment.updateAdList(taskFragment, new ArrayList<>());
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ArrayList<RespAd.AdMsg> bannerList = new ArrayList<>();
        TaskFragment.updateAdList(this.owner, bannerList);
    }
}
