/*
 * Forwards a selected key and value pair to FraBaziUser.handleAction, together with the fragment
 * and its myRecord as it stands at selection time.
 */
package com.galbetia.wnl.astrology.ui;

import app.ui4.OnPairSelectedListener;

public final class BaziUserCallback2 implements OnPairSelectedListener {
   public final FraBaziUser fragment;

   public BaziUserCallback2(FraBaziUser f) {
      this.fragment = f;
   }

   @Override
   public final void onSelected(String key, String value) {
      FraBaziUser.handleAction(this.fragment, this.fragment.myRecord, key, value);
   }
}
