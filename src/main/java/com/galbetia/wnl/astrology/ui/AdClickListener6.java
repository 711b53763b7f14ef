/*
 * Opens one ad through AdNavigator when the view is clicked, using the activity reached through
 * the held UserDetailAdCallback's fragment, read at click time rather than at construction.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class AdClickListener6 implements View.OnClickListener {
   public final UserDetailAdCallback fragment;
   public final RespAd.AdMsg ad;

   public AdClickListener6(UserDetailAdCallback f, RespAd.AdMsg msg) {
      this.fragment = f;
      this.ad = msg;
   }

   @Override
   public final void onClick(View v) {
      AdNavigator.openAdAction(this.fragment.fragment.getActivity(), this.ad);
   }
}
