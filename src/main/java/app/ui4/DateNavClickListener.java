/*
 * Click handler for the second date button of the daily advice dialog. Members get that button
 * highlighted and the analysis of the day after day2. Other users get a members-only toast and the
 * membership page instead.
 */
package app.ui4;

import android.view.View;

import com.nlf.calendar.Lunar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

public final class DateNavClickListener implements View.OnClickListener {
    @Override public final void onClick(View v) {
        // Non-members stop here, so the highlight and the analysis below never change for them.
        if(!TimeAndVipUtil.isFreeActivation()) {
            ToastUtil.show("会员专享");
            AdNavigator.openNormalPage(TextFormatter.getActivity(owner), "我的会员");
            return;
        }
        owner.dateView1.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        owner.dateView2.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        owner.dateView3.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        owner.showAnalysis(day2.next(1));
    }
    
    public final TodayAdviceDialog owner;
    public final Lunar day2;
    
    public DateNavClickListener(TodayAdviceDialog owner, Lunar day2) {
        this.owner = owner;
        this.day2 = day2;
    }
}
