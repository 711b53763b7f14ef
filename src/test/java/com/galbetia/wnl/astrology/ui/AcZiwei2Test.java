package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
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
    public void todaysPillarAndTenGod() throws Exception {
        AcZiwei2 z = ActivityZysmCoreTabTest.shownReading(AcZiwei2.class, "紫微排盘");
        TestRun.waitUntil(() -> z.tvTitle.getText().toString().contains("今日八字："));

        String birthStem = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar().getDayGan();
        String today = new Lunar().getDayInGanZhi();
        String line = "今日八字：" + today + "  十神：" + LunarUtil.SHI_SHEN_GAN.get(birthStem + today.charAt(0));
        assertTrue(z.tvTitle.getText().toString(), z.tvTitle.getText().toString().startsWith("张三丰的专属运势：\n" + line + "\n"));
        // 命宫's first 大限 starts at the age the shown 五行局 names.
        assertEquals(AcZiweiTest.firstDecade(z.tvFate), AcZiweiTest.daxianOf(z, "命宫"));
        // born at 子时: 文昌 stands in 戌, 文曲 in 辰
        assertTrue(AcZiweiTest.luckyStars(z, 10).contains("文昌") && AcZiweiTest.luckyStars(z, 4).contains("文曲"));
    }

    /** At phone size the reading sits right under the title bar and the palaces stand as a chart's top row (巳午未申). */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void readingUnderTheBarAndPalacesInRows() throws Exception {
        AcZiwei2 z = ActivityZysmCoreTabTest.shownReading(AcZiwei2.class, "紫微排盘");
        TestRun.waitUntil(() -> z.tvTitle.getText().toString().contains("今日八字："));
        int[] bar = new int[2], title = new int[2], first = new int[2], last = new int[2];
        z.getTitleBar().getLocationInWindow(bar);
        z.tvTitle.getLocationInWindow(title);
        assertEquals(bar[1] + z.getTitleBar().getHeight(), title[1]);
        z.palaceView4.getLocationInWindow(first);
        z.palaceView7.getLocationInWindow(last);
        assertEquals(first[1], last[1]);
        assertTrue(last[0] + z.palaceView7.getWidth() <= 720 && last[0] > first[0]);
    }
}
