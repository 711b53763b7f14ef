/*
 * Robolectric tests of the date calculator page, checking its day counts against java.time and the
 * lunar calendar library. The open helper starts the page the way the app does and hands back its
 * fragment, whose fields the tests click and read directly. The pick helper fills in whichever
 * wheel dialog the last click opened, so each call must directly follow the click on a date field.
 * The textSize and within helpers let tests check a span's drawn size and where a view sits in the
 * layout.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.widget.wheelview.WheelView;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 日期推算: days between two picked dates, and a picked date plus or minus N days (checked with java.time). */
@RunWith(RobolectricTestRunner.class)
public class CountTimeFragmentTest {

    private static CountTimeFragment open() {
        TestRun.splash();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdNavigator.openNormalPage(host, "日期推算");
        // AdNavigator only records an intent on the host, so the page is built from that captured
        // intent.
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        // Runs pending main-thread work so the fragment is attached before currentFragment is
        // read.
        ShadowLooper.idleMainLooper();
        return (CountTimeFragment) page.currentFragment;
    }

    /** Turns the wheels of the open solar date picker to the date and confirms. */
    private static void pick(LocalDate date) {
        // Takes whichever dialog opened last, so it must be the picker the preceding click showed.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(date.getYear() - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(date.getMonthValue() - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(date.getDayOfMonth() - 1);
        // The year index assumes the wheel begins at 1600, so 2023 is item 423; month and day
        // wheels are zero-based.
        picker.findViewById(R.id.sure).performClick();
    }

