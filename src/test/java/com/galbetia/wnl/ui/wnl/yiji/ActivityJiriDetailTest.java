/*
 * Opens ActivityJiriDetail with a keyword and a 宜 or 忌 type, then works out the expected days
 * again with the lunar library. It checks the list's size and content, the alert text, each row's
 * colour, the weekend switch and an end date picked as a lunar leap-month day. Both count
 * overloads walk day by day from today, and the short one fixes the end at today plus 60. Both
 * ends are included, so 61 days are tested.
 */
package com.galbetia.wnl.ui.wnl.yiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.Solar;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A yi/ji keyword (as the almanac's keyword grids open it) lists the matching days of the next 60 days. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJiriDetailTest {
    /**
     * Calls TestRun.server and TestRun.splash before building the page, and returns only once the
     * adapter has rows, so callers never see an empty list.
     */
    private static ActivityJiriDetail open(String name, String type) throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityJiriDetail.class)
                .putExtra("name", name).putExtra("type", type);
        ActivityJiriDetail page = Robolectric.buildActivity(ActivityJiriDetail.class, intent).setup().visible().get();
        TestRun.waitUntil(() -> page.adapter.getItemCount() > 0);
        return page;
    }

    /** The days (or weekend days) from today to 60 days on whose yi (or ji) list has name, worked out with the lunar library. */
    private static int count(String name, boolean yi, boolean weekends) {
        Calendar c = Calendar.getInstance();
        // Calendar months run from 0, so one is added to get the library's 1-based month.
        return count(name, yi, weekends, new Solar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).next(60));
    }

    /** The same, from today to the day last. */
    private static int count(String name, boolean yi, boolean weekends, Solar last) {
        Calendar c = Calendar.getInstance();
        Solar d = new Solar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        int n = 0;
        // The loop stops only once d is after last, so last itself is counted: from today to
        // next(60) checks 61 days.
        for (; !d.isAfter(last); d = d.next(1)) {
            List<String> list = yi ? d.getLunar().getDayYi() : d.getLunar().getDayJi();
            // getWeek gives 0 for Sunday and 6 for Saturday, so `% 6 == 0` keeps only weekends.
            // With weekends false, every matching day counts.
            if (list.contains(name) && (!weekends || d.getWeek() % 6 == 0)) n++;
        }
        return n;
    }

    @Test public void daysGoodForAWedding() throws Exception {
        ActivityJiriDetail page = open("嫁娶", "宜");
        // The page's list must match the library count one for one, and every listed day must
        // carry 嫁娶 in its yi list.
        assertEquals(count("嫁娶", true, false), page.dataList.size());
        for (Object day : page.dataList) {
            assertTrue(((Solar) day).getLunar().getDayYi().contains("嫁娶"));
        }
        assertTrue(page.alertTextView.getText().toString().contains("近期宜嫁娶的日子共有" + page.dataList.size() + "天"));
        // each row as bound in the list: a Saturday or Sunday in the weekend colour, any other day in the weekday one
        assertTrue(count("嫁娶", true, true) > 0);
        for (int i = 0; i < page.dataList.size(); i++) {
            // Adapter position 0 is the header, so data item i sits at position i + 1; scrolling
            // there first makes its holder exist.
            page.recyclerView.scrollToPosition(i + 1); // after the list's header
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            app.almanac2.DayViewHolder row = (app.almanac2.DayViewHolder) page.recyclerView.findViewHolderForAdapterPosition(i + 1);
            int colour = page.getColor(((Solar) page.dataList.get(i)).getWeek() % 6 == 0 ? com.galbetia.wnl.R.color.txtscolor : com.galbetia.wnl.R.color.txtcolor);
            assertEquals(row.dayText.getText() + " " + row.weekText.getText(), colour, row.weekText.getCurrentTextColor());
            assertEquals(colour, row.dayText.getCurrentTextColor());
        }
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void daysToAvoidAndWeekendsOnly() throws Exception {
        ActivityJiriDetail page = open("动土", "忌");
        assertEquals(count("动土", false, false), page.dataList.size());
        // The switch is set in code, and the wait lasts until the page has taken weekendOnly and
        // rewritten the alert with the weekend count.
        page.switchButton.setChecked(true);
        TestRun.waitUntil(() -> page.weekendOnly && page.alertTextView.getText().toString().contains("近期忌动土"));
        int weekends = count("动土", false, true);
        TestRun.waitUntil(() -> page.alertTextView.getText().toString().contains("共有" + weekends + "天"));

        // 结束时间 picked as the 10th of the next lunar leap month: shown so, and the weekends counted up to that leap month's day
        com.nlf.calendar.Lunar today = com.nlf.calendar.Lunar.fromDate(new java.util.Date());
        // Starting from today's lunar year, steps forward until a year has a leap month whose 10th
        // day is not before today. A negative month passed to Lunar.fromYmd denotes that leap
        // month.
        int y = today.getYear(), leap;
        while ((leap = com.nlf.calendar.LunarYear.fromYear(y).getLeapMonth()) == 0
                || com.nlf.calendar.Lunar.fromYmd(y, -leap, 10).getSolar().isBefore(today.getSolar())) y++;
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, page.endTimeLayout);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // btn2 turns the picker to lunar. The year wheel's index is year − 1600, the month index
        // is leap − 1, cb ticks 闰, and day index 9 is the 10th.
        picker.findViewById(com.galbetia.wnl.R.id.btn2).performClick(); // 农历
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.year)).setCurrentItem(y - 1600);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.month)).setCurrentItem(leap - 1);
        picker.findViewById(com.galbetia.wnl.R.id.cb).performClick(); // 闰
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.day)).setCurrentItem(10 - 1);
        picker.findViewById(com.galbetia.wnl.R.id.sure).performClick();
        // The end row reads 农历, the year, the leap month number followed by 闰月, then 10日.
        assertEquals("农历" + y + "年" + leap + "闰月10日", page.endTimeTextView.getText().toString());
        // The weekend count now runs to the picked leap-month day instead of today plus 60.
        int upToLeap = count("动土", false, true, com.nlf.calendar.Lunar.fromYmd(y, -leap, 10).getSolar());
        TestRun.waitUntil(() -> page.alertTextView.getText().toString().contains("共有" + upToLeap + "天"));
    }
}
