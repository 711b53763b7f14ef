/*
 * Gates a tab switch in MonthAdviceDialog on TimeAndVipUtil.isFreeActivation. When the check
 * passes, the second tab gets a different background from the first and third, and setDay is
 * called. Otherwise the user sees a 会员专享 toast and the 我的会员 page opens.
 */
package app.ui4;

import android.view.View;

import com.nlf.calendar.SolarMonth;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;

/**
 * Click handler that moves MonthAdviceDialog to the day after calendarDay, for members only.
 */
public final class MemberClickListener implements View.OnClickListener {
    public final MonthAdviceDialog owner;
    public final SolarMonth calendarDay;

    public MemberClickListener(MonthAdviceDialog panel, SolarMonth calendarDay2) {
        this.owner = panel;
        this.calendarDay = calendarDay2;
    }

    @Override
    public final void onClick(View view) {
        if (TimeAndVipUtil.isFreeActivation()) {
            owner.tab1.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
            owner.tab2.setBackgroundResource(R.drawable.shape_mengchen_redline2);
            owner.tab3.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
            // calendarDay is fixed at construction and next(1) returns a new SolarMonth one month
            // later, so every click targets the same month.
            owner.setDay(calendarDay.next(1));
        } else {
            ToastUtil.show("会员专享");
            AdNavigator.openNormalPage(TextFormatter.getActivity(owner), "我的会员");
        }
    }
}
