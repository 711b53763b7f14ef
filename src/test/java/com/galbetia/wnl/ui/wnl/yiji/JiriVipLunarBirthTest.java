/*
 * Reaches ActivityJiriDetailVip through 择日's title bar and picks 嫁娶 from the event dialog. It
 * enters a lunar birth through the picker and records the scoring. It then checks that reopening
 * the picker changes nothing and tries the picker's leap-month and day-clamping cases. Finally it
 * enters the same birth as a solar date and requires identical useGod and reports. withText finds
 * dialog rows by text, pickBirth drives the picker, and reports turns the scored days into
 * comparable strings.
 */
package com.galbetia.wnl.ui.wnl.yiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import bazi.DayReport;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.widget.wheelview.WheelView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 专业择日 (opened by 择日's 专业择吉) with a lunar birth picked through the picker scores it as that solar day. */
@RunWith(RobolectricTestRunner.class)
public class JiriVipLunarBirthTest {
    /**
     * Depth-first over the view tree; returns the first TextView whose whole text equals text, or
     * null if none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the birth field, picks the calendar (btn1 solar, btn2 lunar), turns the wheels to the date at 8:30 and confirms. */
    private static void pickBirth(ActivityJiriDetailVip page, int calendarButton, int year, int month, int day) {
        page.birthDayText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(calendarButton).performClick();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(8);
        ((WheelView) picker.findViewById(R.id.mins)).setCurrentItem(30);
        picker.findViewById(R.id.sure).performClick();
        // Runs the main looper so the page has written the picked birth before the caller reads
        // it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Comparing these lists compares each DayReport's toString, so two scorings match only as far
     * as that string shows them.
     */
    private static List<String> reports(ActivityJiriDetailVip page) {
        List<String> out = new ArrayList<>();
        for (Object day : page.dayList) {
            out.add(day.toString());
        }
        return out;
    }

    @Test
    public void lunarBirthIsScoredAsItsSolarDay() throws Exception {
        TestRun.server();
        TestRun.splash();
        // The intent started from 择日 is used to build the page, so the page gets the same extras
        // it would get when opened from there.
        Intent zeri = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "择日");
        AcNormalFragment zeriPage = Robolectric.buildActivity(AcNormalFragment.class, zeri).setup().get();
        zeriPage.getTitleBar().getRightView().performClick();
        Intent next = shadowOf(zeriPage).getNextStartedActivity();
        ActivityJiriDetailVip page = Robolectric.buildActivity(ActivityJiriDetailVip.class, next).setup().get();

        page.eventText.performClick();
        ShadowLooper.idleMainLooper();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "嫁娶").performClick();
        assertEquals("嫁娶", page.eventText.getText().toString());

        pickBirth(page, R.id.btn2, 1990, 1, 1); // 农历 1990 正月初一
        assertEquals("农历1990年1月1日8时30分", page.birthDayText.getText().toString());
        page.submitButton.performClick();
        // Lunar 1990 month 1 day 1 falls in the 马 year, and every report's 生克 text must start with
        // that zodiac, proving the lunar birth was used.
        String zodiac = Lunar.fromYmd(1990, 1, 1).getYearShengXiao();
        assertEquals("马", zodiac);
        assertEquals(61, page.dayList.size());
        for (Object day : page.dayList) {
            assertTrue(((DayReport) day).shengKeDesc, ((DayReport) day).shengKeDesc.startsWith("个人生肖" + zodiac));
        }
        String lunarUseGod = page.useGod;
        List<String> lunarReports = reports(page);
        // the picker reopened and closed leaves the birth scored as it was
        page.birthDayText.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        page.submitButton.performClick();
        assertTrue(((DayReport) page.dayList.get(0)).shengKeDesc, lunarReports.equals(reports(page)));

        // solar 2017-07-31 switched to 农历 is 闰六月初九, its 闰 box ticked
        page.birthDayText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Starts in solar mode with 2017, month index 6 (July) and day index 30 (31st). Switching
        // to lunar must show the 闰 box already ticked, since that day falls in the leap sixth
        // month.
        picker.findViewById(R.id.btn1).performClick();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2017 - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(6);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(30);
        picker.findViewById(R.id.btn2).performClick();
        assertTrue(picker.findViewById(R.id.cb).isShown() && ((android.widget.CheckBox) picker.findViewById(R.id.cb)).isChecked());
        picker.findViewById(R.id.sure).performClick();
        assertEquals("农历2017年6闰月9日8时30分", page.birthDayText.getText().toString());
        // the day wheel keeps to the month turned to: 闰六月三十 (ticked) turned to 七月 (29 days) is 七月廿九
        page.birthDayText.performClick();
        picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(29);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(6);
        picker.findViewById(R.id.sure).performClick();
        assertEquals("农历2017年7月29日8时30分", page.birthDayText.getText().toString());
        // 五月三十 with 闰 ticked is 闰五月廿九 (闰五月 has 29 days)
        page.birthDayText.performClick();
        picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(29);
        picker.findViewById(R.id.cb).performClick();
        picker.findViewById(R.id.sure).performClick();
        assertEquals("农历1990年5闰月29日8时30分", page.birthDayText.getText().toString());

        // The first lunar birth converts to 1990-01-27. Picked as a solar date, it must yield the
        // same useGod and the same reports as the lunar entry.
        Solar solar = Lunar.fromYmd(1990, 1, 1).getSolar();
        pickBirth(page, R.id.btn1, solar.getYear(), solar.getMonth(), solar.getDay());
        assertEquals("公历1990年1月27日8时30分", page.birthDayText.getText().toString());
        page.submitButton.performClick();
        assertEquals(lunarUseGod, page.useGod);
        assertEquals(lunarReports, reports(page));
    }
}
