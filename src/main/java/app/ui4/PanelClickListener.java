/*
 * Maps a button's action code on a VipPayDialog2: 0 dismisses it, 1 opens a normal page titled
 * 联系我们, 2 opens the privacy web page, and any other code opens the membership web page. Codes 1
 * and above open their page from the dialog's activity.
 */
package app.ui4;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

import app.ui2.TextFormatter;

public final class PanelClickListener implements View.OnClickListener {
   public final int action;
   public final VipPayDialog2 panel;
   
   public PanelClickListener(VipPayDialog2 panel, int act) {
      this.action = act;
      this.panel = panel;
   }
   
   @Override
   public final void onClick(View view) {
      VipPayDialog2 panel;
      switch(this.action) {
         case 0:
            this.panel.dismiss();
            break;
         case 1:
            panel = this.panel;
            AdNavigator.openNormalPage(TextFormatter.getActivity(panel), "联系我们");
            break;
         case 2:
            panel = this.panel;
            AdNavigator.openWebUrl(TextFormatter.getActivity(panel), "http://h5.calendar.example:8182/m/user/privacy-wnl.html", "");
            break;
         default:
            panel = this.panel;
            AdNavigator.openWebUrl(TextFormatter.getActivity(panel), "http://h5.calendar.example:8182/m/user/vip-wnl.html", "");
      }
   }
}
