/*
 * Drives ActivityJiriDetailVip, the birth-based day scoring page, in three tests at phone size.
 * Each test first calls TestRun.server and TestRun.splash. A birth text is set, the birth picker
 * confirmed, an event typed and 提交 pressed; the tests then check the dayList of DayReports, the
 * cards, the weekend switch and the date rows. Tapping a day card leads through a dialog to the
 * 我的会员 page.
 */
package com.galbetia.wnl.ui.wnl.yiji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import bazi.DayReport;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.nlf.calendar.Solar;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 结合生辰专业择日: scores every day of the next 60 days against the user's birth; the day's report is for members. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJiriDetailVipTest {
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void scoresTheWindowAndRefusesTheReportWhileUnpaid() throws Exception {
        TestRun.server();
        TestRun.splash();
        ActivityJiriDetailVip page = Robolectric.buildActivity(ActivityJiriDetailVip.class).setup().visible().get();
        // The text is written in the picker's format first, then the field is tapped and the
        // picker's sure button pressed, as a user confirming a picked birth would.
        page.birthDayText.setText("公历1990年5月12日8时30分"); // as the birth picker writes it
        page.birthDayText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        page.eventText.setText("嫁娶");
        page.submitButton.performClick();

        Calendar c = Calendar.getInstance();
        Solar today = new Solar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // 61 is today plus the 60 following days.
        assertEquals(61, page.dayList.size());
        for (int i = 0; i < 61; i++) {
            DayReport day = (DayReport) page.dayList.get(i);
            // Report i must be for today.next(i), so the list runs in date order with no gaps and
            // no repeats.
            assertEquals(today.next(i).toYmd(), day.solarDay.toYmd());
            if (day.solarDay.getLunar().getDayZhi().equals("子")) { // a 子 (rat) day clashes with a 1990 (horse) birth
                assertEquals(0, day.shengKeScore);
                // A 子 day's total score is 0 as well as its 生克 score, and its comment gives the
                // reason to give the day up.
                assertEquals(0, day.totalScore); // listed as a day to give up, with its reason
                assertEquals("因生肖相冲或日主被克且身弱，建议放弃此日。", day.comment);
            }
        }
        RecyclerView list = page.recyclerView;
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Position 0 is the page's header, so position 1 is the first day card.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        // the day's card holds its words and takes a finger's tap
        assertEquals(first.itemView.findViewById(R.id.llItem), first.itemView.findViewById(R.id.tv_score).getParent());
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, first.itemView.findViewById(R.id.llItem));
        // Confirming the dialog that the card tap opens must start AcNormalFragment with flag
        // 我的会员.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AcNormalFragment.class.getName(), next.getComponent().getClassName());
        assertEquals("我的会员", next.getStringExtra("flag"));
    }

    /** On a phone the weekend switch stands beside its word, and tapping it keeps weekends only. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void weekendSwitchIsLabelledAndFilters() throws Exception {
        TestRun.server();
        TestRun.splash();
        ActivityJiriDetailVip page = Robolectric.buildActivity(ActivityJiriDetailVip.class).setup().visible().get();
        android.view.ViewGroup row = (android.view.ViewGroup) page.switchButton.getParent();
        // The label is the switch's previous sibling in the same row: it must have width and end
        // at or left of the switch's left edge.
        android.widget.TextView word = (android.widget.TextView) row.getChildAt(row.indexOfChild(page.switchButton) - 1);
        assertEquals("只看周末", word.getText().toString());
        org.junit.Assert.assertTrue(word.getWidth() > 0 && word.getRight() <= page.switchButton.getLeft());
        page.birthDayText.setText("公历1990年5月12日8时30分");
        page.birthDayText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        page.eventText.setText("嫁娶");
        page.submitButton.performClick();
        // The switch is tapped through touch events, not set in code, and the page's weekendOnly
        // must follow.
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, page.switchButton);
        org.junit.Assert.assertTrue(page.weekendOnly);
        // the Saturdays and Sundays of the scored days remain
        int weekend = 0;
        // Weekend days are counted with java.time from each report's date, independently of the
        // lunar library's week numbers.
        for (Object day : page.dayList) {
            java.time.DayOfWeek weekday = java.time.LocalDate.parse(((DayReport) day).solarDay.toYmd()).getDayOfWeek();
            if (weekday == java.time.DayOfWeek.SATURDAY || weekday == java.time.DayOfWeek.SUNDAY) weekend++;
        }
        assertEquals("查询到嫁娶的日子共有" + weekend + "天", page.headerAlert.getText().toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The header alert must be on screen with a height, not only hold the right text.
        org.junit.Assert.assertTrue(page.headerAlert.isShown() && page.headerAlert.getHeight() > 0); // the count is read
        // each weekend day's card draws its date in red
        RecyclerView list = page.recyclerView;
        int cards = 0;
        // Positions are walked one at a time. Only VipDayViewHolder holders are checked, so the
        // header and any position with no holder are skipped.
        for (int i = 0; i <= list.getAdapter().getItemCount(); i++) { // the page's header stands first
            list.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(i);
            if (card instanceof app.almanac2.VipDayViewHolder) {
                // Every remaining day card must draw its date in R.color.red.
                assertEquals(card.itemView.getContext().getColor(R.color.red), ((app.almanac2.VipDayViewHolder) card).dayText.getCurrentTextColor());
                cards++;
            }
        }
        // The card count equals the weekend count, so every weekend day has a card and no weekday
        // card is left.
        assertEquals(weekend, cards);
    }

    /** On a phone the 开始 and 结束 rows hold their dates and take taps: each opens the date picker. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void dateRowsOpenThePicker() throws Exception {
        TestRun.server();
        TestRun.splash();
        ActivityJiriDetailVip page = Robolectric.buildActivity(ActivityJiriDetailVip.class).setup().visible().get();
        for (android.view.View row : new android.view.View[] {page.startTimeLayout, page.endTimeLayout}) {
            // Each date text must sit directly inside its row, so a tap anywhere on the row
            // reaches it.
            org.junit.Assert.assertTrue(page.startTimeText.getParent() == page.startTimeLayout && page.endTimeText.getParent() == page.endTimeLayout);
            com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, row);
            android.app.Dialog picker = ShadowDialog.getLatestDialog();
            org.junit.Assert.assertTrue(picker.isShowing() && picker.findViewById(R.id.sure).isShown());
            // Dismissing clears the way, so the next getLatestDialog returns the picker opened by
            // the following tap.
            picker.dismiss();
        }
        // 结束 picked as lunar 2028 闰五月初十
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, page.endTimeLayout);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // btn2 turns the picker to lunar. Year index 2028 − 1600, month index 4 is the fifth
        // month, day index 9 is the 10th, and cb then ticks 闰.
        picker.findViewById(R.id.btn2).performClick();
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.year)).setCurrentItem(2028 - 1600);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.month)).setCurrentItem(4);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.day)).setCurrentItem(9);
        ((android.widget.CheckBox) picker.findViewById(R.id.cb)).performClick();
        picker.findViewById(R.id.sure).performClick();
        // endDate holds the solar date of lunar 2028 leap fifth month 10th, as the library
        // converts it, while the row shows the lunar form.
        assertEquals(com.nlf.calendar.Lunar.fromYmd(2028, -5, 10).getSolar().toYmd(), page.endDate);
        assertEquals("农历2028年5闰月10日", page.endTimeText.getText().toString());
    }
}
