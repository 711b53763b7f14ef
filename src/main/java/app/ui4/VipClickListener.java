/*
 * Gates a year choice behind membership. Without free activation, it shows a 会员专享 toast and opens
 * the 我的会员 page. Otherwise it gives the second of the owner's three year labels the red-line
 * background and the other two the plain one. It then rebuilds the owner's analysis for the year
 * after the stored LunarYear.
 */
package app.ui4;

import android.view.View;

import com.nlf.calendar.LunarYear;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

public final class VipClickListener implements View.OnClickListener {
    public final TodayFortuneDialog owner;
    public final LunarYear day;

    public VipClickListener(TodayFortuneDialog owner, LunarYear day) {
        this.owner = owner;
        this.day = day;
    }

    @Override
    public final void onClick(View v) {
        if(!TimeAndVipUtil.isFreeActivation()) {
            //不是会员 去开通
            ToastUtil.show("会员专享");
            AdNavigator.openNormalPage(TextFormatter.contextOf(owner), "我的会员");
            return;
        }
        owner.firstYearText.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        owner.secondYearText.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        owner.thirdYearText.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        LunarYear day = this.day;
        owner.buildAnalysis(day.next(1));
    }
}
