/*
 * Lazy fragment that shows the Taoist calendar reading for a selected date. The date comes from
 * the selectTime argument or today, is replaced by DateFlagEvent posts on the main thread, and is
 * redrawn whenever the fragment becomes visible. showDate turns the hyphen-separated date into a
 * Solar date and then a Tao date. It fills the lunar line, the festival names and the tags for
 * special days. showDate writes to views that initView looks up, so initView has to have run
 * first.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

import app.almanac.ClickDispatcher;
import app.base.LazyFragment;
import compat.ColorCompat;
import event.DateFlagEvent;
import net.csdn.roundview.RoundRelativeLayout;
import net.csdn.roundview.RoundTextView;

import java.util.Iterator;
import java.util.List;

public class LunarDayFragment2 extends LazyFragment {
    /**
     * Hyphen-separated year, month and day string; starts as AppUtils.today() and is replaced by
     * arguments or events.
     */
    public String selectedDate;
    public RoundRelativeLayout layoutEnter;
    public TextView tvFestival, tvLunar, tvDayTags;
    public RoundTextView tvEnter;


    public LunarDayFragment2() {
        selectedDate = AppUtils.today();
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            showDate(selectedDate);
        }
    }

    /**
     * Runs on the main thread because showDate updates views directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(DateFlagEvent dateFlagEvent) {
        // The date is stored, so a later visibility change redraws this date rather than the
        // default.
        selectedDate = dateFlagEvent.date;
        showDate(selectedDate);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    public final void showDate(String date) {
        // A null or empty date is ignored, and the views keep their last content.
        if (TextUtils.isEmpty(date)) {
            return;
        }
        String[] parts = date.split("-");
        // Fewer than three parts, e.g. a string with a single hyphen, is ignored. Parts after the
        // third are never read, and a non-numeric part makes parseInt throw.
        if (parts == null || parts.length <= 2) {
            return;
        }
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        // Time fields are zero, since only the calendar day feeds the Tao conversion.
        Solar solar = new Solar(year, month, day, 0, 0, 0);
        Tao tao = Tao.fromLunar(solar.getLunar());
        tvLunar.setText("道历：" + tao.toString());
        List<TaoFestival> festivals = tao.getFestivals();
        // Each festival name is followed by two spaces, so the joined text ends with a trailing
        // gap.
        if (festivals != null && festivals.size() > 0) {
            tvFestival.setVisibility(View.VISIBLE);
            Iterator<TaoFestival> iterator = festivals.iterator();
            StringBuilder builder = new StringBuilder();
            while (iterator.hasNext()) {
                TaoFestival festival = iterator.next();
                builder.append(festival.getName());
                builder.append("  ");
            }
            tvFestival.setText(builder.toString());
        } else {
            // The festival view is shown in both branches; with no festivals it shows fixed text
            // instead of being hidden.
            tvFestival.setVisibility(View.VISIBLE);
            tvFestival.setText("今日无节日");
        }
        // Each matching special-day kind appends its label plus two spaces, so one day can carry
        // several tags.
        StringBuffer tags = new StringBuffer();
        //判断三会日
        if (tao.isDaySanHui()) {
            tags.append("三会日  ");
        }
        //三元日
        if (tao.isDaySanYuan()) {
            tags.append("三元日  ");
        }
        //八节日
        if (tao.isDayBaJie()) {
            tags.append("八节日  ");
        }
        //五腊日
        if (tao.isDayWuLa()) {
            tags.append("五腊日  ");
        }
        //八会日
        if (tao.isDayBaHui()) {
            tags.append("八会日  ");
        }
        //明戊日
        if (tao.isDayMingWu()) {
            tags.append("明戊日  ");
        }
        //暗戊日
        if (tao.isDayAnWu()) {
            tags.append("暗戊日  ");
        }
        //天赦日
        if (tao.isDayTianShe()) {
            tags.append("天赦日  ");
        }
        // With no matching kind, the tag view is hidden entirely rather than shown empty.
        if (!TextUtils.isEmpty(tags.toString())) {
            tvDayTags.setVisibility(View.VISIBLE);
            tvDayTags.setText(tags.toString());
        } else {
            tvDayTags.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_rili_dao;
    }

    @Override
    public final void initView() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // An argument bundle without selectTime sets the date to null, which the check below
            // replaces with today.
            selectedDate = arguments.getString("selectTime");
        }
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = AppUtils.today();
        }
        this.tvLunar = (TextView) this.findViewById2(R.id.tvFoTitle);
        this.tvFestival = (TextView) this.findViewById2(R.id.tvFoJiri);
        this.tvDayTags = (TextView) this.findViewById2(R.id.tvRis);
        this.tvEnter = (RoundTextView) this.findViewById2(R.id.tvFlag);
        this.layoutEnter = (RoundRelativeLayout) this.findViewById2(R.id.rlFoDao);
        this.tvEnter.setText("  进入 >  ");
        this.tvEnter.setBackgroundColor(ColorCompat.getColor(this.getContext(), R.color.left7));
        // The whole entry layout takes the tap, not just the enter label, through ClickDispatcher
        // with code 9.
        this.layoutEnter.setOnClickListener(new ClickDispatcher(9, this));
    }
}
