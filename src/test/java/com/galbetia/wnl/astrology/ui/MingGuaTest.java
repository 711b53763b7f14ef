package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
    private static AcZY_Gua open(String sex) {
        Intent intent = new Intent().putExtra("syear", "1990").putExtra("smonth", "5").putExtra("sday", "3")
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
        AcZY_Gua man = open("男");
        assertEquals(4, man.jiLayout.getChildCount());
        assertEquals(4, man.xiongLayout.getChildCount());
        assertEquals("伏位", row(man.jiLayout, 3, R.id.tv_gua));
        assertEquals("北方", row(man.jiLayout, 3, R.id.tv_fangwei));
        AcZY_Gua woman = open("女");
        assertEquals("东北", row(woman.jiLayout, 3, R.id.tv_fangwei));
    }
}
