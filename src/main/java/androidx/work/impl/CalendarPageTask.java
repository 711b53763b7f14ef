package androidx.work.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;

import app.ui4.TimeSelectDialog;

/**
 * A task of the calendar pages, chosen by kind:
 * <ul>
 * <li>2 (on the UI thread): shows the day details of {@code targetDate} on the Buddhist calendar
 * page ({@link HomeCalendarFragment}): date line, lunar date, week, star sign, the four pillars
 * the day's yi/ji and the text its 语音 reads.</li>
 * <li>3 (on a worker thread): finds the solar dates (1601 to 2100) whose four pillars are the
 * given year, month, day and hour pillars, and lists them in the stem-branch picker
 * ({@link TimeSelectDialog}) on the UI thread.</li>
 * </ul>
 */
public final class CalendarPageTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public CalendarPageTask(Object target, Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        this.target = target;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        if (kind == 3) {
            findSolarDates();
        } else {
            showDayInfo();
        }
    }

    private void showDayInfo() {
        HomeCalendarFragment page = (HomeCalendarFragment) target;
        Solar solar = (Solar) a;
        Lunar lunar = (Lunar) b;
        EightChar bazi = (EightChar) c;
        String targetDate = (String) d;
        if (page.activity == null || page.activity.isFinishing() || !TextUtils.equals(targetDate, page.selectedDate)) {
            return;
        }
        if (page.tvTitleTime != null) {
            page.tvTitleTime.setText(solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日");
        }
        if (page.nongliText != null) {
            page.nongliText.setText("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        }
        if (page.tvWeek != null) {
            page.tvWeek.setText("星期" + solar.getWeekInChinese());
        }
        if (page.tvXingzuo != null) {
            page.tvXingzuo.setText(solar.getXingZuo() + "座");
        }
        if (page.tvBazi != null) {
            page.tvBazi.setText(bazi.getYear() + "年 " + bazi.getMonth() + "月 " + bazi.getDay() + "日");
        }
        if (page.yi != null) {
            page.yi.setText(TextUtils.join(" ", lunar.getDayYi()));
        }
        if (page.ji != null) {
            page.ji.setText(TextUtils.join(" ", lunar.getDayJi()));
        }
        // The text the header's 语音 reads, as the Taoist page builds it.
        page.voiceText = AppUtils.appTitle() + "... 今天是" + solar.getMonth() + "月" + solar.getDay() + "日... 农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "... " + bazi.getYearGan() + bazi.getYearZhi() + "年.. " + bazi.getMonthGan() + bazi.getMonthZhi() + "月.. " + bazi.getDayGan() + bazi.getDayZhi() + "日... 第" + AppUtils.weekNumber(targetDate) + "周 ... 星期" + solar.getWeekInChinese();
        String jieqi = lunar.getJieQi();
        if (page.tvJieqiName != null && !TextUtils.isEmpty(jieqi)) {
            page.tvJieqiName.setText(jieqi);
        }
    }

    private void findSolarDates() {
        TimeSelectDialog dialog = (TimeSelectDialog) target;
        List<Solar> found;
        try {
            found = Solar.fromBaZi((String) a, (String) b, (String) c, (String) d, 2, 1601);
        } catch (Exception e) {
            found = new ArrayList<>();
        }
        ArrayList<String> lines = new ArrayList<>();
        ArrayList<Solar> dates = new ArrayList<>();
        for (Solar solar : found) {
            if (solar.getYear() <= 2100) {
                lines.add(solar.toYmdHms());
                dates.add(solar);
            }
        }
        Activity activity = app.ui2.TextFormatter.getActivity(dialog);
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The list rows and the dates a tap hands back (solarDates) stay in step.
            dialog.solarDates = dates;
            dialog.listTitle.setText(lines.isEmpty() ? "没有匹配的阳历日期" : "匹配的阳历日期");
            dialog.solarAdapter.clear();
            dialog.solarAdapter.addAll(lines);
            dialog.solarAdapter.notifyDataSetChanged();
        });
    }
}
