package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.nlf.calendar.Lunar;

/** Explains the day's nayin (mode 0) or its 六曜 (mode 1) on the almanac day page. */
public final class LunarInfoClickListener implements View.OnClickListener {
    public final DayCalendarFragment owner;
    public final Lunar lunar;
    public final int mode;

    public LunarInfoClickListener(DayCalendarFragment owner, Lunar lunar, int mode) {
        this.owner = owner;
        this.lunar = lunar;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            owner.showMessageDialog("纳音", "", "今日" + lunar.getDayInGanZhi() + "，纳音为" + lunar.getDayNaYin()
                    + "。\n纳音以六十甲子配五音十二律，得出每组干支所属的五行，用来论日子与人的生克。");
        } else {
            String liuYao = lunar.getLiuYao();
            owner.showMessageDialog("六曜", "", "今日" + liuYao + "：" + describe(liuYao));
        }
    }

    /** What each of the six 六曜 days means. */
    static String describe(String liuYao) {
        switch (liuYao) {
            case "先胜": return "宜早不宜晚，上午吉，下午凶，急事宜速办。";
            case "友引": return "朝夕吉，中午凶，忌办丧事。";
            case "先负": return "宜静不宜动，上午凶，下午吉。";
            case "佛灭": return "诸事不宜，宜静守。";
            case "大安": return "诸事皆吉，宜出行、嫁娶、开业。";
            case "赤口": return "午时吉，其余时辰凶，忌口舌争执。";
            default: return "六曜依农历月日推算，用以定一日吉凶。";
        }
    }
}
