/*
 * Opens the AcRecharge screen from the points page's activity, then dismisses that page.
 */
package app.ui4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcRecharge;
import app.ui2.TextFormatter;

public final class RechargeClickListener implements View.OnClickListener {
   public final PointsPage host;

   public RechargeClickListener(PointsPage page) {
      this.host = page;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent();
      PointsPage page = this.host;
      Activity activity = TextFormatter.getActivity(page);
      intent.setClass(activity, AcRecharge.class);
      TextFormatter.getActivity(page).startActivity(intent);
      // The page is dismissed only after the recharge activity has been started from its activity.
      page.dismissDialog();
   }
}
