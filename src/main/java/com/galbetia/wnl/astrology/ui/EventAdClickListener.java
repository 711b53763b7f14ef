/*
 * Opens one ad through AdNavigator on click, using the activity held by the fragment of the given
 * AdResponseCallback2, read when the click happens.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class EventAdClickListener implements View.OnClickListener {
   public final AdResponseCallback2 fragment;
   public final RespAd.AdMsg ad;

   public EventAdClickListener(AdResponseCallback2 f, RespAd.AdMsg msg) {
      this.fragment = f;
      this.ad = msg;
   }

   @Override
   public final void onClick(View v) {
      AdNavigator.openAdAction(this.fragment.fragment.activity, this.ad);
   }
}
