/*
 * Click handler for the third tab of MonthAdviceDialog. A VIP user gets that tab highlighted, the
 * other two reset, and the dialog moved to the month two after the stored one. Anyone else gets a
 * members-only toast and is sent to the membership page.
 */
package app.ui4;

import android.view.View;

import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class MemberClickListener2 implements View.OnClickListener {
   public final MonthAdviceDialog owner;
   public final com.nlf.calendar.SolarMonth date;

   public MemberClickListener2(MonthAdviceDialog owner, com.nlf.calendar.SolarMonth date) {
      this.owner = owner;
      this.date = date;
   }

   @Override
   public final void onClick(View view) {
      if (TimeAndVipUtil.isVip()) {
         this.owner.firstTab.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
         this.owner.secondTab.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
         this.owner.thirdTab.setBackgroundResource(R.drawable.shape_mengchen_redline2);
         // The offset counts from the month given at construction, not from the dialog's current
         // selection: with March stored, next(2) selects May.
         this.owner.selectDate(this.date.next(2));
      } else {
         ToastUtil.show("会员专享");
         AdNavigator.openNormalPage(TextFormatter.activityOf(this.owner), "我的会员");
      }
   }
}
