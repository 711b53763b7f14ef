package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.temporal.ChronoUnit;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 人生进度: the share of the day and of the year passed, at a fixed moment. */
@RunWith(RobolectricTestRunner.class)
public class LifeProgressFragmentTest {
    @After public void reset() {
        DateTimeUtils.setCurrentMillisSystem();
        settings.AppSettings.instance.putPreference(null, "LifeTitle");
    }

    private static AcNormalFragment open() {
        return Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "人生进度")).setup().visible().get();
    }

    @Test public void yearAndDayPassedAtAFixedMoment() {
        LocalDateTime at = LocalDateTime.of(2024, 3, 1, 18, 0);
        DateTimeUtils.setCurrentMillisFixed(new org.joda.time.LocalDateTime(2024, 3, 1, 18, 0).toDate().getTime());
        TestRun.splash();
        AcNormalFragment page = open();
        double minutes = ChronoUnit.MINUTES.between(LocalDateTime.of(2024, 1, 1, 0, 0), at);
        double year = minutes / (Year.of(2024).length() * 1440) * 100;
        assertEquals(String.format("%.2f%%", year), ((TextView) page.findViewById(R.id.tvYearPro)).getText().toString());
        assertEquals(at.getDayOfYear() + "/" + Year.of(2024).length(), ((TextView) page.findViewById(R.id.tvYearDes)).getText().toString());
        assertEquals("75.00%", ((TextView) page.findViewById(R.id.tvDayPro)).getText().toString());
        // half an hour into the year: a share below one percent keeps its leading zero
        DateTimeUtils.setCurrentMillisFixed(new org.joda.time.LocalDateTime(2024, 1, 1, 0, 30).toDate().getTime());
        assertEquals("0.01%", ((TextView) open().findViewById(R.id.tvYearPro)).getText().toString());
    }

    /** The motto is edited in its dialog, kept in the settings and shown again on the next visit. */
    @Test public void mottoEditedAndKept() {
        TestRun.splash();
        AcNormalFragment page = open();
        page.findViewById(R.id.tvLifeTitle2).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.content)).setText("日拱一卒");
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("\u201c 日拱一卒 \u201d", ((TextView) page.findViewById(R.id.tvLifeTitle1)).getText().toString());
        assertEquals("\u201c 日拱一卒 \u201d", ((TextView) open().findViewById(R.id.tvLifeTitle2)).getText().toString());
    }

    /** A 农历 birthday set on the page (through the stand-in's ModifyUser) gives the life widget its bar and the age. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = com.galbetia.wnl.appwidget.WidgetProvidersTest.ByProvider.class)
    public void lunarBirthdayShowsOnTheLifeWidget() throws Exception {
        wnlserver.WnlServer server = TestRun.server();
        TestRun.splash();
        AccountSteps.newUserLoggedIn(server);
        AcNormalFragment page = open();
        // with no birthday yet the tap target reads as one (its hint), its text left empty for the picker
        TextView birth = page.findViewById(R.id.tvBrith);
        assertEquals("", birth.getText().toString());
        org.junit.Assert.assertTrue(birth.getHint() != null && birth.getHint().length() > 0);
        page.findViewById(R.id.tvBrith).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn2).performClick();  // 农历
        // born on a day whose place in its year differs from that month and day's this year (a birthday of today's
        // in 2000 when this year is common, of tomorrow's in 1989 when it is leap): the age turns on the month and day
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate bornOn = today.isLeapYear() ? today.plusDays(1).withYear(1989) : today.withYear(2000);
        com.nlf.calendar.Lunar lunarBirth = com.nlf.calendar.Solar.fromYmd(bornOn.getYear(), bornOn.getMonthValue(), bornOn.getDayOfMonth()).getLunar();
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.year)).setCurrentItem(lunarBirth.getYear() - 1600);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.month)).setCurrentItem(lunarBirth.getMonth() - 1);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.day)).setCurrentItem(lunarBirth.getDay() - 1);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.hour)).setCurrentItem(8);
        picker.findViewById(R.id.sure).performClick();
        String picked = "农历" + lunarBirth.getYear() + "年" + lunarBirth.getMonth() + "月" + lunarBirth.getDay() + "日8时";
        TestRun.waitUntil(() -> picked.equals(settings.AppSettings.instance.getBirthday()));

        com.galbetia.wnl.appwidget.WidgetProvidersTest.startWorkManager();
        org.robolectric.shadows.ShadowAppWidgetManager manager = org.robolectric.Shadows.shadowOf(
                android.appwidget.AppWidgetManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()));
        manager.setAlwaysRecreateViewsDuringUpdate(true);
        android.view.View widget = manager.getViewFor(manager.createWidget(com.galbetia.wnl.appwidget.AppWidgetLifeProvider.class, R.layout.zzwnl_appwidget_life));
        com.nlf.calendar.Solar born = lunarBirth.getSolar();
        assertEquals(born.getXingZuo() + "座", settings.AppSettings.instance.getStar()); // the 星座 cards read the birthday's sign
        long age = ChronoUnit.YEARS.between(java.time.LocalDate.of(born.getYear(), born.getMonth(), born.getDay()), java.time.LocalDate.now());
        assertEquals(android.view.View.VISIBLE, widget.findViewById(R.id.linLife).getVisibility());
        assertEquals(age + "岁", ((TextView) widget.findViewById(R.id.tvLife2)).getText().toString());

        // the birthday's wheels opened and closed without a pick, then 预计寿命 confirmed: the life bar still runs from the solar birth day
        long now = System.currentTimeMillis();
        DateTimeUtils.setCurrentMillisFixed(now);
        DayCalendarFragmentTest.tap(page, page.findViewById(R.id.imgLifeSet));
        DayCalendarFragmentTest.tap(page, birth);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        assertEquals(picked, birth.getText().toString());
        DayCalendarFragmentTest.tap(page, page.findViewById(R.id.tvTotalAge));
        android.app.Dialog ages = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AcHomeTest.tapIn(ages, AcSelectCityTest.button(ages.getWindow().getDecorView(), "确定"));
        LocalDateTime bornAt = LocalDateTime.of(born.getYear(), born.getMonth(), born.getDay(), 8, 30);
        assertEquals(ChronoUnit.HOURS.between(bornAt, LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(now), java.time.ZoneId.systemDefault())),
                ((android.widget.ProgressBar) page.findViewById(R.id.pbLife)).getProgress());
        DateTimeUtils.setCurrentMillisSystem();

        // born on 公历 2000-02-29: the life of 100 years ends on 2100-02-28 (2100 is a common year), on the page and on reopening it
        page.findViewById(R.id.tvBrith).performClick();
        picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn1).performClick();  // 公历
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.year)).setCurrentItem(2000 - 1600);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.month)).setCurrentItem(2 - 1);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.day)).setCurrentItem(29 - 1);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.hour)).setCurrentItem(8);
        picker.findViewById(R.id.sure).performClick();
        TestRun.waitUntil(() -> "公历2000年2月29日8时".equals(settings.AppSettings.instance.getBirthday()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        String lived = ChronoUnit.DAYS.between(java.time.LocalDate.of(2000, 2, 29), java.time.LocalDate.now()) + "/100";
        assertEquals(lived, ((TextView) page.findViewById(R.id.tvLifeDes)).getText().toString());
        LocalDateTime leapBirth = LocalDateTime.of(2000, 2, 29, 8, 30);
        assertEquals(ChronoUnit.HOURS.between(leapBirth, LocalDateTime.of(2100, 2, 28, 8, 30)), ((android.widget.ProgressBar) page.findViewById(R.id.pbLife)).getMax());
        AcNormalFragment again = open();
        assertEquals(lived, ((TextView) again.findViewById(R.id.tvLifeDes)).getText().toString());
    }

    /** At phone size the birthday settings stay hidden until the settings icon is tapped, and the progress shows as bars. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void settingsFoldAndBarsAreHorizontal() {
        TestRun.splash();
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "人生进度")).setup().visible().get();
        org.junit.Assert.assertFalse(page.findViewById(R.id.tvBrith).isShown());
        page.findViewById(R.id.imgLifeSet).performClick();
        org.junit.Assert.assertTrue(page.findViewById(R.id.tvBrith).isShown() && page.findViewById(R.id.tvTotalAge).isShown());
        int[][] shares = {{R.id.tvDayPro, R.id.tvDayDes, R.id.pbToday}, {R.id.tvWeekPro, R.id.tvWeekDes, R.id.pbWeek},
                {R.id.tvMonthPro, R.id.tvMonthDes, R.id.pbMonth}, {R.id.tvYearPro, R.id.tvYearDes, R.id.pbYear}, {R.id.tvLifePro, R.id.tvLifeDes, R.id.pbLife}};
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int[] share : shares) {
            android.widget.ProgressBar bar = page.findViewById(share[2]);
            org.junit.Assert.assertTrue(!bar.isIndeterminate() && bar.getWidth() > 4 * bar.getHeight());
            // the share and its count stand in one row, named by its first word, right above its bar
            android.view.ViewGroup row = (android.view.ViewGroup) page.findViewById(share[0]).getParent();
            assertEquals(row, page.findViewById(share[1]).getParent());
            names.add(((TextView) row.getChildAt(0)).getText().toString());
            assertEquals(row.getBottom(), bar.getTop());
        }
        assertEquals(5, names.size());
        org.junit.Assert.assertFalse(names.contains(""));
    }
}
