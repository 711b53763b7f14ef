package com.galbetia.wnl.ui.zysm.nameTx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import com.google.android.material.tabs.TabLayout;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 姓名解析 AcNameDetail, opened as the name lists open it: six pages, the birth's five elements among them. */
@RunWith(RobolectricTestRunner.class)
public class NameDetailTest {
    @Test public void nameDetailPages() {
        TestRun.splash();
        Intent intent = new Intent().putExtra("surname", "李").putExtra("name", "明华").putExtra("syear", "1990")
                .putExtra("smonth", "5").putExtra("sday", "3").putExtra("shour", "8").putExtra("sminute", "30").putExtra("mSex", "1");
        AcNameDetail detail = Robolectric.buildActivity(AcNameDetail.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(6, ((TabLayout) detail.findViewById(com.galbetia.wnl.R.id.tabs)).getTabCount());
        detail.pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        String dayGan = new Solar(1990, 5, 3, 8, 30, 0).getLunar().getEightChar().getDayGan();
        assertEquals("日主天干：      " + dayGan, detail.fragmentB.stemText.getText().toString());
    }
}
