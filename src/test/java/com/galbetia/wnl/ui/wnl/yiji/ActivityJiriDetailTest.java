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
    private static ActivityJiriDetail open(String name, String type) throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityJiriDetail.class)
                .putExtra("name", name).putExtra("type", type);
        ActivityJiriDetail page = Robolectric.buildActivity(ActivityJiriDetail.class, intent).setup().get();
        TestRun.waitUntil(() -> page.adapter.getItemCount() > 0);
        return page;
    }

    /** The days (or weekend days) from today to 60 days on whose yi (or ji) list has name, worked out with the lunar library. */
    private static int count(String name, boolean yi, boolean weekends) {
        Calendar c = Calendar.getInstance();
        Solar d = new Solar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        int n = 0;
        for (int i = 0; i <= 60; i++, d = d.next(1)) {
            List<String> list = yi ? d.getLunar().getDayYi() : d.getLunar().getDayJi();
            if (list.contains(name) && (!weekends || d.getWeek() % 6 == 0)) n++;
        }
        return n;
    }

    @Test public void daysGoodForAWedding() throws Exception {
        ActivityJiriDetail page = open("嫁娶", "宜");
        assertEquals(count("嫁娶", true, false), page.dataList.size());
        for (Object day : page.dataList) {
            assertTrue(((Solar) day).getLunar().getDayYi().contains("嫁娶"));
        }
        assertTrue(page.alertTextView.getText().toString().contains("近期宜嫁娶的日子共有" + page.dataList.size() + "天"));
        // each row as bound in the list: a Saturday or Sunday in the weekend colour, any other day in the weekday one
        assertTrue(count("嫁娶", true, true) > 0);
        for (int i = 0; i < page.dataList.size(); i++) {
            page.recyclerView.scrollToPosition(i + 1); // after the list's header
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            app.almanac2.DayViewHolder row = (app.almanac2.DayViewHolder) page.recyclerView.findViewHolderForAdapterPosition(i + 1);
            int colour = page.getColor(((Solar) page.dataList.get(i)).getWeek() % 6 == 0 ? com.galbetia.wnl.R.color.txtscolor : com.galbetia.wnl.R.color.txtcolor);
            assertEquals(row.dayText.getText() + " " + row.weekText.getText(), colour, row.weekText.getCurrentTextColor());
            assertEquals(colour, row.dayText.getCurrentTextColor());
        }
    }

    @Test public void daysToAvoidAndWeekendsOnly() throws Exception {
        ActivityJiriDetail page = open("动土", "忌");
        assertEquals(count("动土", false, false), page.dataList.size());
        page.switchButton.setChecked(true);
        TestRun.waitUntil(() -> page.weekendOnly && page.alertTextView.getText().toString().contains("近期忌动土"));
        int weekends = count("动土", false, true);
        TestRun.waitUntil(() -> page.alertTextView.getText().toString().contains("共有" + weekends + "天"));
    }
}
