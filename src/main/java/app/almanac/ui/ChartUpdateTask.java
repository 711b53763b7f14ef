/*
 * Runs the chart calculation for one moment and pushes the results into PaipanFragment's views. It
 * turns the stored date and time into a Date, fills a BaZiInput that becomes host.resultInfo, and
 * runs BaZiCalculator. The calculator, its lunar date and its calendar info are kept on the host,
 * where the chip listeners read them later. The four pillars' stems and branches go to their text
 * views, then nine PalaceItem cells are built from the calculator's per-palace lists in
 * host.wuxingOrder order and handed to a fresh CalendarAdapter.
 */
package app.almanac.ui;

import androidx.transition.h0_2;

import app.ganzhi.BaZiCalculator;
import app.ganzhi.BaZiInput;
import app.ganzhi.BaZiOption;
import qimen.PalaceItem;
import settings.AppSettings;

import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import android.view.View;

public final class ChartUpdateTask implements Runnable {
    public final PaipanFragment host;
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int second;
    public final String gender;
    public final String name;

    public ChartUpdateTask(PaipanFragment host, int year, int month, int day, int hour, int minute, int second, String gender, String name, String career) {
        this.host = host;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.gender = gender;
        this.name = name;
    }

    @Override
    public void run() {
        host.endRequest();
        host.llResult.setVisibility(View.VISIBLE);
        // Fields are set in the zone from Solar.TIME_ZONE, not the device default.
        Calendar instance = Calendar.getInstance(Solar.TIME_ZONE);
        // Calendar months count from 0, so month 3 becomes index 2 (March). set leaves the
        // millisecond field at its getInstance value, so the Date carries the current
        // milliseconds.
        instance.set(year, month - 1, day, hour, minute, second);
        Date time = instance.getTime();
        // host.resultInfo is this same object, and every field set here is assigned again below,
        // so the literal values that follow are the ones BaZiCalculator sees.
        BaZiInput baZiInput = new BaZiInput();
        baZiInput.sex = BaZiOption.SEX_MAN.getMark();
        baZiInput.name = null;
        baZiInput.date = new Date();
        baZiInput.dateType = BaZiOption.DATE_TYPE_SOLAR.getMark();
        baZiInput.leapMonth = BaZiOption.LEAP_MONTH_NO.getMark();
        baZiInput.yearGanZhiRule = BaZiOption.YEAR_GAN_ZHI_LI_CHUN_DAY.getMark();
        baZiInput.monthGanZhiRule = BaZiOption.MONTH_GAN_ZHI_SHI_KE.getMark();
        baZiInput.dayGanZhiRule = BaZiOption.DAY_GAN_ZHI_TOMORROW.getMark();
        baZiInput.hourGanZhiRule = BaZiOption.HOUR_GAN_ZHI.getMark();
        baZiInput.ziShiRule = BaZiOption.ZHI_SHI_SI_MEN.getMark();
        host.resultInfo = baZiInput;
        // Exactly 男 gives sex 1 and any other text gives 0; a null gender throws
        // NullPointerException.
        if (gender.equals("男")) {
            host.resultInfo.sex = 1;
        } else {
            host.resultInfo.sex = 0;
        }
        host.resultInfo.name = name;
        host.resultInfo.date = time;
        host.resultInfo.dateType = 0;
        host.resultInfo.leapMonth = 0;
        host.resultInfo.yearGanZhiRule = 1;
        host.resultInfo.monthGanZhiRule = 1;
        // A setting of 1 selects rule 1; every other value falls back to 0.
        if (AppSettings.instance.getDayGanZhiRule() == 1) {
            host.resultInfo.dayGanZhiRule = 1;
        } else {
            host.resultInfo.dayGanZhiRule = 0;
        }
        host.resultInfo.hourGanZhiRule = 0;
        host.resultInfo.ziShiRule = 0;
        // hourData stays on the host because ChipFilterListener reads its texts and maps after
        // this run; lunarDate and calendarInfo are copied out of it for the views below.
        host.hourData = new BaZiCalculator(host.resultInfo);
        host.lunarDate = host.hourData.lunarDate;
        host.calendarInfo = host.hourData.calendarInfo;
        host.tvSelect.setText(host.lunarDate.toYmdHms());
        // Stems pass through h0_2.y and branches through h0_2.o, each called with the activity and
        // the character shown, to pick the text colour.
        host.tvYearStem.setText(host.calendarInfo.getYearGan());
        host.tvYearStem.setTextColor(h0_2.y(host.activity, host.calendarInfo.getYearGan()));
        host.tvYearBranch.setText(host.calendarInfo.getYearZhi());
        host.tvYearBranch.setTextColor(h0_2.o(host.activity, host.calendarInfo.getYearZhi()));
        host.tvMonthStem.setText(host.calendarInfo.getMonthGan());
        host.tvMonthStem.setTextColor(h0_2.y(host.activity, host.calendarInfo.getMonthGan()));
        host.tvMonthBranch.setText(host.calendarInfo.getMonthZhi());
        host.tvMonthBranch.setTextColor(h0_2.o(host.activity, host.calendarInfo.getMonthZhi()));
        host.tvDayStem.setText(host.calendarInfo.getDayGan());
        host.tvDayStem.setTextColor(h0_2.y(host.activity, host.calendarInfo.getDayGan()));
        host.tvDayBranch.setText(host.calendarInfo.getDayZhi());
        host.tvDayBranch.setTextColor(h0_2.o(host.activity, host.calendarInfo.getDayZhi()));
        host.tvHourStem.setText(host.calendarInfo.getTimeGan());
        host.tvHourStem.setTextColor(h0_2.y(host.activity, host.calendarInfo.getTimeGan()));
        host.tvHourBranch.setText(host.calendarInfo.getTimeZhi());
        host.tvHourBranch.setTextColor(h0_2.o(host.activity, host.calendarInfo.getTimeZhi()));
        host.tvDate.setText("日期：" + host.lunarDate.toYmdHms());
        // Capacity 9 matches the nine cells the loop below adds.
        ArrayList arrayList = new ArrayList(9);
        List ganTenGods = host.hourData.ganTenGods;
        ArrayList ganNums = host.hourData.ganNames;
        ArrayList zhiNums = host.hourData.zhiNames;
        List zhiTenGods = host.hourData.zhiTenGods;
        List ganzhis = host.hourData.ganZhiTexts;
        List kongs = host.hourData.emptyIndexes;
        int horse = host.hourData.horseIndex;
        host.dateTitle = host.hourData.zhiShi;
        ArrayList<List> starsInfos = host.hourData.starInfos1;
        ArrayList starsInfoNums = new ArrayList();
        // Each of the four star-info lists is reduced to the text at index 1 of every entry, or to
        // an empty string when the entry is null or shorter than two: an entry [a, b] yields b and
        // [a] yields an empty string. The result has one element per source entry, so positions
        // stay aligned with the other per-palace lists.
        for (List list : starsInfos) {
            if (list != null && list.size() > 1) {
                starsInfoNums.add((String) list.get(1));
            } else {
                starsInfoNums.add("");
            }
        }
        ArrayList<List> starsNums = host.hourData.starInfos2;
        ArrayList starsNums2 = new ArrayList();
        for (List list : starsNums) {
            if (list != null && list.size() > 1) {
                starsNums2.add((String) list.get(1));
            } else {
                starsNums2.add("");
            }
        }
        ArrayList<List> starsNums3 = host.hourData.starInfos3;
        ArrayList starsNums4 = new ArrayList();
        for (List list : starsNums3) {
            if (list != null && list.size() > 1) {
                starsNums4.add((String) list.get(1));
            } else {
                starsNums4.add("");
            }
        }
        ArrayList<List> starsNums5 = host.hourData.starInfos4;
        ArrayList starsNums6 = new ArrayList();
        for (List list : starsNums5) {
            if (list != null && list.size() > 1) {
                starsNums6.add((String) list.get(1));
            } else {
                starsNums6.add("");
            }
        }
        // i is the screen position 0 to 8, and host.wuxingOrder[i] is a 1-based palace number, so
        // the -1 turns it into a list index: wuxingOrder[i] = 4 reads element 3 of every list.
        // Each list must hold at least as many entries as the largest number in wuxingOrder.
        for (int i = 0; i < 9; i++) {
            PalaceItem ganZhiCell = new PalaceItem();
            ganZhiCell.gongweiBackground = PaipanFragment.triImages[i];
            ganZhiCell.shenpan = (String) ganzhis.get(host.wuxingOrder[i] - 1);
            ganZhiCell.tianpan = (String) ganNums.get(host.wuxingOrder[i] - 1);
            ganZhiCell.renpan = (String) zhiNums.get(host.wuxingOrder[i] - 1);
            ganZhiCell.dipangan = (String) zhiTenGods.get(host.wuxingOrder[i] - 1);
            ganZhiCell.tianpangan = (String) ganTenGods.get(host.wuxingOrder[i] - 1);
            ganZhiCell.jiuXingWangShuai = (String) starsInfoNums.get(host.wuxingOrder[i] - 1);
            ganZhiCell.baMenWangShuai = (String) starsNums2.get(host.wuxingOrder[i] - 1);
            ganZhiCell.baMenState = (String) starsNums4.get(host.wuxingOrder[i] - 1);
            ganZhiCell.jiuXingState = (String) starsNums6.get(host.wuxingOrder[i] - 1);
            // When this palace's ganNames entry is 芮禽, jiuxing is set to 天禽 and tiangan takes
            // element 4, the fifth entry, of ganTenGods.
            if (((String) ganNums.get(host.wuxingOrder[i] - 1)).equals("芮禽")) {
                ganZhiCell.jiuxing = "天禽";
                ganZhiCell.tiangan = (String) ganTenGods.get(4);
            }
            // A horseIndex of 0 means no horse palace. The horse palace gets icon_horse, which
            // becomes empty_horse when its number is also in kongs.
            if (horse != 0 && host.wuxingOrder[i] == horse) {
                ganZhiCell.makongBackground = R.mipmap.icon_horse;
                if (kongs != null && kongs.size() > 0) {
                    for (Integer num : (List<Integer>) kongs) {
                        if (num.intValue() == horse) {
                            ganZhiCell.makongBackground = R.mipmap.empty_horse;
                        }
                    }
                }
            }
            // Runs after the horse check, so an empty palace gets icon_empty unless it is also the
            // horse palace. With horse = 3 and kongs = [3, 7], palace 3 ends with empty_horse,
            // palace 7 with icon_empty, and any other palace keeps the PalaceItem default.
            if (kongs != null && kongs.size() > 0) {
                for (Integer num : (List<Integer>) kongs) {
                    if (host.wuxingOrder[i] == num.intValue()) {
                        ganZhiCell.makongBackground = R.mipmap.icon_empty;
                        if (horse != 0 && horse == num.intValue()) {
                            ganZhiCell.makongBackground = R.mipmap.empty_horse;
                        }
                    }
                }
            }
            // i always equals the list size here, so this appends.
            arrayList.add(i, ganZhiCell);
        }
        // A new adapter is built on every run and kept in infoCache, where ChipRefreshListener
        // reaches it.
        host.infoCache = new CalendarAdapter(host, host.getContext(), host.dateTitle);
        host.recyclerView.setAdapter(host.infoCache);
        host.infoCache.setItems(arrayList);
        // Selects the base chip after each new chart.
        host.cgType.check(R.id.cpBase);
    }
}
