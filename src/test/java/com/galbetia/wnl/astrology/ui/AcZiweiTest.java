package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 紫微斗数 chart for 张三丰, male, born 1988-02-15 23:30, opened with the form's extras. */
@RunWith(RobolectricTestRunner.class)
public class AcZiweiTest {

    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    @Test
    public void lifePalaceFollowsTheLunarMonthAndHour() {
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcZiwei.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("紫微排盘", "否")).putExtra("lon", "");
        AcZiwei z = Robolectric.buildActivity(AcZiwei.class, in).setup().get();
        TestRun.waitUntil(() -> z.tvMingGong.getText().length() > 0);

        // 命宫: from 寅 count the lunar month forward, then the hour branch backward.
        Lunar lunar = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar();
        int hour = BRANCHES.indexOf(lunar.getTimeZhi());
        char life = BRANCHES.charAt(((2 + Math.abs(lunar.getMonth()) - 1 - hour) % 12 + 12) % 12);
        assertEquals("命宫:在" + life, z.tvMingGong.getText().toString());
        // 阴阳 of the year stem of the eight characters (by 立春: 戊辰, 阳), as the chart takes it.
        assertEquals("张三丰(" + ("甲丙戊庚壬".contains(lunar.getEightChar().getYearGan()) ? "阳" : "阴") + "男)", z.tvName.getText().toString());
    }
}
