package com.galbetia.wnl.ui.zysm.nameTx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.galbetia.wnl.TestRun;
import com.google.android.material.tabs.TabLayout;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 姓名解析 AcNameDetail, opened as the name lists open it: six pages, among them the birth's five elements and its zodiac sign's naming page. */
@RunWith(RobolectricTestRunner.class)
public class NameDetailTest {
    private static WebView webIn(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView web = webIn(((android.view.ViewGroup) v).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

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
        // 生肖喜忌: the naming page of the birth's zodiac sign (1990-05-03: the horse) opens in the web view.
        detail.pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        WebView web = webIn(detail.fragmentC.webContainer);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/m/qiming/shengxiao/horse.html"));
    }
}
