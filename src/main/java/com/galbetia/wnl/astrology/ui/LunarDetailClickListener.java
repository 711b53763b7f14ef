/*
 * Shows a message dialog about a Lunar date's eight characters. Mode 0 passes the year, month and
 * day NaYin joined by commas as the second argument; any other mode passes the whole EightChar
 * text as the third.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.nlf.calendar.Lunar;

public final class LunarDetailClickListener implements View.OnClickListener {
   public final int mode;
   public final DayCalendarFragment host;
   public final Lunar lunar;

   public LunarDetailClickListener(DayCalendarFragment callback, Lunar lunar, int mode) {
      this.mode = mode;
      this.host = callback;
      this.lunar = lunar;
   }

   @Override
   public final void onClick(View v) {
      switch(this.mode) {
      case 0:
         this.host.showMessageDialog("年月日纳音五行详解", this.lunar.getEightChar().getYearNaYin() + "," + this.lunar.getEightChar().getMonthNaYin() + "," + this.lunar.getEightChar().getDayNaYin(), "");
         break;
      default:
         this.host.showMessageDialog("今日八字", "", this.lunar.getEightChar().toString());
      }
   }
}
