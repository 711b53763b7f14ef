package com.galbetia.wnl.ui.zysm;

import static org.junit.Assert.assertEquals;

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
    public void summaryShowsThePillarsElementsAndNaYin() {
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreResult.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否")).putExtra("lon", "");
        ActivityZysmCoreResult r = Robolectric.buildActivity(ActivityZysmCoreResult.class, in).setup().get();
        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
        assertEquals("八字：" + ec.getYear() + " " + ec.getMonth() + " " + ec.getDay() + " " + ec.getTime()
                + "\n五行：" + ec.getYearWuXing() + " " + ec.getMonthWuXing() + " " + ec.getDayWuXing() + " " + ec.getTimeWuXing()
                + "\n纳音：" + ec.getYearNaYin() + " " + ec.getMonthNaYin() + " " + ec.getDayNaYin() + " " + ec.getTimeNaYin(),
                r.tvContent1.getText().toString());
    }
}
