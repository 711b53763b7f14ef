/*
 * Dialog that holds a lunar time value and title, subtitle, content and close views. Its click
 * handler closes it only when the close view was the one clicked.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseDialog;

public final class DatePopupDialog extends BaseDialog implements View.OnClickListener {
   public com.nlf.calendar.LunarTime info;
   public TextView titleView;
   public TextView subtitleView;
   public TextView contentView;
   public ImageView closeView;

   @Override
   public final void onClick(View view) {
      if (view == this.closeView) {
         this.close();
      }
   }

   public DatePopupDialog(Activity activity) {
      super(activity);
   }
}
