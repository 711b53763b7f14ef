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
 * The Rglm (日干论命) reading, opened with the form's extras and no cached reading: it asks getSmingResult for
 * the birth time and shows the stand-in's reading of the day stem (1988-02-15 23:30: 庚 metal).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRglmResultTest {

    @Test
    public void readingOfTheDayStemIsShown() throws Exception {
        ActivityRglmResult ac = ActivityZysmCoreTabTest.shownReading(ActivityRglmResult.class, "八字命盘");
        TestRun.waitUntil(() -> ac.loveText.getText().length() > 0);
        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
        assertEquals("15日生：" + ec.getDayGan() + ec.getDayZhi() + ",根据八字为您分析出您的爱情、事业、健康、财运、性格。",
                ac.summaryText.getText().toString());
        String love = ac.loveText.getText().toString();
        assertTrue(love, love.startsWith(ec.getDayGan() + ec.getDayWuXing().substring(0, 1) + "日主在感情上"));
    }
}
