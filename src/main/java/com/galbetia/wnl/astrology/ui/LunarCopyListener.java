/*
 * Long-press handler that copies a one-line summary of the bound solar day to the clipboard
 * through the host fragment's activity, then shows a toast. The summary is the app tag, the solar
 * date and weekday, and the lunar ganzhi year, lunar month and lunar day.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.base.BaseFragment;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.AppUtils;

import app.work.migration.ToastUtil;

public final class LunarCopyListener implements View.OnLongClickListener {
    public final DayCalendarFragment host;
    public final Solar solar;

    public LunarCopyListener(DayCalendarFragment dayCalendarFragment, Solar solar) {
        this.host = dayCalendarFragment;
        this.solar = solar;
    }

    @Override
    public final boolean onLongClick(View view) {
        Solar solar = this.solar;
        Lunar lunar = solar.getLunar();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("【晴天日历】" + solar.toYmd() + "星期" + solar.getWeekInChinese() + "，" + lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        String text = stringBuffer.toString();
        BaseFragment fragment = this.host;
        AppUtils.copyToClipboard(fragment.activity, text);
        ToastUtil.show("复制成功");
        // Returning false reports the long click as not consumed, even though the copy has already
        // happened.
        return false;
    }
}
