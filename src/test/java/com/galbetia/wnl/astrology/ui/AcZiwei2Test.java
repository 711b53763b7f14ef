package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 紫微 daily reading: today's day pillar and its ten god against the birth day stem (1988-02-15 23:30, 庚). */
@RunWith(RobolectricTestRunner.class)
public class AcZiwei2Test {

    @Test
    public void todaysPillarAndTenGod() {
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcZiwei2.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("紫微排盘", "否")).putExtra("lon", "");
        AcZiwei2 z = Robolectric.buildActivity(AcZiwei2.class, in).setup().get();
        TestRun.waitUntil(() -> z.tvTitle.getText().toString().contains("今日八字："));

        String birthStem = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar().getDayGan();
        String today = new Lunar().getDayInGanZhi();
        String line = "今日八字：" + today + "  十神：" + LunarUtil.SHI_SHEN_GAN.get(birthStem + today.charAt(0));
        assertTrue(z.tvTitle.getText().toString(), z.tvTitle.getText().toString().startsWith("张三丰的专属运势：\n" + line + "\n"));
    }
}
