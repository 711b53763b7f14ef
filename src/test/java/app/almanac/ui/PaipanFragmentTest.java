/*
 * Holds two Robolectric tests of the 奇门排盘 tab. The first opens the tab through
 * ActivityZysmCoreTabTest.open, presses 排盘 and checks the nine-cell result. It then compares the
 * shown year, month, day and hour 干支 with what the lunar-calendar library computes for the same
 * instant, both before and after 下一时辰. The second opens the tab by tapping it on a phone-size
 * screen and checks the layout: the palaces form a three-by-three grid inside the screen width,
 * and the last row can be reached by scrolling.
 */
package app.almanac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 奇门排盘 tab: the nine-cell chart for the birth time (1988-02-15 23:30), then two hours on. */
@RunWith(RobolectricTestRunner.class)
public class PaipanFragmentTest {

    /**
     * Joins the eight stem and branch views in year, month, day and hour order, matching how
     * expected joins the library's four pairs, so one string compare covers all eight.
     */
    private static String ganZhi(PaipanFragment p) {
        return "" + p.tvYearStem.getText() + p.tvYearBranch.getText() + p.tvMonthStem.getText() + p.tvMonthBranch.getText()
                + p.tvDayStem.getText() + p.tvDayBranch.getText() + p.tvHourStem.getText() + p.tvHourBranch.getText();
    }

    /**
     * Takes the library's own 干支 for the same Lunar, so the expected value is computed rather than
     * typed in.
     */
    private static String expected(Lunar l) {
        return l.getYearInGanZhi() + l.getMonthInGanZhi() + l.getDayInGanZhi() + l.getTimeInGanZhi();
    }

    @Test
    public void chartOfTheBirthHourAndTheNextHour() {
        PaipanFragment p = ActivityZysmCoreTabTest.open("奇门排盘", "否").paipanFragment;
        assertEquals("排盘", p.btnPaipan.getText().toString());
        p.btnPaipan.performClick();
        // A second of idle runs the work posted after the click before the result is read.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, p.llResult.getVisibility());
        assertEquals(9, p.recyclerView.getAdapter().getItemCount());
        assertEquals(expected(Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar()), ganZhi(p));
        // the chip that reads 基本信息 shows the chart's base details
        com.google.android.material.chip.Chip base = p.cgType.findViewById(com.galbetia.wnl.R.id.cpBase);
        assertEquals("基本信息", base.getText().toString());
        base.performClick();
        assertEquals(true, p.tvExplain.getText().toString().startsWith("姓名：张三丰"));
        // the 旺衰 and 落宫 pair sits in its own group, 旺衰 checked
        assertEquals(com.galbetia.wnl.R.id.cpWs, p.cgWsLg.getCheckedChipId());

        assertEquals("下一时辰", p.tvNext.getText().toString());
        p.tvNext.performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // 下一时辰 moves two hours: 23:30 on 1988-02-15 plus two hours crosses midnight to 01:30 on
        // 1988-02-16.
        assertEquals("日期：1988-02-16 01:30:00", p.tvDate.getText().toString());
        assertEquals(expected(Solar.fromYmdHms(1988, 2, 16, 1, 30, 0).getLunar()), ganZhi(p));
    }

    /**
     * On a phone, the 奇门排盘 tab tapped by the user, then 排盘: the shown result holds the palaces and the 干支
     * of its 基本信息 (llGanzhi), and its last row is reached by scrolling the page.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void resultHoldsThePalacesAndScrollsIntoView() {
        com.galbetia.wnl.TestRun.splash();
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab.class).putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否"));
        com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab tab = org.robolectric.Robolectric
                .buildActivity(com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab.class, in).setup().visible().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The tab at index 9 is clicked through its own view, as a user's tap would, rather than
        // opened by ActivityZysmCoreTabTest.open.
        tab.tabLayout.getTabAt(9).view.performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        PaipanFragment p = tab.paipanFragment;
        p.btnPaipan.performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The grid must sit directly in llResult and have a height, not merely exist.
        assertTrue(p.recyclerView.getParent() == p.llResult && p.recyclerView.getHeight() > 0);
        TextView rigan = p.getView().findViewById(com.galbetia.wnl.R.id.rigan);
        // Because rigan's grandparent is baseInfoLayout, the day stem sits inside the base-info
        // block, which must itself have a height.
        assertTrue(p.baseInfoLayout.getHeight() > 0 && rigan.getParent().getParent() == p.baseInfoLayout);
        View page = p.getView();
        // the nine palaces stand as three rows of three within the phone's width, all on one screen
        int width = page.getResources().getDisplayMetrics().widthPixels;
        // Each cell's window position is kept, so later cells can be compared with the cell before
        // and the cell above.
        int[][] at = new int[9][2];
        for (int i = 0; i < 9; i++) {
            View cell = p.recyclerView.getLayoutManager().findViewByPosition(i);
            cell.getLocationInWindow(at[i]);
            assertTrue(i + ": " + at[i][0] + "+" + cell.getWidth(), cell.getWidth() > 0 && at[i][0] + cell.getWidth() <= width);
            // A cell in column 0 starts in the left third; any other cell shares the previous
            // cell's y and lies to its right. For i = 4 that means cell 3's row, and the next
            // check puts cell 4 at least one cell height below cell 1.
            assertTrue(i + "", i % 3 == 0 ? at[i][0] < width / 3 : at[i][1] == at[i - 1][1] && at[i][0] > at[i - 1][0]);
            assertTrue(i + "", i < 3 || at[i][1] >= at[i - 3][1] + cell.getHeight());
        }
        // The grid is no taller than the page, so all nine cells fit on one screen.
        assertTrue(p.recyclerView.getHeight() + " " + page.getHeight(), p.recyclerView.getHeight() <= page.getHeight());
        // The y asked for lies far past any content; cgWsLg, the last row, must then lie between
        // the page's top and bottom edges in the window.
        page.scrollTo(0, 100000);
        int[] last = new int[2], top = new int[2];
        p.cgWsLg.getLocationInWindow(last);
        page.getLocationInWindow(top);
        assertTrue(last[1] >= top[1] && last[1] + p.cgWsLg.getHeight() <= top[1] + page.getHeight());
    }
}
