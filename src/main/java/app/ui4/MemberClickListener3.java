/*
 * Click handler for the third date option in the advice dialog. When free activation is on, it
 * highlights the third date view, resets the other two and shows analysis for the day two days
 * after the stored lunar date. Otherwise it shows a members-only toast and opens the membership
 * page.
 */
package app.ui4;

import android.view.View;

import app.work.migration.ToastUtil;
import com.nlf.calendar.Lunar;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import app.ui2.TextFormatter;

public final class MemberClickListener3 implements View.OnClickListener {
    public final TodayAdviceDialog owner;
    public final Lunar date;

    public MemberClickListener3(TodayAdviceDialog owner, Lunar date) {
        this.owner = owner;
        this.date = date;
    }


    @Override
    public final void onClick(View v) {
        boolean isFree = TimeAndVipUtil.isFreeActivation();
        TodayAdviceDialog owner1 = owner;
        if (isFree) {
            owner1.dateView1.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
            owner1.dateView2.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
            owner1.dateView3.setBackgroundResource(R.drawable.shape_mengchen_redline2);
            Lunar date = this.date;
            // next(2) produces the day two days after date, so the analysis shown is for that
            // later day, not the stored one.
            Lunar nextDate = date.next(2);
            owner1.showAnalysis(nextDate);
        } else {
            ToastUtil.show("会员专享");
            AdNavigator.openNormalPage(TextFormatter.activityOf(owner1), "我的会员");
        }
    }
}
