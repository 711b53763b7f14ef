/*
 * Click handler for an ad in a task list row. Ads whose code is "广告" are first recorded on the
 * owning TaskFragment together with the row's timer button; any other ad opens at once.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdCountdown;
import com.galbetia.almanac.util.AdNavigator;

public final class AdCodeClickListener implements View.OnClickListener {
   public final AdTaskViewHolder fragment;
   public final RespAd.AdMsg ad;

   public AdCodeClickListener(AdTaskViewHolder holder, RespAd.AdMsg ad) {
      this.fragment = holder;
      this.ad = ad;
   }

   @Override
   public final void onClick(View v) {
      RespAd.AdMsg ad = this.ad;
      // Ads coded "广告" are remembered on the task page before opening
      if (ad.getCode().equals("广告")) {
         TaskFragment task = this.fragment.adapter.parent;
         task.adMsg = ad;
         task.adButton = this.fragment.adTimeButton;
         // The recorded ad and button stay on the TaskFragment in both cases. The ad opens now
         // only if AdCountdown reports the ad as closed; otherwise only the record is made.
         if (AdCountdown.isAdClosed()) {
            AdNavigator.openAdAction(this.fragment.adapter.parent.activity, ad);
         }
      } else {
         AdNavigator.openAdAction(this.fragment.adapter.parent.activity, ad);
      }

   }
}
