/*
 * Handles a tap on one of two chart controls, chosen by mode. Mode 0 builds a chart from the time
 * fields already held on PaipanFragment: it shows a waiting message, then passes a ChartUpdateTask
 * with the parsed fields to TextFormatter.postDelayed with a 1000 ms delay. Any other mode opens a
 * TimeSelectDialog preset to the current moment, but only when TimeAndVipUtil.isFreeActivation
 * holds; otherwise a toast is shown and the membership page opens.
 */
package app.almanac.ui;

import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.ui2.TextFormatter;
import app.ui4.TimeSelectDialog;
import app.work.migration.ToastUtil;

import java.util.Calendar;

public final class BirthClickListener implements View.OnClickListener {
    public final int mode;
    public final PaipanFragment host;

    public BirthClickListener(PaipanFragment paipanFragment, int i) {
        mode = i;
        host = paipanFragment;
    }

    @Override
    public void onClick(View view) {
        Calendar instance;
        int year;
        int month;
        int day;
        int hour;
        int minute;
        TimeSelectDialog dialog;
        switch (mode) {
            case 0:
                if (!TextUtils.isEmpty(host.yearText)) {
                    // Only yearText is tested for emptiness, so monthText, dayText, hourText and
                    // minuteText must also hold integers, or parseInt throws
                    // NumberFormatException.
                    int parseInt = Integer.parseInt(host.yearText);
                    int parseInt2 = Integer.parseInt(host.monthText);
                    int parseInt3 = Integer.parseInt(host.dayText);
                    int parseInt4 = Integer.parseInt(host.hourText);
                    int parseInt5 = Integer.parseInt(host.minuteText);
                    String personName = host.personName;
                    String sex = host.sex;
                    String career = host.career;
                    host.scheduleMessage("静气凝神，清除杂念...");
                    // The seconds argument is 0, so the chart time is the start of the chosen
                    // minute.
                    TextFormatter.postDelayed(host, new ChartUpdateTask(host, parseInt, parseInt2, parseInt3, parseInt4, parseInt5, 0, sex, personName, career), 1000L);
                    return;
                }
                ToastUtil.show("请先选择时间");
                return;
            default:
                if (TimeAndVipUtil.isFreeActivation()) {
                    instance = Calendar.getInstance();
                    year = instance.get(1);
                    // Calendar field 2 is MONTH, which counts from 0, so +1 gives 1 to 12: January
                    // is 0 and becomes 1. Fields 1, 5, 11 and 12 are YEAR, DAY_OF_MONTH,
                    // HOUR_OF_DAY and MINUTE.
                    month = instance.get(2) + 1;
                    day = instance.get(5);
                    hour = instance.get(11);
                    minute = instance.get(12);
                    dialog = new TimeSelectDialog(host.activity, year, month, day, hour, minute, 0);
                    dialog.listener = new MultiCallback(22, host);
                    dialog.create().show();
                    return;
                }
                ToastUtil.show("默认是出生日期，会员可以选择其他时间");
                AdNavigator.openNormalPage(host.activity, "我的会员");
                return;
        }
    }
}
