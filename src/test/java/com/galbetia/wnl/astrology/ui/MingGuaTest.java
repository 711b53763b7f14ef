package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 命卦分析 AcZY_Gua: the life trigram of a birth, with its four good and four bad directions. */
@RunWith(RobolectricTestRunner.class)
public class MingGuaTest {
    private static AcZY_Gua open(String sex, String year) {
        Intent intent = new Intent().putExtra("syear", year).putExtra("smonth", "5").putExtra("sday", "3")
                .putExtra("shour", "8").putExtra("sminute", "0").putExtra("mName", "张三").putExtra("mSex", sex)
                .putExtra("danfu", 1).putExtra("lon", "");
        return Robolectric.buildActivity(AcZY_Gua.class, intent).setup().get();
    }

    private static String row(LinearLayout rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test public void lifeTrigramAndDirections() {
        TestRun.splash();
        // Ba zhai rule for 1900-1999 births: man (100 - 90) % 9 = 1 坎; woman (90 - 4) % 9 = 5, which counts as 艮 for a woman.
        // 伏位 faces the trigram's own direction of the later-heaven order: 坎 north, 艮 north-east.
        AcZY_Gua man = open("男", "1990");
        assertEquals(4, man.jiLayout.getChildCount());
        assertEquals(4, man.xiongLayout.getChildCount());
        assertEquals("伏位", row(man.jiLayout, 3, R.id.tv_gua));
        assertEquals("北方", row(man.jiLayout, 3, R.id.tv_fangwei));
        AcZY_Gua woman = open("女", "1990");
        assertEquals("东北", row(woman.jiLayout, 3, R.id.tv_fangwei));
        // a woman born in 1901: (1 - 4 + 9) % 9 = 6 乾, whose 伏位 faces north-west
        assertEquals("西北", row(open("女", "1901").jiLayout, 3, R.id.tv_fangwei));
    }

    /**
     * On a 720x1480 screen the page scrolls: the chart's pillars stand in one row, and the trigram's direction rows
     * can be scrolled onto the screen; the chart head's texts name what they open.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void pageScrollsToTheDirections() {
        TestRun.splash();
        Intent intent = new Intent().putExtra("syear", "1990").putExtra("smonth", "5").putExtra("sday", "3")
                .putExtra("shour", "8").putExtra("sminute", "0").putExtra("mName", "张三").putExtra("mSex", "男")
                .putExtra("danfu", 1).putExtra("lon", "");
        AcZY_Gua page = Robolectric.buildActivity(AcZY_Gua.class, intent).setup().visible().get();
        android.view.View scroll = page.jiLayout;
        while (scroll != null && !(scroll instanceof android.widget.ScrollView)) {
            scroll = scroll.getParent() instanceof android.view.View ? (android.view.View) scroll.getParent() : null;
        }
        android.view.View year = page.findViewById(R.id.llNianzhu);
        android.view.View hour = page.findViewById(R.id.llShizhu);
        assertTrue(year.getHeight() > 0 && year.getTop() == hour.getTop() && hour.getLeft() > year.getLeft());
        View row = page.jiLayout.getChildAt(0);
        scroll.scrollTo(0, page.jiLayout.getTop());
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue(row.getHeight() > 0 && at[1] >= 0 && at[1] < 1480);
        java.util.Set<String> words = new java.util.HashSet<>();
        for (int id : new int[]{R.id.tvWuxing, R.id.tvTab1, R.id.tvTab2, R.id.tvTab3}) {
            words.add(((TextView) page.findViewById(id)).getText().toString());
        }
        assertTrue(words.toString(), words.size() == 4 && !words.contains(""));
    }
}
