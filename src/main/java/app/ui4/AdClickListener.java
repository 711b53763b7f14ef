/*
 * Handles a click on an ad row. A visible VIP label on the holder shows a members-only toast and
 * opens the membership page. Otherwise the ad's own action runs, or, when its code contains the
 * marker text, a help web page opens. Every navigation uses the activity reached through
 * owner.owner.owner.
 */
package app.ui4;

import android.text.TextUtils;
import android.view.View;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.resp.RespAd;

import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

public final class AdClickListener implements View.OnClickListener {
   public final AdViewHolder owner;
   public final RespAd.AdMsg adMsg;


   public AdClickListener(AdViewHolder owner, RespAd.AdMsg adMsg) {
      this.owner = owner;
      this.adMsg = adMsg;
   }

   @Override
   public void onClick(View view) {

      if(owner.vipText.getVisibility() == View.VISIBLE) {

         owner.owner.owner.getClass();
         ToastUtil.showToast("会员专享");
         AdNavigator.openNormalPage(TextFormatter.activityOf(owner.owner.owner), "我的会员");
      } else {
         // Widget ads open the widget help page instead of the ad action
         if(TextUtils.isEmpty(adMsg.getCode()) || !adMsg.getCode().contains("组件")) {
            AdNavigator.openAdAction(TextFormatter.activityOf(owner.owner.owner), this.adMsg);
            // Returning here keeps the help page from also opening after the ad action.
            return;
         }

         AdNavigator.openWebUrl(TextFormatter.activityOf(owner.owner.owner), "http://h5.calendar.example:8182/m/appwidget/appwidget-wnl.html", "如何添加小组件");
      }

   }
}
