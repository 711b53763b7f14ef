/*
 * Draws one day of the Taoist calendar into a card. initView takes the date from the "selectTime"
 * argument, or today when it is missing, and binds the views; the first visible moment draws it,
 * and each DateFlagEvent stores a new date and redraws at once. showTaoDate turns the
 * "year-month-day" text into a Solar date at midnight, then into its lunar date, then into the Tao
 * date, and fills the title, festival and special-day lines from it. selectedDate is the state
 * shared by the drawing, the event handler and the enter click.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;

import net.csdn.roundview.RoundRelativeLayout;
import net.csdn.roundview.RoundTextView;

import app.base.LazyFragment;
import compat.ColorCompat;
import event.DateFlagEvent;

/**
 * Home card of the Taoist calendar (道历) for one day, the counterpart of the Buddhist card
 * {@link LunarDayFragment} (and drawn with its layout): the Taoist date, the day's festivals and
 * its special days (三会, 三元, 八节, 五腊, 八会, 戊日, 天赦). "进入" opens the Taoist calendar page.
 * The day is the "selectTime" argument (year-month-day), today without it, and follows the
 * date picked elsewhere ({@link DateFlagEvent}).
 */
public class TaoistDayFragment extends LazyFragment {
    public TextView titleText;
    public TextView festivalText;
    public TextView daysText;
    public RoundTextView enterButton;
    public RoundRelativeLayout enterLayout;

    /**
     * Starts as today, so the field holds a date even before initView runs; initView may replace
     * it.
     */
    public String selectedDate = AppUtils.getTodayDate();

    @Override
    public final void onVisibleChanged(boolean firstVisit) {
        // Only the first visit draws here. Later date changes arrive through onEventMainThread,
        // which redraws on its own.
        if (firstVisit) {
            showTaoDate(selectedDate);
        }
    }

    /** Draws the card for a "year-month-day" date; a date with fewer parts draws nothing. */
    public final void showTaoDate(String selected) {
        if (TextUtils.isEmpty(selected)) {
            return;
        }
        // For example "2024-1-5" splits into 2024, 1 and 5, while "2024-1" has only two parts and
        // returns. Parts after the third are ignored, and a part that is not a number makes
        // parseInt throw.
        String[] split = selected.split("-");
        if (split.length < 3) {
            return;
        }
        Tao tao = Tao.fromLunar(new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                Integer.parseInt(split[2]), 0, 0, 0).getLunar());
        titleText.setText("道历：" + tao.toString());
        // Names are joined with two spaces, and the last two spaces stay at the end of the text.
        StringBuilder festival = new StringBuilder();
        for (TaoFestival f : tao.getFestivals()) {
            festival.append(f.getName()).append("  ");
        }
        festivalText.setVisibility(View.VISIBLE);
        festivalText.setText(festival.length() > 0 ? festival.toString() : "今日无节日");
        StringBuilder days = new StringBuilder();
        if (tao.isDaySanHui()) {
            days.append("三会日  ");
        }
        if (tao.isDaySanYuan()) {
            days.append("三元日  ");
        }
        if (tao.isDayBaJie()) {
            days.append("八节日  ");
        }
        if (tao.isDayWuLa()) {
            days.append("五腊日  ");
        }
        if (tao.isDayBaHui()) {
            days.append("八会日  ");
        }
        if (tao.isDayWu()) {
            days.append("戊日  ");
        }
        if (tao.isDayTianShe()) {
            days.append("天赦日  ");
        }
        // Unlike the festival line, this line is hidden when none of the seven checks holds.
        if (days.length() > 0) {
            daysText.setVisibility(View.VISIBLE);
            daysText.setText(days.toString());
        } else {
            daysText.setVisibility(View.GONE);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(DateFlagEvent flagEvent) {
        // The date is stored before drawing so that the enter click and any later redraw use it
        // too. This runs even when the card is not visible.
        selectedDate = flagEvent.date;
        showTaoDate(selectedDate);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_rili_fo;
    }

    @Override
    public final void initView() {
        Bundle args = getArguments();
        // A missing key gives null, which the empty check below turns back into today.
        if (args != null) {
            selectedDate = args.getString("selectTime");
        }
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = AppUtils.getTodayDate();
        }
        // These views must be bound before showTaoDate runs, since it writes to them without null
        // checks.
        titleText = (TextView) findViewById2(R.id.tvFoTitle);
        festivalText = (TextView) findViewById2(R.id.tvFoJiri);
        daysText = (TextView) findViewById2(R.id.tvRis);
        enterLayout = (RoundRelativeLayout) findViewById2(R.id.rlFoDao);
        enterButton = (RoundTextView) findViewById2(R.id.tvFlag);
        enterButton.setText("  进入 >  ");
        enterButton.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.left5));
        // The lambda reads selectedDate at click time, so it opens the date last stored.
        enterLayout.setOnClickListener(v -> AdNavigator.openNormalPageWithParam(activity, "道历", selectedDate));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }
}
