/*
 * Opens a web page about the hou of a Lunar date. The address is a fixed prefix, then the getHou
 * text with every space removed, then .html.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.nlf.calendar.Lunar;
import com.galbetia.almanac.util.AdNavigator;

public final class HouClickListener implements View.OnClickListener {
   public final int kind;
   public final JieqiFragment fragment;
   public final Lunar lunar;

   public HouClickListener(JieqiFragment frag, Lunar lunar, int mode) {
      this.kind = mode;
      this.fragment = frag;
      this.lunar = lunar;
   }

   @Override
   public final void onClick(View v) {
      switch(this.kind) {
      case 0:
         // For example, a hou text of "a b" yields the page name ab.html; the title argument is
         // empty.
         AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/wuhou/" + this.lunar.getHou().replace(" ", "") + ".html", "");
         break;
      default:
         AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/wuhou/" + this.lunar.getHou().replace(" ", "") + ".html", "");
      }

   }
}
