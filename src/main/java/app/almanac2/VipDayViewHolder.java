/*
 * Binds one VIP lucky-day row: the item at the position must be a DayReport, whose Solar date
 * supplies the calendar texts through its Lunar and whose score and comment are shown below them.
 * JiriAdapter creates it for view type 1, and tapping the row gives a DayClickListener code 0,
 * this holder and that DayReport.
 */
package app.almanac2;

import android.widget.TextView;

import app.base.BaseViewHolder;
import app.camera.CommonHelpers;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;

import bazi.DayReport;

import net.csdn.roundview.RoundLinearLayout;

import compat.ColorCompat;

public final class VipDayViewHolder extends BaseViewHolder {

    /**
     * Kept as JiriAdapter to reach its items and its context for colours.
     */
    public final JiriAdapter adapter;

    public final TextView chongshaText;

    public final TextView dayText;

    public final TextView huangheiText;

    public final TextView jianchuText;

    public final TextView lunarText;

    public final RoundLinearLayout itemLayout;

    public final TextView monthText;

    public final TextView ganzhiText;

    public final TextView overallDescText;

    public final TextView scoreText;

    public VipDayViewHolder(JiriAdapter adapter) {
        super(adapter, R.layout.list_item_yi_vip);
        this.adapter = adapter;
        monthText = itemView.findViewById(R.id.tv_month);
        dayText = itemView.findViewById(R.id.tv_day);
        lunarText = itemView.findViewById(R.id.tv_lunar);
        ganzhiText = itemView.findViewById(R.id.tv_ganzhi);
        chongshaText = itemView.findViewById(R.id.tv_chongsha);
        jianchuText = itemView.findViewById(R.id.tv_jianchu);
        huangheiText = itemView.findViewById(R.id.tv_huanghei);
        scoreText = itemView.findViewById(R.id.tv_score);
        overallDescText = itemView.findViewById(R.id.tv_overallDesc);
        itemLayout = itemView.findViewById(R.id.llItem);
    }

    @Override
    public final void bind(int i) {
        JiriAdapter adapter = this.adapter;
        // Items of this adapter must be DayReport; any other type fails this cast.
        DayReport day = (DayReport) adapter.items.get(i);
        Solar calendarItem = day.solarDay;
        Lunar lunar = calendarItem.getLunar();
        // Year, month and 星期 with the Chinese weekday character, all on one line.
        monthText.setText(calendarItem.getYear() + "年" + calendarItem.getMonth() + "月 星期" + calendarItem.getWeekInChinese());
        dayText.setText(calendarItem.getDay() + "");
        lunarText.setText("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        // Year, month and day stem-branch pairs, with the year's zodiac animal after the year
        // pair.
        ganzhiText.setText(lunar.getYearGan() + lunar.getYearZhi() + lunar.getYearShengXiao() + "年  "+ lunar.getMonthGan() + lunar.getMonthZhi() + "月  "+ lunar.getDayGan() + lunar.getDayZhi() + "日");
        // The day's animal followed by 日冲 and the animal it clashes with.
        chongshaText.setText(lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao());
        jianchuText.setText("建除十二神：" + lunar.getZhiXing() + "日");
        huangheiText.setText("黄黑道：" + lunar.getDayTianShen());
        // Prints totalScore as a whole number, so it must be an integral value.
        scoreText.setText(String.format("%d", day.totalScore));
        // Saturdays and Sundays (getWeek() 6 and 0) get red month, day and lunar text. Every other day resets
        // these to the mu colour, so recycled rows stay correct.
        if (calendarItem.getWeek() == 6 || calendarItem.getWeek() == 0) {
            monthText.setTextColor(ColorCompat.getColor(adapter.context, R.color.red));
            dayText.setTextColor(ColorCompat.getColor(adapter.context, R.color.red));
            lunarText.setTextColor(ColorCompat.getColor(adapter.context, R.color.red));
        }else {
            monthText.setTextColor(ColorCompat.getColor(adapter.context, R.color.mu));
            dayText.setTextColor(ColorCompat.getColor(adapter.context, R.color.mu));
            lunarText.setTextColor(ColorCompat.getColor(adapter.context, R.color.mu));
        }
        // appendAndShow gets a builder already holding the 点评： label, plus day.comment and the
        // view for the result.
        CommonHelpers.appendAndShow((new StringBuilder()).append("点评："), day.comment, overallDescText);
        itemLayout.setOnClickListener(new DayClickListener(0, this, day));
    }
}
