/*
 * Click handler for the third year choice in TodayFortuneDialog. Without free activation, it shows
 * a members-only toast and opens the membership page. Otherwise it gives the third year text the
 * red-line background and resets the other two to the plain one. It then rebuilds the analysis for
 * item.next(2), the lunar year two after item.
 */
package app.ui4;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;

public final class VipClickListener2 implements View.OnClickListener {
    public final com.nlf.calendar.LunarYear item;
    public final TodayFortuneDialog owner;

    public VipClickListener2(TodayFortuneDialog owner, com.nlf.calendar.LunarYear item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (!TimeAndVipUtil.isFreeActivation()) {
            ToastUtil.show("会员专享");
            AdNavigator.openNormalPage(TextFormatter.getActivity(this.owner), "我的会员");
            return;
        }

        this.owner.firstYearText.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        this.owner.secondYearText.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        this.owner.thirdYearText.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        this.owner.buildAnalysis(this.item.next(2));
    }
}