    @Test
    public void daysBetweenTwoPickedDates() {
        CountTimeFragment calc = open();
        LocalDate start = LocalDate.of(2023, 11, 28);
        LocalDate end = LocalDate.of(2024, 3, 1);
        calc.tabInterval.performClick();
        calc.intervalStartText.performClick();
        pick(start);
        calc.intervalEndText.performClick();
        pick(end);
        calc.submitButton.performClick();
        assertEquals("公历2023年11月28日", calc.intervalStartText.getText().toString());
        // 2023-11-28 to 2024-03-01 spans 2+31+31+29+1 = 94 days, counting the leap February, so
        // the text must end in 94.
        assertTrue(calc.resultAlert.getText().toString().endsWith(String.valueOf(ChronoUnit.DAYS.between(start, end))));
        // the count stands out, larger than the words above it
        android.text.Spanned shown = (android.text.Spanned) calc.resultAlert.getText();
        // The last character is part of the count and the first is part of the words before it, so
        // comparing their drawn sizes checks that the count is emphasised.
        assertTrue(textSize(calc.resultAlert, shown, shown.length() - 1) > textSize(calc.resultAlert, shown, 0));
        // an end picked as 农历 in a leap month (2025 闰六月十五) counts to that month's day
        calc.intervalEndText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // After btn2 is clicked the leap checkbox must be visible for 2025's sixth month, which
        // the next lines check.
        picker.findViewById(R.id.btn2).performClick();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2025 - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(6 - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(15 - 1);
        android.widget.CheckBox leap = picker.findViewById(R.id.cb);
        assertTrue(leap.getVisibility() == View.VISIBLE);
        leap.performClick();
        picker.findViewById(R.id.sure).performClick();
        // Submits again with the earlier start kept, so only the end date changes.
        calc.submitButton.performClick();
        // In this library a negative month selects the leap month, here the leap sixth month of
        // 2025.
        com.nlf.calendar.Solar leapDay = com.nlf.calendar.Lunar.fromYmd(2025, -6, 15).getSolar();
        long days = ChronoUnit.DAYS.between(start, LocalDate.of(leapDay.getYear(), leapDay.getMonth(), leapDay.getDay()));
        String count = calc.resultAlert.getText().toString();
        // Requiring a non-digit before the count rejects a longer number that merely ends in the
        // same digits, such as 1234 when the count is 234.
        assertTrue(count, count.matches("(?s).*\\D" + days)); // the count, whole
    }

    /** The size in pixels at which the view draws the character at index. */
    private static float textSize(android.widget.TextView view, android.text.Spanned text, int index) {
        android.text.style.AbsoluteSizeSpan[] spans = text.getSpans(index, index + 1, android.text.style.AbsoluteSizeSpan.class);
        // With no absolute size span on the character, it is drawn at the view's own text size.
        if (spans.length == 0) {
            return view.getTextSize();
        }
        // If several spans cover the character, the size is read from the last one returned.
        android.text.style.AbsoluteSizeSpan span = spans[spans.length - 1];
        // A dip size is scaled by screen density: 20 dip at density 2 gives 40 px; otherwise the
        // size is already in pixels.
        return span.getDip() ? span.getSize() * view.getResources().getDisplayMetrics().density : span.getSize();
    }

    @Test
    public void pickedDatePlusAndMinusDays() {
        CountTimeFragment calc = open();
        LocalDate base = LocalDate.of(2024, 2, 20);
        calc.offsetStartText.performClick();
        pick(base);
        // The offset tab is active on open, so no tab click is needed.
        assertTrue(String.valueOf(calc.dayCountInput.getHint()).contains("天")); // the field asks for days
        calc.dayCountInput.setText("100");
        calc.submitButton.performClick();
        LocalDate later = base.plusDays(100);
        // 2024-02-20 plus 100 days, with the leap February, is 2024-05-30, shown as "2024.5" and
        // "30日".
        assertEquals(later.getYear() + "." + later.getMonthValue(), calc.resultYearMonth.getText().toString());
        assertEquals(later.getDayOfMonth() + "日", calc.resultDay.getText().toString());
        // Flips addition to subtraction; the second submit reuses the same base and count.
        calc.directionToggle.performClick();
        calc.submitButton.performClick();
        // 2024-02-20 minus 100 days is 2023-11-12.
        LocalDate earlier = base.minusDays(100);
        assertEquals(earlier.getYear() + "." + earlier.getMonthValue(), calc.resultYearMonth.getText().toString());
        assertEquals(earlier.getDayOfMonth() + "日", calc.resultDay.getText().toString());
        // 2023-11-12, a Sunday: its day and weekday, drawn in the weekend red, read on their card
        int card = ((android.graphics.drawable.GradientDrawable) calc.resultDateBottom.getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(TestRun.contrast(calc.resultDay.getCurrentTextColor(), card) >= 2
                && TestRun.contrast(calc.resultWeek.getCurrentTextColor(), card) >= 2);
    }

    /** At phone size each tab shows only its own date fields: they sit inside the panel the tab switches. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void tabsShowOnlyTheirFields() {
        CountTimeFragment calc = open();
        assertTrue(calc.offsetStartText.isShown() && calc.dayCountInput.isShown() && !calc.intervalStartText.isShown() && !calc.lunarStartText.isShown());
        calc.tabInterval.performClick();
        assertTrue(!calc.offsetStartText.isShown() && !calc.dayCountInput.isShown() && calc.intervalEndText.isShown() && !calc.lunarStartText.isShown());
        calc.tabLunar.performClick();
        assertTrue(!calc.offsetStartText.isShown() && !calc.intervalStartText.isShown() && calc.lunarStartText.isShown());
        // Lets layout run, so the height check below measures the laid-out lunar field.
        ShadowLooper.idleMainLooper();
        assertTrue(calc.lunarStartText.getHeight() > 0);
    }

    /** Whether the view lies inside the panel. */
    private static boolean within(View view, View panel) {
        // The walk stops at the first parent that is not a View, such as the window root.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == panel) return true;
        }
        return false;
    }

    /** The result card shows only after Submit, each field inside the panel the code switches, and a tab switch hides it again. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void resultShowsOnlyAfterCalculation() {
        CountTimeFragment calc = open();
        // The eight views of the result card: date, weekday, lunar date, good and bad activities,
        // and the clash texts.
        View[] fields = {calc.resultYearMonth, calc.resultDay, calc.resultWeek, calc.resultLunar, calc.resultJi, calc.resultXiong, calc.chongText, calc.chongDetailText};
        for (View field : fields) assertFalse(field.isShown());
        calc.dayCountInput.setText("3");
        calc.submitButton.performClick();
        // Layout must finish before the heights below can be nonzero.
        ShadowLooper.idleMainLooper();
        for (View field : fields) assertTrue(field.isShown() && field.getHeight() > 0 && within(field, calc.resultPanel));
        assertTrue(within(calc.resultDay, calc.resultDateBottom) && within(calc.resultWeek, calc.resultDateBottom));
        assertTrue(within(calc.resultJi, calc.findViewById(R.id.ll_yi)) && within(calc.resultXiong, calc.findViewById(R.id.ll_xiong)));
        assertTrue(within(calc.chongText, calc.chongPanel) && within(calc.chongDetailText, calc.chongPanel));
        // Switching tabs must hide the card again, so results from one tab never show under
        // another.
        calc.tabLunar.performClick();
        for (View field : fields) assertFalse(field.isShown());
    }
}
