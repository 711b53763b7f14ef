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
    * Clicks are ignored. No listener behaviour is defined here.
    */
   @Override
   public final void onClick(View view) {
   }

   public InfoDialog(Activity activity) {
      super(activity);
   }
}
