/*
 * Checks the 生辰八字 result page as ActivityZysmCoreTabTest.shownReading opens it from the 八字命盘 form.
 * The first test compares the page's readings with pillars that lunar-java's EightChar computes
 * for the same birth, 1988-02-15 23:30. The second runs at a phone-sized screen and taps the
 * chart's 大运 row, the 回到今天 icon and the theme line through tapScrolled, which scrolls each view
 * into place before tapping it. Both tests wait until zodiacText has text before they read any
 * other field.
 */
package com.galbetia.wnl.ui.zysm.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 生辰八字 (Scbz) reading for 1988-02-15 23:30 (戊辰 year, 庚 day in a 寅 month): getSmingResult's scbz
 * part, composed from the pillars, is shown beside the app's own chart.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityScbzResultTest {

    /**
     * The zodiac sentence is compared word for word, while the pillar and 克 readings are only
     * checked by their opening words.
     */
    @Test
    public void readingOfThePillarsIsShown() throws Exception {
        ActivityScbzResult ac = ActivityZysmCoreTabTest.shownReading(ActivityScbzResult.class, "八字命盘");
        TestRun.waitUntil(() -> ac.zodiacText.getText().length() > 0);
        // The expected 干支 are computed here rather than written out, so the assertions follow the
        // library's day and month pillars for this birth.
        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
        // 辰 (龙): 六合 酉 (鸡), 三合 申子 (猴, 鼠), 冲 戌 (狗).
        assertEquals("属龙：与属鸡六合，与属猴、属鼠三合，宜结伴共事；与属狗相冲，相处时多些体谅。", ac.zodiacText.getText().toString());
        String pillar = ac.dayPillarText.getText().toString();
        // The day pillar reading must open with the day 干支, then 生于, then the month 干支 followed by
        // 月, as in 庚X生于甲寅月, with the branches as EightChar gives them.
        assertTrue(pillar, pillar.startsWith(ec.getDayGan() + ec.getDayZhi() + "生于" + ec.getMonthGan() + ec.getMonthZhi() + "月,"));
        assertTrue(ac.wuxingKeText.getText().toString(), ac.wuxingKeText.getText().toString().startsWith("金克木"));
        // Each 生 label heads its own reading: 2月生： the month's, 15日生： the day's, 23时生： the hour's.
        android.widget.TextView[][] pairs = {{ac.monthLabel, ac.monthMlText}, {ac.dayLabel, ac.dayMlText}, {ac.timeLabel, ac.hourMlText}};
        // The three labels are joined so that one assertion checks their texts and their order:
        // month 2, day 15 and hour 23 of the birth.
        assertEquals("2月生：15日生：23时生：", pairs[0][0].getText() + "" + pairs[1][0].getText() + pairs[2][0].getText());
        for (android.widget.TextView[] pair : pairs) {
            android.view.ViewGroup column = (android.view.ViewGroup) pair[0].getParent();
            // indexOfChild returns -1 for a view that is not a child of this column, so a reading
            // placed anywhere other than straight after its label fails here.
            assertEquals(pair[0].getText().toString(), column.indexOfChild(pair[0]) + 1, column.indexOfChild(pair[1]));
            // Only non-empty text is required of each reading; its wording is not checked.
            assertTrue(pair[1].getText().length() > 0);
        }
    }

    /** At phone size: the chart's 回到今天 brings the 大运 column back to this year's luck pillar; 定制专属APP主题 is worded and opens the theme picker. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void todayAndThemeControlsCanBeTapped() throws Exception {
        ActivityScbzResult ac = ActivityZysmCoreTabTest.shownReading(ActivityScbzResult.class, "八字命盘");
        TestRun.waitUntil(() -> ac.zodiacText.getText().length() > 0);
        android.view.View page = ac.getWindow().getDecorView();
        android.widget.LinearLayout row = page.findViewById(com.galbetia.wnl.R.id.hlDayun);
        // The expected 大运 list comes from getYun(1, 2) for the same birth, and its entries are
        // compared with the columns of hlDayun by index.
        com.nlf.calendar.eightchar.DaYun[] yun = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar().getYun(1, 2).getDaYun();
        // Tapping the fourth column moves llDayun's tvGongli to that cycle, which shows its start
        // year followed by 起.
        tapScrolled(ac, row.getChildAt(3).findViewById(com.galbetia.wnl.R.id.llItem));
        assertEquals(yun[3].getStartYear() + "起", ((android.widget.TextView) page.findViewById(com.galbetia.wnl.R.id.llDayun).findViewById(com.galbetia.wnl.R.id.tvGongli)).getText().toString());
        tapScrolled(ac, page.findViewById(com.galbetia.wnl.R.id.imgZysmToday));
        int now = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // The current year is looked up among the cycles; if no cycle covers it, findFirst().get()
        // throws and the test fails.
        com.nlf.calendar.eightchar.DaYun today = java.util.Arrays.stream(yun).filter(y -> y.getStartYear() <= now && now <= y.getEndYear()).findFirst().get();
        assertEquals(today.getStartYear() + "起", ((android.widget.TextView) page.findViewById(com.galbetia.wnl.R.id.llDayun).findViewById(com.galbetia.wnl.R.id.tvGongli)).getText().toString());
        android.widget.TextView themeText = page.findViewById(com.galbetia.wnl.R.id.tvTheme);
        assertEquals("定制专属APP主题", themeText.getText().toString());
        tapScrolled(ac, themeText);
        // The cast expects the latest dialog to be a LoadingDialog, so any other dialog fails with
        // a ClassCastException rather than a false result.
        assertTrue(((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof theme.ThemePickerDialog);
    }

    private static void tapScrolled(android.app.Activity ac, android.view.View v) {
        // With immediate set to true, the parents scroll the whole view into the visible area, and
        // idling the looper lets that scroll settle before the tap.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(ac, v);
    }
}
