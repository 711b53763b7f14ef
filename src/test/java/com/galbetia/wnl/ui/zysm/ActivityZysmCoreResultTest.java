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
        ActivityZysmCoreResult r = ActivityZysmCoreTabTest.shownReading(ActivityZysmCoreResult.class, "八字命盘");
        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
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
            android.app.Activity r = ActivityZysmCoreTabTest.readingPage(page, "八字命盘");
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.view.View card = r.findViewById(com.galbetia.wnl.R.id.ll_content), more = r.findViewById(com.galbetia.wnl.R.id.rl_more);
            assertTrue(page.getSimpleName(), more.isShown() && ((android.view.ViewGroup) card).getChildCount() > 0);
            android.view.ViewGroup pyq = r.findViewById(com.galbetia.wnl.R.id.rl_pyq); // the share rows read their targets
            assertTrue(page.getSimpleName(), pyq.isShown() && pyq.getHeight() > 0
                    && "朋友圈".contentEquals(((android.widget.TextView) pyq.getChildAt(0)).getText()));
            pyq.performClick();
            TestRun.waitUntil(() -> "您还未安装微信客户端".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            more.performClick();
            TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                    && ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog
                    && ((app.ui4.ShareDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).activity == r);
            assertTrue(((app.ui4.ShareDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > 0);
        }
    }
}
