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
 * The 生辰八字 (Scbz) reading for 1988-02-15 23:30 (戊辰 year, 庚 day in a 寅 month): getSmingResult's scbz
 * part, composed from the pillars, is shown beside the app's own chart.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityScbzResultTest {

    @Test
    public void readingOfThePillarsIsShown() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityScbzResult.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否")).putExtra("lon", "");
        ActivityScbzResult ac = Robolectric.buildActivity(ActivityScbzResult.class, in).setup().get();
        TestRun.waitUntil(() -> ac.zodiacText.getText().length() > 0);
        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
        // 辰 (龙): 六合 酉 (鸡), 三合 申子 (猴, 鼠), 冲 戌 (狗).
        assertEquals("属龙：与属鸡六合，与属猴、属鼠三合，宜结伴共事；与属狗相冲，相处时多些体谅。", ac.zodiacText.getText().toString());
        String pillar = ac.dayPillarText.getText().toString();
        assertTrue(pillar, pillar.startsWith(ec.getDayGan() + ec.getDayZhi() + "生于" + ec.getMonthGan() + ec.getMonthZhi() + "月,"));
        assertTrue(ac.wuxingKeText.getText().toString(), ac.wuxingKeText.getText().toString().startsWith("金克木"));
    }
}
