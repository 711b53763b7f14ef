package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 老黄历 day page (AcNormalFragment flag 黄历 with a date) against the lunar library. */
@RunWith(RobolectricTestRunner.class)
public class DayCalendarFragmentTest {
    private static String text(AcNormalFragment a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test public void dayPageShowsTheAlmanacOfTheDate() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class)
                .putExtra("flag", "黄历").putExtra("param", "2024-01-10");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
        Lunar lunar = new Solar(2024, 1, 10).getLunar();
        assertEquals(String.join(" ", lunar.getDayYi()) + " ", text(page, R.id.yi));
        assertEquals(String.join(" ", lunar.getDayJi()) + " ", text(page, R.id.ji));
        assertEquals(lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao() + "  煞" + lunar.getDaySha(),
                text(page, R.id.chong));
        assertEquals(lunar.getDayPositionCaiDesc(), text(page, R.id.tv_cai));
        assertEquals(lunar.getDayPositionXiDesc(), text(page, R.id.tv_xi));
        assertEquals(lunar.getDayPositionYangGuiDesc(), text(page, R.id.tv_yang));
        assertEquals(lunar.getDayPositionTai(), text(page, R.id.taiShen));
        assertEquals(lunar.getDayNaYin(), text(page, R.id.tvDayNaYin));
        assertEquals(lunar.getZhiXing() + "日", text(page, R.id.jxzr));
        assertEquals(lunar.getTimes().size(), ((android.view.ViewGroup) page.findViewById(R.id.ll_sc)).getChildCount());
        android.view.ViewGroup festivals = page.findViewById(R.id.rl_gjieri);
        assertEquals(lunar.getShuJiu().toFullString(),
                ((TextView) festivals.getChildAt(festivals.getChildCount() - 1).findViewById(R.id.tv_jieri)).getText().toString());
        page.findViewById(R.id.imgRight).performClick();
        assertEquals("2024年01月11日", text(page, R.id.tv_riqi));
        assertEquals(String.join(" ", new Solar(2024, 1, 11).getLunar().getDayYi()) + " ", text(page, R.id.yi));
    }
}
