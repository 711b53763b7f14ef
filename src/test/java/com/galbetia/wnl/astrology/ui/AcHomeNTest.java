/*
 * Robolectric tests that reach the basic calendar AcHomeN by declining the splash's privacy
 * dialog, then check what it shows and how it answers touches. Each test starts with
 * declinePrivacy, which drives the splash, checks where it leads and builds AcHomeN from the same
 * intent. The tests then send real touch events and compare shown texts with values the Lunar and
 * Solar classes compute for today. Taps and picker steps come from helpers in
 * DayCalendarFragmentTest, CalendarPagesTest and ShareDialog3Test.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import com.galbetia.wnl.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Declining the privacy agreement at the splash opens the offline basic calendar AcHomeN. */
@RunWith(RobolectricTestRunner.class)
public class AcHomeNTest {

    private static AcHomeN declinePrivacy() {
        Welcome splash = Robolectric.buildActivity(Welcome.class).setup().get();
        // The latest dialog after setup is the privacy dialog; tvNoGo is its decline button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNoGo).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AcHomeN.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // AcHomeN is built from the intent the splash started, so it receives whatever that intent
        // carries; visible() attaches it to a window so its views get real sizes for the touch
        // tests.
        AcHomeN basic = Robolectric.buildActivity(AcHomeN.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return basic;
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void basicCalendarShowsTodayAndTurnsMonths() {
        AcHomeN basic = declinePrivacy();
        LocalDate today = LocalDate.now();
        Lunar lunar = new Solar(today.getYear(), today.getMonthValue(), today.getDayOfMonth()).getLunar();
        // %04d pads the year and %d leaves the month unpadded, so March 2025 reads "2025年3月".
        assertEquals(String.format("%04d年%d月", today.getYear(), today.getMonthValue()), basic.tvTime.getText().toString());
        assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), basic.tvNongli2.getText().toString());
        // Both sides are trimmed, so stray edge blanks in the view do not fail the comparison.
        assertEquals(String.join(" ", lunar.getDayYi()).trim(), basic.tvYi.getText().toString().trim());

        View months = basic.threeGroup;
        // A right-to-left drag across the month pages from x 600 to x 300, over 30 ms of event
        // time.
        months.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 50, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 580, 50, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 300, 50, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 300, 50, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The scroll is settled by a direct call so the title is read after the page change is
        // applied.
        basic.threeGroup.computeScroll();
        // plusMonths rolls the year over, so December 2025 expects "2026年1月".
        LocalDate next = today.plusMonths(1);
        assertEquals(String.format("%04d年%d月", next.getYear(), next.getMonthValue()), basic.tvTime.getText().toString());
        // a 农历 正月初一 picked on the month title shows its solar month and that lunar day
        DayCalendarFragmentTest.tap(basic, basic.tvTime);
        CalendarPagesTest.pickLunar(2026, 1, false, 1);
        // The expected title comes from converting lunar 2026-1-1 to its solar date rather than
        // from a fixed month.
        Solar newYear = Lunar.fromYmd(2026, 1, 1).getSolar();
        assertEquals(String.format("%04d年%d月", newYear.getYear(), newYear.getMonth()), basic.tvTime.getText().toString());
        assertEquals("正月初一", basic.tvNongli2.getText().toString());
        // reopened, it shows today in 农历, and 确定 unchanged goes to today
        DayCalendarFragmentTest.tap(basic, basic.tvTime);
        // The helper returns the solar date it confirmed, which the title is checked against.
        Solar back = CalendarPagesTest.confirmTodayInLunar();
        assertEquals(String.format("%04d年%d月", back.getYear(), back.getMonth()), basic.tvTime.getText().toString());
        assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), basic.tvNongli2.getText().toString());
    }

    /** At phone size the basic calendar's 年历 reads its word and opens the year view. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void yearButtonReadsItsWordAndOpensTheYearView() {
        AcHomeN basic = declinePrivacy();
        View year = basic.findViewById(R.id.imgRiliYear);
        assertEquals("年历", DayCalendarFragmentTest.word(year));
        DayCalendarFragmentTest.tap(basic, year);
        // The year view opens as a dialog that holds its own threeGroup.
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.threeGroup) != null);
    }

    /** At phone size the basic calendar's 隐私政策 reads its word and opens the privacy sheet. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void privacyButtonReadsItsWordAndOpensThePrivacySheet() {
        AcHomeN basic = declinePrivacy();
        app.ui4.ShareDialog3Test.tapWord(basic.btnPricacy, "隐私政策");
        assertTrue(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString().contains("感谢您的使用"));
    }

    /** At phone size a finger on the day's 宜 or 忌 words presses their row, llWnlDetail, the row the page listens on. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void yiAndJiWordsStandInTheirTappedRow() {
        AcHomeN basic = declinePrivacy();
        View window = basic.getWindow().getDecorView();
        for (android.widget.TextView words : new android.widget.TextView[] {basic.tvYi, basic.tvJi}) {
            // Scrolls the words into view so their centre lies inside the window before the touch.
            words.requestRectangleOnScreen(new android.graphics.Rect(0, 0, words.getWidth(), words.getHeight()), true);
            ShadowLooper.idleMainLooper();
            int[] at = new int[2];
            words.getLocationInWindow(at);
            // The view's centre in window coordinates: at (40, 900) with size 200x60 gives (140,
            // 930).
            float x = at[0] + words.getWidth() / 2f, y = at[1] + words.getHeight() / 2f;
            // Ensures the finger lands on shown, non-empty text inside the window.
            assertTrue(words.isShown() && words.length() > 0 && words.getHeight() > 0 && y < window.getHeight());
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            // Inside a scrolling container Android can delay the pressed state until the tap
            // timeout passes, so the clock runs 10 ms beyond it.
            ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getTapTimeout() + 10, TimeUnit.MILLISECONDS);
            // The words' text is the failure message, so a failure names the row that was not
            // pressed.
            assertTrue(words.getText().toString(), basic.llWnlDetail.isPressed());
            // Lifting the finger ends the press before the next row is tried.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
