/*
 * Long-press handler that builds a Chinese text prompt asking for daily fortunes for the twelve
 * zodiac signs, copies it to the clipboard and confirms with a toast. The prompt embeds the owner
 * fragment's selected date and a date string joined from six pieces that are fixed at
 * construction.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AppUtils;

import app.work.migration.ToastUtil;

public final class AlmanacCopyListener implements View.OnLongClickListener {
    public final DayCalendarFragment owner;
    public final String yearHigh, yearLow, monthHigh, monthLow, dayHigh, dayLow;

    public AlmanacCopyListener(DayCalendarFragment owner,
                        String yearHigh, String yearLow,
                        String monthHigh, String monthLow,
                        String dayHigh, String dayLow) {
        this.owner = owner;
        this.yearHigh = yearHigh;
        this.yearLow = yearLow;
        this.monthHigh = monthHigh;
        this.monthLow = monthLow;
        this.dayHigh = dayHigh;
        this.dayLow = dayLow;
    }

    @Override
    public boolean onLongClick(View v) {
        // The pieces are joined in year, month, day order with the 年, 月 and 日 markers, so pieces
        // "A","B","C","D","E","F" give "AB年CD月EF日".
        String monthDay = String.valueOf(yearHigh + yearLow)
                + "年"
                + monthHigh
                + monthLow
                + "月"
                + dayHigh
                + dayLow
                + "日";
        StringBuffer buffer = new StringBuffer();
        buffer.append("请结合以下基础信息，生成通俗易懂、专业实用的十二生肖每日运势：\n");
        // selectedDate is read when the press happens, so it reflects the fragment's current
        // selection, unlike the pieces captured when the listener was created.
        buffer.append("核心依据：公历日期=" + owner.selectedDate + "，个人干支=" + monthDay + "\n");
        buffer.append("生成要求按以下顺序严格执行，内容需适用于大众用户，符合微信审核规范，避免晦涩术语：\n");
        buffer.append("1、今日播报：明确标注公历日期+星期、对应农历日期、当日干支（含五行属性+核心特质）、是否为法定工作日；\n");
        buffer.append("2、今日励志语录：简洁有力、积极正向，贴合日常场景（1-2句即可）；\n");
        buffer.append(
                "3、十二生肖运势分析（每个生肖前需搭配对应生肖emoji图标，如\uD83D\uDC2D鼠、\uD83D\uDC02牛）：\n");
        buffer.append("   - 参考权威命理数据，逐一拆解每个生肖的事业、感情、财运三大维度；\n");
        buffer.append("   - 核心结合：当日五行特性、生肖自身五行喜忌，以及天干地支关键关系（半合金局、相冲、相克、相生等）；\n");
        buffer.append("   - 建议要求：具体可操作（如“职场中避免与XX属性同事协作”“财运上优先稳健储蓄”），拒绝泛泛而谈，需针对性匹配冲合/喜忌逻辑；\n");
        buffer.append("4、结尾固定添加：查看更多内容请关注【示例日历】公众号，下载APP获取每日专属提醒，以上内容仅供参考，不做实际用途。\n");

        AppUtils.copyText(owner.activity, buffer.toString());
        ToastUtil.show("复制成功");
        // Returning false reports the long press as not consumed.
        return false;
    }
}
