/*
 * Dialog that closes when its closeButton is clicked; onClick ignores clicks on any other view.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.base.BaseDialog;

public final class SimpleDialog extends BaseDialog implements View.OnClickListener {

   public TextView closeButton;

   @Override
   public final void onClick(View view) {
      if(view == this.closeButton) {
    	  dismissDialog();
      }

   }

   public SimpleDialog(Activity activity) {
      super(activity);
   }
}
