package app.ui4;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.BaseDialog;

/**
 * Dialog that holds references to its text fields. The constructor only calls the base class.
 */
public final class InfoDialog extends BaseDialog implements View.OnClickListener {
   public LinearLayout bodyLayout;
   public LinearLayout contentLayout;
   public NestedScrollView headerScroll;
   public LinearLayout headerLayout;
   public NestedScrollView bodyScroll;
   public TextView titleText;
   public TextView labelText;
   public TextView ratingText;
   public TextView dateText;
   public TextView timeText;
   public TextView typeText;
   public TextView nameText;
   public TextView countText;
   public TextView lunarText;
   public TextView weekText;
   public TextView valueText;
   public TextView descText;
   public TextView noteText;
   public TextView linkText;
   public TextView sourceText;
   /**
    * The stem and branch interaction sheet of the bazi result (BaziClickListener) binds these: the
    * close text, the stems and branches of the four pillars and of the chosen luck, year and month
    * pillars.
    */
   public TextView mTvClose;
   public TextView mTvYearGan, mTvMonthGan, mTvDayGan, mTvHourGan;
   public TextView mTvYearZhi, mTvMonthZhi, mTvDayZhi, mTvHourZhi;
   public TextView mTvDayunGan, mTvLiunianGan, mTvLiuyueGan;
   public TextView mTvDayunZhi, mTvLiunianZhi, mTvLiuyueZhi;

   /**
    * Clicks are ignored. No listener behaviour is defined here.
    */
   @Override
   public final void onClick(View view) {
   }

   public InfoDialog(Activity activity) {
      super(activity);
   }

   /** Sets the sheet's layout. */
   public final void setLayoutRes(int layoutResId) {
      setContentLayout(layoutResId);
   }

   /** Sets the window animation style. */
   public final void setStyleRes(int styleResId) {
      setAnimationStyle(styleResId);
   }

   /** The view with this id in the sheet's layout. */
   public final <T extends View> T findModel(int id) {
      return findView(id);
   }
}
