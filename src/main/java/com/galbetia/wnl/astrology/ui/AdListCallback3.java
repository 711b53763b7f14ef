/*
 * Receives the outcome of an ad list request for a RewardFragment. Both outcomes end the request
 * state first, then refresh the list with the returned ads or with an empty list.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdListCallback3 implements ResultCallback {
   public final RewardFragment fragment;

   public AdListCallback3(RewardFragment f) {
      this.fragment = f;
   }

   @Override
   public final void onSuccess(Object o) {
      this.fragment.endRequest();
      Activity activity = this.fragment.activity;
      // The list is touched only while the activity exists and is not finishing. A null or empty
      // result becomes a fresh empty list, so refreshList is never handed null.
      if (activity != null && !activity.isFinishing()) {
         ArrayList<RespAd.AdMsg> list = ((RespAd)o).getDataList();
         if (list != null && list.size() > 0) {
            this.fragment.refreshList(list);
         } else {
            this.fragment.refreshList(new ArrayList<>());
         }

      }
   }

   @Override
   public final void onError(ErrorInfo err) {
      this.fragment.endRequest();
      this.fragment.refreshList(new ArrayList<>());
   }
}
