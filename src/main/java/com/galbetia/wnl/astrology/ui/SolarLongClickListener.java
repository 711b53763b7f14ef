package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AppUtils;
import com.nlf.calendar.Solar;

import app.work.migration.ToastUtil;

/** Long click on the lunar date of the almanac day page: copies the day's full date text. */
public final class SolarLongClickListener implements View.OnLongClickListener {
    public final DayCalendarFragment owner;
    public final Solar solar;

    public SolarLongClickListener(DayCalendarFragment owner, Solar solar) {
        this.owner = owner;
        this.solar = solar;
    }

    @Override
    public boolean onLongClick(View v) {
        String text = solar.toYmd() + " 星期" + solar.getWeekInChinese() + " 农历" + solar.getLunar().toString();
        AppUtils.copyText(owner.activity, text);
        ToastUtil.show("复制成功");
        return true;
    }
}
