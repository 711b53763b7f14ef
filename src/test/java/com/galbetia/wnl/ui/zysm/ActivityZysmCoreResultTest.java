/*
 * Tests reading pages opened through ActivityZysmCoreTabTest helpers with the 1988-02-15 23:30
 * form extras. The first test checks that the summary lists the four pillars, their 五行 and 纳音 as
 * the lunar library's EightChar gives them. The second runs six result activities at phone size.
 * It checks the last block can be scrolled fully on screen, the chart panels have no blank rows
 * and the 先天命盘 columns sit side by side. It also checks that 朋友圈 and 更多 share as expected.
 */
package com.galbetia.wnl.ui.zysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 运程精批 result page opened with the form's extras: the chart summary of 1988-02-15 23:30. */
@RunWith(RobolectricTestRunner.class)
public class ActivityZysmCoreResultTest {

    @Test
    public void summaryShowsThePillarsElementsAndNaYin() throws Exception {
        // shownReading calls TestRun.server and TestRun.splash, then opens the page visible with
        // no place.
        ActivityZysmCoreResult r = ActivityZysmCoreTabTest.shownReading(ActivityZysmCoreResult.class, "八字命盘");
        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
        // Lines are joined by newlines and the four pillars by single spaces, in year, month, day,
        // time order.
        assertEquals("八字：" + ec.getYear() + " " + ec.getMonth() + " " + ec.getDay() + " " + ec.getTime()
                + "\n五行：" + ec.getYearWuXing() + " " + ec.getMonthWuXing() + " " + ec.getDayWuXing() + " " + ec.getTimeWuXing()
                + "\n纳音：" + ec.getYearNaYin() + " " + ec.getMonthNaYin() + " " + ec.getDayNaYin() + " " + ec.getTimeNaYin(),
                r.tvContent1.getText().toString());
    }

    /** Each reading's 更多 (share) row, at phone size, shares a picture that holds the reading. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void readingsShareAPictureOfTheReading() throws Exception {
        TestRun.server();
        TestRun.splash();
        for (Class<? extends android.app.Activity> page : java.util.Arrays.asList(ActivityZysmCoreResult.class,
                com.galbetia.wnl.ui.zysm.online.ActivityRglmResult.class, com.galbetia.wnl.ui.zysm.online.ActivityScbzResult.class,
                com.galbetia.wnl.ui.zysm.online.ActivityXtmpResult.class,
                com.galbetia.wnl.ui.zysm.online.ActivityLndyResult.class, com.galbetia.wnl.ui.zysm.online.ActivitySsjsResult.class)) {
            // readingPage does not start the app itself; server and splash were called once before
            // the loop, and every page reuses that.
            android.app.Activity r = ActivityZysmCoreTabTest.readingPage(page, "八字命盘");
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.view.View card = r.findViewById(com.galbetia.wnl.R.id.ll_content), more = r.findViewById(com.galbetia.wnl.R.id.rl_more);
            assertTrue(page.getSimpleName(), more.isShown() && ((android.view.ViewGroup) card).getChildCount() > 0);
            // The reading's last block scrolls onto the screen, and the chart's panels hold no blank rows.
            android.view.View last = ((android.view.ViewGroup) card).getChildAt(((android.view.ViewGroup) card).getChildCount() - 1);
            // Each check advances the main looper by 100 ms, so delayed posts that fill the blocks
            // get to run before the height is read again.
            TestRun.waitUntil(() -> { // 先天命盘 fills its blocks from the stand-in's answer
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                return last.getHeight() > 0;
            });
            // Passing true for immediate asks the scrolling parents to jump rather than animate,
            // so the position read next is final.
            last.requestRectangleOnScreen(new android.graphics.Rect(0, 0, last.getWidth(), last.getHeight()), true);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            int[] at = new int[2];
            last.getLocationInWindow(at);
            // The block must start at or below the window's top and end within the decor view's
            // height.
            assertTrue(page.getSimpleName() + " " + at[1], last.getHeight() > 0 && at[1] >= 0
                    && at[1] + last.getHeight() <= r.getWindow().getDecorView().getHeight());
            for (android.view.View panel : new android.view.View[] {r.findViewById(com.galbetia.wnl.R.id.ll_bazi), r.findViewById(com.galbetia.wnl.R.id.ll_base)}) {
                // Descends through first children until it reaches a LinearLayout with more than
                // one child, taken as the row holder. A group with no children turns panel to
                // null, and its rows are skipped.
                while (panel instanceof android.view.ViewGroup && !(panel instanceof android.widget.LinearLayout && ((android.view.ViewGroup) panel).getChildCount() > 1))
                    panel = ((android.view.ViewGroup) panel).getChildCount() == 0 ? null : ((android.view.ViewGroup) panel).getChildAt(0);
                for (int i = 0; panel != null && i < ((android.view.ViewGroup) panel).getChildCount(); i++) {
                    android.view.View row = ((android.view.ViewGroup) panel).getChildAt(i);
                    // A hidden row passes; a shown row needs a height and, if it is a TextView,
                    // some text.
                    assertTrue(page.getSimpleName() + " row " + i, !row.isShown() || row.getHeight() > 0
                            && (!(row instanceof android.widget.TextView) || ((android.widget.TextView) row).getText().length() > 0));
                }
            }
            if (r instanceof com.galbetia.wnl.ui.zysm.online.ActivityXtmpResult) { // the 流年 grid and the 大运 columns stand side by side
                com.galbetia.wnl.ui.zysm.online.ActivityXtmpResult x = (com.galbetia.wnl.ui.zysm.online.ActivityXtmpResult) r;
                // The second cell of daYunGrid shares the first's top, and the second 大运 column
                // starts at or right of the first one's right edge.
                assertTrue(x.daYunGrid.getChildAt(1).getTop() == x.daYunGrid.getChildAt(0).getTop()
                        && x.daYunContainer.getChildAt(1).getLeft() >= x.daYunContainer.getChildAt(0).getRight());
            }
            android.view.ViewGroup pyq = r.findViewById(com.galbetia.wnl.R.id.rl_pyq); // the share rows read their targets
            assertTrue(page.getSimpleName(), pyq.isShown() && pyq.getHeight() > 0
                    && "朋友圈".contentEquals(((android.widget.TextView) pyq.getChildAt(0)).getText()));
            // With no WeChat app present, tapping 朋友圈 must raise the toast saying so.
            pyq.performClick();
            TestRun.waitUntil(() -> "您还未安装微信客户端".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            more.performClick();
            // 更多 must show a LoadingDialog whose owner is a ShareDialog built for this very
            // activity, and that dialog's bitmap must have a height.
            TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                    && ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog
                    && ((app.ui4.ShareDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).activity == r);
            assertTrue(((app.ui4.ShareDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > 0);
        }
    }
}
