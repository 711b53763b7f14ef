package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    public void lifePalaceFollowsTheLunarMonthAndHour() throws Exception {
        AcZiwei z = ActivityZysmCoreTabTest.shownReading(AcZiwei.class, "紫微排盘");
        TestRun.waitUntil(() -> z.tvMingGong.getText().length() > 0);

        // 命宫: from 寅 count the lunar month forward, then the hour branch backward.
        Lunar lunar = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar();
        int hour = BRANCHES.indexOf(lunar.getTimeZhi());
        char life = BRANCHES.charAt(((2 + Math.abs(lunar.getMonth()) - 1 - hour) % 12 + 12) % 12);
        assertEquals("命宫:在" + life, z.tvMingGong.getText().toString());
        // 文昌 counts back from 戌 and 文曲 forward from 辰 by the birth hour (子: 戌 and 辰)
        assertTrue(luckyStars(z, (10 - hour + 12) % 12).contains("文昌") && luckyStars(z, (4 + hour) % 12).contains("文曲"));
        // 阴阳 of the year stem of the eight characters (by 立春: 戊辰, 阳), as the chart takes it.
        assertEquals("张三丰(" + ("甲丙戊庚壬".contains(lunar.getEightChar().getYearGan()) ? "阳" : "阴") + "男)", z.tvName.getText().toString());
        // 命宫's first 大限 starts at the age the shown 五行局 names (水二局: 2~11).
        assertEquals(firstDecade(z.tvDestiny), daxianOf(z, "命宫"));
    }

    /** The lucky stars drawn in the palace cell of branch b (0 子 .. 11 亥; cell ziwei1 is 寅), each stacked name read whole. */
    static String luckyStars(android.app.Activity page, int b) {
        android.view.View cell = page.findViewById(page.getResources().getIdentifier("ziwei" + ((b + 10) % 12 + 1), "id", page.getPackageName()));
        android.view.ViewGroup stars = cell.findViewById(com.galbetia.wnl.R.id.ll_sixjixing);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < stars.getChildCount(); i++) names.append(((android.widget.TextView) stars.getChildAt(i)).getText().toString().replace("\n", "")).append(' ');
        return names.toString();
    }

    /** The 大限 of a chart's first decade, from its 五行局 as shown (水二局 gives 2~11). */
    static String firstDecade(android.widget.TextView fate) {
        int n = "一二三四五六".indexOf(fate.getText().charAt(1)) + 1;
        return n + "~" + (n + 9);
    }

    /** The 大限 drawn in the palace cell (ziwei1..12) named gong. */
    static String daxianOf(android.app.Activity page, String gong) {
        for (int i = 1; i <= 12; i++) {
            android.view.View cell = page.findViewById(page.getResources().getIdentifier("ziwei" + i, "id", page.getPackageName()));
            if (gong.equals(((android.widget.TextView) cell.findViewById(com.galbetia.wnl.R.id.tv_gong)).getText().toString())) {
                return ((android.widget.TextView) cell.findViewById(com.galbetia.wnl.R.id.tv_daxian)).getText().toString();
            }
        }
        return null;
    }

    /** At phone size the twelve palaces form the ring of a 4x4 chart: 巳午未申 on top, 寅丑子亥 at the bottom. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void palacesStandAsARingAndTheButtonSaysWhatItOpens() throws Exception {
        AcZiwei z = ActivityZysmCoreTabTest.shownReading(AcZiwei.class, "紫微排盘");
        TestRun.waitUntil(() -> z.tvMingGong.getText().length() > 0);
        android.view.View[] top = {z.ziweiView4, z.ziweiView5, z.ziweiView6, z.ziweiView7};
        android.view.View[] bottom = {z.ziweiView1, z.ziweiView12, z.ziweiView11, z.ziweiView10};
        for (int i = 0; i < 4; i++) {
            assertEquals(at(top[0])[1], at(top[i])[1]);
            assertEquals(at(bottom[0])[1], at(bottom[i])[1]);
            assertEquals(at(top[i])[0], at(bottom[i])[0]);
            org.junit.Assert.assertTrue(at(top[i])[0] + top[i].getWidth() <= 720 && top[i].getWidth() >= 720 / 5);
        }
        // the sides: 辰卯 on the left under 巳, 酉戌 on the right under 申, the birth data between them
        assertEquals(at(z.ziweiView4)[0], at(z.ziweiView3)[0]);
        assertEquals(at(z.ziweiView7)[0], at(z.ziweiView8)[0]);
        org.junit.Assert.assertTrue(at(z.ziweiView3)[1] < at(z.ziweiView2)[1] && at(z.ziweiView2)[1] < at(z.ziweiView1)[1]);
        org.junit.Assert.assertTrue(at(z.tvName)[0] > at(z.ziweiView3)[0] && at(z.tvName)[0] < at(z.ziweiView8)[0]);

        android.widget.Button again = z.findViewById(com.galbetia.wnl.R.id.btn_paihan);
        org.junit.Assert.assertTrue(again.getText().length() > 0 && again.getHeight() > 0);

        // 紫微详解 in the title bar drops the palace-star list down; 收起 under it closes it again.
        DayCalendarFragmentTest.tap(z, z.getTitleBar().rightView);
        org.junit.Assert.assertTrue(z.popupWindow.isShowing());
        java.util.ArrayList<android.view.View> fold = new java.util.ArrayList<>();
        z.popupView.findViewsWithText(fold, "收起", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, fold.size());
        android.view.View window = z.popupView.getRootView();
        int[] w = at(fold.get(0));
        float x = w[0] + fold.get(0).getWidth() / 2f, y = w[1] + fold.get(0).getHeight() / 2f;
        org.junit.Assert.assertTrue(fold.get(0).isShown() && fold.get(0).getHeight() >= 80 && y < window.getHeight());
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertFalse(z.popupWindow.isShowing());
    }

    private static int[] at(android.view.View v) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return l;
    }
}
