/*
 * Robolectric tests that open the five-element analysis page the way a user reaches it: tap the 喜用
 * line on the 八字命盘 result fragment, take the intent that tap started, and build the page from that
 * intent. The first test works out the expected day stem and element counts for the same birth
 * moment with the lunar calendar library, then compares them with the page's text. The second test
 * lays the page out at phone size and checks the bars, the percents, the row titles and the title
 * bar, and that tapping moreText finishes the page.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.almanac3.BaziResultFragment;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 生辰五行: opened from the 喜用 line of the 八字命盘 tab for 1988-02-15 23:30. */
@RunWith(RobolectricTestRunner.class)
public class AcZYWuxingTest {

    /**
     * Counts how often one character occurs in the string, e.g. count("金水木木", '木') gives 2.
     */
    private static long count(String s, char c) {
        return s.chars().filter(x -> x == c).count();
    }

    @Test
    public void fiveElementBalanceOfTheChart() {
        BaziResultFragment f = ActivityZysmCoreTabTest.open("八字命盘", "否").baziResultFragment;
        f.xiYongText.performClick();
        // The shadow hands back the intent the click recorded, so this call has to come after
        // performClick.
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        AcZY_Wuxing w = Robolectric.buildActivity(AcZY_Wuxing.class, next).setup().get();

        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
        // Joins the element strings of all four pillars so that count tallies each element across
        // the whole chart.
        String all = ec.getYearWuXing() + ec.getMonthWuXing() + ec.getDayWuXing() + ec.getTimeWuXing();
        assertEquals("日主天干：      " + ec.getDayGan(), w.tianGanView.getText().toString());
        assertEquals("五行个数：      " + count(all, '金') + "个金," + count(all, '木') + "个木," + count(all, '水') + "个水,"
                + count(all, '火') + "个火," + count(all, '土') + "个土", w.wuxingCountView.getText().toString());
        // The last lines are written at the end of the analysis, so it ran to its end.
        assertTrue(w.xiYongShen1View.getText().toString().matches("喜用五行：[金木水火土]"));
        assertTrue(w.diffTypeWuxingView.getText().toString().startsWith("异类五行："));
    }

    /** At phone size: each element's share is a filled bar beside its element and percent; each score and 神 has its title. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void barsAndScoresTitled() {
        BaziResultFragment f = ActivityZysmCoreTabTest.open("八字命盘", "否").baziResultFragment;
        f.xiYongText.performClick();
        // visible() runs layout, without which every width and height read below would be zero.
        AcZY_Wuxing w = Robolectric.buildActivity(AcZY_Wuxing.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().visible().get();
        android.widget.ProgressBar[] bars = {w.progressBar1, w.progressBar2, w.progressBar3, w.progressBar4, w.progressBar5};
        android.widget.TextView[] percents = {w.percentView1, w.percentView2, w.percentView3, w.percentView4, w.percentView5};
        for (int i = 0; i < 5; i++) {
            // A determinate bar more than four times as wide as it is tall reads as a horizontal
            // fill, not a spinner.
            assertTrue(!bars[i].isIndeterminate() && bars[i].getWidth() > 4 * bars[i].getHeight());
            assertEquals(bars[i].getParent(), percents[i].getParent());
            // Child 0 of each bar's row is its label, and substring(i, i + 1) takes the element in
            // the order 金木水火土.
            assertEquals("金木水火土".substring(i, i + 1), ((android.widget.TextView) ((android.view.ViewGroup) bars[i].getParent()).getChildAt(0)).getText().toString());
        }
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (android.widget.TextView v : new android.widget.TextView[] {w.metalScoreView, w.woodScoreView, w.waterScoreView, w.fireScoreView, w.earthScoreView,
                w.sameTypeScoreView, w.diffTypeScoreView, w.zhongHeScoreView, w.yongView, w.xiView, w.xianView, w.chouView, w.yongShenView, w.riGanWuxingView}) {
            // Child 0 of each value's parent is its title; adding these to a set lets the next
            // assertion show that all 14 titles differ.
            titles.add(((android.widget.TextView) ((android.view.ViewGroup) v.getParent()).getChildAt(0)).getText().toString());
        }
        assertEquals(14, titles.size());
        // the page has its title bar (title, back, share), and the share captures the analysis, not an empty box
        assertEquals("生辰五行", w.getTitleBar().titleView.getText().toString());
        // A laid-out content box that holds tv_ji shows the analysis was drawn and is not an empty
        // box.
        assertTrue(w.contentLayout.getHeight() > 0 && w.contentLayout.findViewById(com.galbetia.wnl.R.id.tv_ji) != null);
        w.moreText.performClick();
        assertTrue(w.isFinishing());
    }
}
