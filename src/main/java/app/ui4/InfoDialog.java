package app.ui4;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.BaseDialog;

/**
 * The stem and branch interaction sheet of the bazi result (built by BaziClickListener): it
 * holds the close text, the stems and branches of the four pillars and of the chosen luck, year
 * and month pillars, and the two relation lists. The constructor only calls the base class.
 */
public final class InfoDialog extends BaseDialog implements View.OnClickListener {
   public LinearLayout bodyLayout;
   public LinearLayout contentLayout;
   public NestedScrollView headerScroll;
   public LinearLayout headerLayout;
   public NestedScrollView bodyScroll;
   public TextView mTvClose;
   public TextView mTvYearGan;
   public TextView mTvMonthGan;
   public TextView mTvDayGan;
   public TextView mTvHourGan;
   public TextView mTvYearZhi;
   public TextView mTvMonthZhi;
   public TextView mTvDayZhi;
   public TextView mTvHourZhi;
   public TextView mTvDayunGan;
   public TextView mTvLiunianGan;
   public TextView mTvLiuyueGan;
   public TextView mTvDayunZhi;
   public TextView mTvLiunianZhi;
   public TextView mTvLiuyueZhi;

   /**
    * Clicks are ignored. No listener behaviour is defined here.
    */
   @Override
   public final void onClick(View view) {
   }

   public InfoDialog(Activity activity) {
      super(activity);
   }
}
