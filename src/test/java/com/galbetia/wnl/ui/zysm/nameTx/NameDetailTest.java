package com.galbetia.wnl.ui.zysm.nameTx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import app.naming.NameFragment;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import settings.AppSettings;
import com.google.android.material.tabs.TabLayout;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 姓名测试 NameFragment and the 姓名解析 AcNameDetail it opens: six pages, among them the birth's five elements and its zodiac sign's naming page. */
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

    @After public void unpaidAgain() throws Exception {
        TestRun.server().release();
        if (vipUid != 0) {
            TestRun.server().setVip(vipUid, 0, 0, null);
        }
        AppSettings.instance.setLoginId(0);
    }

    private int vipUid;

    /** The grid's element by its last digit: 1-2 木, 3-4 火, 5-6 土, 7-8 金, 9-0 水. */
    private static String element(int n) {
        return String.valueOf("水木木火火土土金金水".charAt(n % 10));
    }

    /**
     * 姓名测试 as the router opens it (AcNormalFragment, flag 姓名测试): a member types 李 浩然, a boy born 1990-05-03
     * 8h, and gets 姓名解析 AcNameDetail: the characters, the five grids, the birth's five elements and its zodiac
     * sign's naming page.
     */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void nameDetailPages() throws Exception {
        vipUid = MakeNameTest.member("13800002802");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "姓名测试");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, in).setup().visible().get();
        NameFragment form = (NameFragment) page.currentFragment;
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.pull(page, form.refreshLayout); // the banner reloads, the spinner stops a second on
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(!form.refreshLayout.isRefreshing());
        form.surnameEdit.setText("李");
        form.nameEdit.setText("浩然");
        MakeNameTest.pickBirth(form.getView(), 1990, 5, 3, 8);
        // A 农历 birth (闰 ticked for the first) reads as picked; the picker reopens at it, and 确定 unchanged keeps it.
        // The last is the same day, 1990-05-03, in 农历.
        for (com.nlf.calendar.Lunar picked : new com.nlf.calendar.Lunar[] {
                com.nlf.calendar.Lunar.fromYmdHms(1990, -5, 10, 8, 30, 0), new Solar(1990, 5, 3, 8, 30, 0).getLunar()}) {
            int month = Math.abs(picked.getMonth());
            String shown = "农历" + picked.getYear() + "年" + month + (picked.getMonth() < 0 ? "闰月" : "月") + picked.getDay() + "日8时";
            app.ui4.ShareDialog3Test.tapWord(form.timeView, form.timeView.getText().toString());
            com.galbetia.wnl.astrology.ui.CalendarPagesTest.pickLunar(picked.getYear(), month, picked.getMonth() < 0, picked.getDay());
            assertEquals(shown, form.timeView.getText().toString());
            app.ui4.ShareDialog3Test.tapWord(form.timeView, shown);
            MakeNameTest.assertPickerAt(picked);
            app.ui4.ShareDialog3Test.tapWord(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.galbetia.wnl.R.id.sure), "确定");
            assertEquals(shown, form.timeView.getText().toString());
        }
        form.girlRadio.performClick();
        assertEquals("男", form.boyRadio.getText().toString());
        form.boyRadio.performClick();
        assertTrue(!form.girlRadio.isChecked());
        assertEquals("开始测名", form.circleButton.getText().toString());
        form.circleButton.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("mSex"));
        wnlserver.WnlServer server = TestRun.server();
        server.hold("QmList"); // 姓名详解's answer keeps away until the page has turned
        org.robolectric.android.controller.ActivityController<AcNameDetail> c = Robolectric.buildActivity(AcNameDetail.class, intent).setup().visible();
        ((TabLayout) c.get().findViewById(com.galbetia.wnl.R.id.tabs)).getTabAt(2).select();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TestRun.waitUntil(() -> server.waiting() == 1);
        AcNameDetail detail = c.recreate().get(); // the phone turned on 生辰五行 while it loads: the page made again, one copy of its six pages, anew
        server.release();
        TestRun.landLateAnswers(); // the answer to the page before the turn lands, and finds it gone
        assertEquals(6, detail.getSupportFragmentManager().getFragments().size());
        assertTrue(detail.pager.getCurrentItem() == 0 && ((TabLayout) detail.findViewById(com.galbetia.wnl.R.id.tabs)).getSelectedTabPosition() == 0);
        assertEquals("姓名解析", detail.getTitleBar().getTitle().toString());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // 姓名详解: the surname and the given name's characters with the elements of the stand-in's table.
        TestRun.waitUntil(() -> detail.tabsAdapter.namesCharLayout.getChildCount() == 3);
        String[] labels = {"姓", "水", "金"};
        for (int i = 0; i < 3; i++) {
            android.view.ViewGroup column = (android.view.ViewGroup) detail.tabsAdapter.namesCharLayout.getChildAt(i);
            assertEquals("李浩然".substring(i, i + 1), ((TextView) column.getChildAt(1)).getText().toString());
            assertEquals(labels[i], ((TextView) column.getChildAt(2)).getText().toString());
        }
        // 三才五格 from the Kangxi strokes 李 7, 浩 11, 然 12: 天格 7+1, 人格 7+11, 地格 11+12, 总格 30, 外格 30-18+1.
        ((TabLayout) detail.findViewById(com.galbetia.wnl.R.id.tabs)).getTabAt(1).select();
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return detail.fragmentA.scwgResp != null;
        });
        ShadowLooper.idleMainLooper();
        int tian = 7 + 1, ren = 7 + 11, di = 11 + 12, zong = 7 + 11 + 12, wai = zong - ren + 1;
        assertEquals("天格:" + tian + "(" + element(tian) + ")", detail.fragmentA.tgText.getText().toString());
        assertEquals("人格:" + ren + "(" + element(ren) + ")", detail.fragmentA.rgText.getText().toString());
        assertEquals("地格:" + di + "(" + element(di) + ")", detail.fragmentA.dgText.getText().toString());
        assertEquals("外格:" + wai + "(" + element(wai) + ")", detail.fragmentA.wgText.getText().toString());
        assertEquals("总格:" + zong + "(" + element(zong) + ")", detail.fragmentA.zgText.getText().toString());
        // 更多 shares a picture of the grids (ll_content holds them).
        assertTrue(detail.fragmentA.moreLayout.isShown() && detail.fragmentA.tgText.getParent() == detail.fragmentA.contentLayout);
        detail.fragmentA.moreLayout.performClick();
        TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        assertTrue(((app.ui4.ShareDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > 0);
        assertEquals(6, ((TabLayout) detail.findViewById(com.galbetia.wnl.R.id.tabs)).getTabCount());
        detail.pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        String dayGan = new Solar(1990, 5, 3, 8, 30, 0).getLunar().getEightChar().getDayGan();
        assertEquals("日主天干：      " + dayGan, detail.fragmentB.stemText.getText().toString());
        // its chart is the boy's: 性别：男, and a man's 命卦 for 1990, 坎 (a woman's would be 艮)
        assertTrue(((TextView) detail.fragmentB.baziHeader.findViewById(com.galbetia.wnl.R.id.tvHeadInfo)).getText().toString().contains("性别：男"));
        assertEquals("坎卦（东四命）", ((TextView) detail.fragmentB.baziHeader.findViewById(com.galbetia.wnl.R.id.tvMinggua)).getText().toString());
        // 生肖喜忌: the naming page of the birth's zodiac sign (1990-05-03: the horse) opens in the web view.
        detail.pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        WebView web = webIn(detail.fragmentC.webContainer);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/m/qiming/shengxiao/horse.html"));
    }
}
