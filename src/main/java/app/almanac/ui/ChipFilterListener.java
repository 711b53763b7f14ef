/*
 * Switches PaipanFragment's explanation area between the base chart summary and six detail views
 * when a chip in the group is checked. Each detail chip is members-only: without
 * TimeAndVipUtil.isFreeActivation it shows a toast, opens the membership page and returns before
 * touching any view. Otherwise it hides baseInfoLayout, turns one of host.hourData's maps or
 * string lists into red-titled HTML lines, and passes them with tvExplain to
 * UiHelper.setTextFromBuffer. All cases read host.hourData, and cpBase also reads host.resultInfo,
 * so ChartUpdateTask must have run first.
 */
package app.almanac.ui;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.work.migration.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import android.view.View;

public final class ChipFilterListener implements ChipGroup.OnCheckedChangeListener {
    public final PaipanFragment host;

    public ChipFilterListener(PaipanFragment host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        StringBuffer stringBuffer;
        HashMap map;
        // checkedId is the checked chip id. An id with no case here leaves tvExplain and baseInfoLayout as
        // they were.
        switch (checkedId) {
            case R.id.cpJiuXingShiYing:
                // The membership check comes before any view change, so a refused chip leaves the
                // earlier text and layout on screen.
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享，请升级会员");
                    AdNavigator.openNormalPage(host.activity, "我的会员");
                    return;
                }
                // The base layout stays hidden until cpBase sets it back to VISIBLE.
                host.baseInfoLayout.setVisibility(View.GONE);
                stringBuffer = new StringBuffer();
                // jiuXingShiYing maps Integer keys to lists of texts; the same parse is repeated
                // below for shiGanKeYing, xingMenKeYing and baMenKeYing.
                map = host.hourData.jiuXingShiYing;
                // Entries come out in the HashMap's key iteration order, which is not insertion
                // order.
                for (Integer key : (Set<Integer>) map.keySet()) {
                    // Each value list is flattened with toString, its brackets are removed, and it
                    // is split on the full-width colon. A list holding A：B gives [A：B], then A：B,
                    // then parts A and B. With two items A：B and C：D the text is A：B, C：D, which
                    // splits into A, "B, C" and D, so only A and "B, C" are shown.
                    String[] strArr = ((List) map.get(key)).toString().replace("[", "").replace("]", "").split("：");
                    // An entry without a colon gives a single part and is skipped; only parts 0
                    // and 1 are ever used.
                    if (strArr != null && strArr.length > 1) {
                        // Part 0 is written as a title in #d04040, followed by a break, part 1 and
                        // another break. If no entry qualifies, an empty buffer is still passed
                        // on.
                        stringBuffer.append("<font color=\"#d04040\">" + strArr[0] + "</font>");
                        stringBuffer.append("<br>");
                        stringBuffer.append(strArr[1]);
                        stringBuffer.append("<br>");
                    }
                }
                UiHelper.setTextFromBuffer(stringBuffer, host.tvExplain);
                break;
            case R.id.cpShiGanKeYing:
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享，请升级会员");
                    AdNavigator.openNormalPage(host.activity, "我的会员");
                    return;
                }
                host.baseInfoLayout.setVisibility(View.GONE);
                stringBuffer = new StringBuffer();
                // Same map parse, over shiGanKeYing.
                map = host.hourData.shiGanKeYing;
                for (Integer key : (Set<Integer>) map.keySet()) {
                    String[] strArr = ((List) map.get(key)).toString().replace("[", "").replace("]", "").split("：");
                    if (strArr != null && strArr.length > 1) {
                        stringBuffer.append("<font color=\"#d04040\">" + strArr[0] + "</font>");
                        stringBuffer.append("<br>");
                        stringBuffer.append(strArr[1]);
                        stringBuffer.append("<br>");
                    }
                }
                UiHelper.setTextFromBuffer(stringBuffer, host.tvExplain);
                break;
            case R.id.cpXingMenKeYing:
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享，请升级会员");
                    AdNavigator.openNormalPage(host.activity, "我的会员");
                    return;
                }
                host.baseInfoLayout.setVisibility(View.GONE);
                stringBuffer = new StringBuffer();
                // Same map parse, over xingMenKeYing.
                map = host.hourData.xingMenKeYing;
                for (Integer key : (Set<Integer>) map.keySet()) {
                    String[] strArr = ((List) map.get(key)).toString().replace("[", "").replace("]", "").split("：");
                    if (strArr != null && strArr.length > 1) {
                        stringBuffer.append("<font color=\"#d04040\">" + strArr[0] + "</font>");
                        stringBuffer.append("<br>");
                        stringBuffer.append(strArr[1]);
                        stringBuffer.append("<br>");
                    }
                }
                UiHelper.setTextFromBuffer(stringBuffer, host.tvExplain);
                break;
            case R.id.cpBaMenDongYing:
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享，请升级会员");
                    AdNavigator.openNormalPage(host.activity, "我的会员");
                    return;
                }
                host.baseInfoLayout.setVisibility(View.GONE);
                stringBuffer = new StringBuffer();
                // baMenDongYing is iterated directly as strings, so brackets are stripped from
                // each text itself rather than from a list's toString; the colon split and layout
                // match the map cases.
                for (String str : host.hourData.baMenDongYing) {
                    String[] strArr = str.replace("[", "").replace("]", "").split("：");
                    if (strArr != null && strArr.length > 1) {
                        stringBuffer.append("<font color=\"#d04040\">" + strArr[0] + "</font>");
                        stringBuffer.append("<br>");
                        stringBuffer.append(strArr[1]);
                        stringBuffer.append("<br>");
                    }
                }
                UiHelper.setTextFromBuffer(stringBuffer, host.tvExplain);
                break;
            case R.id.cpBaMenJingYing:
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享，请升级会员");
                    AdNavigator.openNormalPage(host.activity, "我的会员");
                    return;
                }
                host.baseInfoLayout.setVisibility(View.GONE);
                stringBuffer = new StringBuffer();
                // Same per-string parse, over baMenJingYing.
                for (String str : host.hourData.baMenJingYing) {
                    String[] strArr = str.replace("[", "").replace("]", "").split("：");
                    if (strArr != null && strArr.length > 1) {
                        stringBuffer.append("<font color=\"#d04040\">" + strArr[0] + "</font>");
                        stringBuffer.append("<br>");
                        stringBuffer.append(strArr[1]);
                        stringBuffer.append("<br>");
                    }
                }
                UiHelper.setTextFromBuffer(stringBuffer, host.tvExplain);
                break;
            case R.id.cpBaMenKeYing:
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享，请升级会员");
                    AdNavigator.openNormalPage(host.activity, "我的会员");
                    return;
                }
                host.baseInfoLayout.setVisibility(View.GONE);
                stringBuffer = new StringBuffer();
                // Same map parse, over baMenKeYing.
                map = host.hourData.baMenKeYing;
                for (Integer key : (Set<Integer>) map.keySet()) {
                    String[] strArr = ((List) map.get(key)).toString().replace("[", "").replace("]", "").split("：");
                    if (strArr != null && strArr.length > 1) {
                        stringBuffer.append("<font color=\"#d04040\">" + strArr[0] + "</font>");
                        stringBuffer.append("<br>");
                        stringBuffer.append(strArr[1]);
                        stringBuffer.append("<br>");
                    }
                }
                UiHelper.setTextFromBuffer(stringBuffer, host.tvExplain);
                break;
            case R.id.cpBase:
                // Undoes the GONE set by the other chips.
                host.baseInfoLayout.setVisibility(View.VISIBLE);
                // Rebuilds the summary from resultInfo and hourData. Sex 0 shows 女 and any other
                // value shows 男. jieQi and sanYuan are joined with no separator, as are yinYangDun
                // and juShu before the 局 suffix. Unlike the detail chips, this case has no
                // membership check.
                UiHelper.setTextFromBuffer(new StringBuffer()
                        .append("<font color=\"#d04040\">姓名：</font>" + host.resultInfo.name)
                        .append("<br>")
                        .append(new StringBuilder("<font color=\"#d04040\">性别：</font>")
                                .append(host.resultInfo.sex == 0 ? "女" : "男").append("       ").toString())
                        .append("<br>")
                        .append("<font color=\"#d04040\">公历：</font>" + host.hourData.getSolarText())
                        .append("<br>")
                        .append("<font color=\"#d04040\">农历：</font>" + host.hourData.getLunarText())
                        .append("<br>")
                        .append("<font color=\"#d04040\">星期：</font>" + host.hourData.week)
                        .append("<br>")
                        .append("<font color=\"#d04040\">八字：</font>" + host.hourData.bazi)
                        .append("<br>")
                        .append("<font color=\"#d04040\">八字五行：</font>" + host.hourData.baziWuXing)
                        .append("<br>")
                        .append("<font color=\"#d04040\">八字纳音：</font>" + host.hourData.baziNaYin)
                        .append("<br>")
                        .append("<font color=\"#d04040\">八字旬空：</font>" + host.hourData.baziXunKong)
                        .append("<br>")
                        .append("<font color=\"#d04040\">符头：</font>" + host.hourData.fuTou)
                        .append("<br>")
                        .append("<font color=\"#d04040\">节气：</font>" + host.hourData.jieQi + host.hourData.sanYuan)
                        .append("<br>")
                        .append("<font color=\"#d04040\">局数：</font>" + host.hourData.yinYangDun + host.hourData.juShu
                                + "局").append("<br>")
                        .append("<font color=\"#d04040\">旬首：</font>" + host.hourData.xunShou)
                        .append("<br>")
                        .append("<font color=\"#d04040\">旬首仪仗：</font>" + host.hourData.xunShouYiZhang)
                        .append("<br>")
                        .append("<font color=\"#d04040\">旬首落宫：</font>" + host.hourData.xunShouLuoGong)
                        .append("<br>")
                        .append("<font color=\"#d04040\">值符：</font>" + host.hourData.zhiFu)
                        .append("<br>")
                        .append("<font color=\"#d04040\">值使：</font>" + host.hourData.zhiShi)
                        .append("<br>")
                        .append("<font color=\"#d04040\">天乙：</font>" + host.hourData.tianYi)
                        .append("<br>")
                        .append("<font color=\"#d04040\">地乙：</font>" + host.hourData.diYi)
                        .append("<br>")
                        .append("<font color=\"#d04040\">太乙：</font>" + host.hourData.taiYi)
                        .append("<br>")
                        .append("<font color=\"#d04040\">六仪击刑：</font>" + host.hourData.liuYiJiXing)
                        .append("<br>")
                        .append("<font color=\"#d04040\">奇仪入墓：</font>" + host.hourData.qiYiRuMu)
                        .append("<br>")
                        .append("<font color=\"#d04040\">月将：</font>" + host.hourData.yueJiang)
                        .append("<br>")
                        .append("<font color=\"#d04040\">月将神：</font>" + host.hourData.yueJiangShen)
                        .append("<br>"), host.tvExplain);
                break;
            default:
                break;
        }
    }
}
