package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

/**
 * Click on one entry of the almanac day page ({@link DayCalendarFragment}). The text is the
 * entry's value, the group tells the entries apart:
 * <ul>
 * <li>0, 2, 3: a lunar, solar or other festival: the festival page;</li>
 * <li>4: a 伏 day: the 三伏 page; 5: a 数九 day: the 数九 page; 6: the solar term: the 24 terms page;</li>
 * <li>7: the gods' directions (text: the day stem): the 财喜方位 page;</li>
 * <li>8 黄道/黑道 god, 9 建除 officer, 10 lunar mansion, 11 彭祖百忌, 13 冲煞, 14 胎神, 15 吉神宜趋,
 * 1 凶煞宜忌: a dialog that explains the value;</li>
 * <li>12: 六合/三合 (text: the day's zodiac): the 生肖冲煞 page.</li>
 * </ul>
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final DayCalendarFragment owner;
    public final String text;
    public final int group;

    public ItemClickListener2(DayCalendarFragment owner, String text, int group) {
        this.owner = owner;
        this.text = text;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        String value = text == null ? "" : text.trim();
        switch (group) {
            case 0:
            case 2:
            case 3:
                AdNavigator.openNormalPageWithParam(owner.activity, "首页节日", value);
                break;
            case 4:
                AdNavigator.openNormalPage(owner.activity, "三伏天");
                break;
            case 5:
                AdNavigator.openNormalPage(owner.activity, "数九天");
                break;
            case 6:
                AdNavigator.openNormalPageWithParam(owner.activity, "24节气", value);
                break;
            case 7:
                AdNavigator.openNormalPage(owner.activity, "黄历财喜方位");
                break;
            case 12:
                AdNavigator.openNormalPage(owner.activity, "黄历生肖冲煞");
                break;
            case 8:
                owner.showMessageDialog("值日神", "", value + "：" + AlmanacTerms.tianShen(value));
                break;
            case 9:
                owner.showMessageDialog("建除十二值星", "", value + "日：" + AlmanacTerms.zhiXing(value));
                break;
            case 10:
                owner.showMessageDialog("二十八星宿", "", value + "：二十八宿轮流值日，每宿各有吉凶，"
                        + "值吉宿宜办喜事、出行、修造，值凶宿诸事宜守不宜动。");
                break;
            case 11:
                owner.showMessageDialog("彭祖百忌", "", value.replace(" ", "\n")
                        + "\n\n彭祖百忌按日干、日支列出当日不宜做的事。");
                break;
            case 13:
                owner.showMessageDialog("冲煞", "", value.replace("<br>", "\n"));
                break;
            case 14:
                owner.showMessageDialog("胎神占方", "", "今日胎神在" + value
                        + "。胎神所在之处不宜移动、敲打、修补，以免冲犯胎神，孕妇尤需留意。");
                break;
            case 15:
                owner.showMessageDialog("吉神宜趋", "", value
                        + "\n\n吉神是当日值守的吉利神煞，行事宜趋向吉神。");
                break;
            default:
                owner.showMessageDialog("凶煞宜忌", "", value
                        + "\n\n凶煞是当日值守的不利神煞，行事宜回避凶煞。");
                break;
        }
    }
}
