package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pages that ad items open through AdNavigator: the daily quote, daily knowledge and the web container. */
@RunWith(RobolectricTestRunner.class)
public class DailyContentTest {
    /** Opens code (and url) through AdNavigator from the home and returns the page it starts. */
    private static Intent openAd(String code, String url, String title) throws Exception {
        TestRun.server();
        TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().get();
        RespAd.AdMsg ad = new RespAd().new AdMsg();
        ad.setCode(code);
        ad.setUrl(url);
        ad.setTitle(title);
        AdNavigator.openAdAction(home, ad);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The page turned while the day's word loads shows it too; the answer to the page before the turn finds it gone. */
    @Test public void dailyQuoteShowsTodaysWord() throws Exception {
        Intent intent = openAd("每日箴言", "", "");
        wnlserver.WnlServer server = TestRun.server();
        server.hold("DayNews"); // the day's word keeps away until the page has turned
        AcEveryDayWord word;
        try {
            org.robolectric.android.controller.ActivityController<AcEveryDayWord> c = Robolectric.buildActivity(AcEveryDayWord.class, intent).setup().visible();
            TestRun.waitUntil(() -> server.waiting() == 1);
            word = c.recreate().get();
        } finally {
            server.release();
        }
        TestRun.landLateAnswers();
        String expected = ServerSlots.answer("News/DayNews", "{\"uid\":0,\"type\":21}", "title").get(0);
        TestRun.waitUntil(() -> expected.equals(word.titleView.getText().toString()));
        Calendar c = Calendar.getInstance();
        Lunar lunar = new Solar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getLunar();
        assertEquals(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), word.dayView.getText().toString());
        assertEquals(lunar.getYearInGanZhiExact() + lunar.getYearShengXiaoExact() + "年" + lunar.getMonthInChinese() + "月"
                + lunar.getDayInChinese(), word.lunarView.getText().toString());
    }

    @Test public void dailyKnowledgeShowsTheServersItem() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "首页常识");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
        String expected = "【" + ServerSlots.answer("News/DayNews", "{\"uid\":0,\"type\":22}", "title").get(0) + "】";
        TextView title = page.findViewById(R.id.tvTitle);
        TestRun.waitUntil(() -> expected.equals(title.getText().toString()));
    }

    @Test public void webContainerLoadsAppPagesFromTheServer() throws Exception {
        Intent intent = openAd("节气日历", "http://h5.calendar.example:8091/solar/index.html", "节气日历");
        assertEquals(AcWeb2.class.getName(), intent.getComponent().getClassName());
        AcWeb2 web = Robolectric.buildActivity(AcWeb2.class, intent).setup().get();
        WebView view = web.agentWeb.getWebCreator().getWebView();
        assertEquals(TestRun.server().baseUrl() + "/solar/index.html", shadowOf(view).getLastLoadedUrl());
    }

    /** At phone size the web page fills the screen under its title bar (at the top, with the one 分享); its 刷新 reads its word and, tapped, loads the page again. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void webPageRefreshReadsItsWordAndReloads() throws Exception {
        AcWeb2 web = Robolectric.buildActivity(AcWeb2.class, openAd("节气日历", "http://h5.calendar.example:8091/solar/index.html", "节气日历")).setup().visible().get();
        WebView view = web.agentWeb.getWebCreator().getWebView();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View frame = (android.view.View) view.getParent(); // the web view's own box (Robolectric's WebView measures nothing)
        int[] bar = new int[2], page = new int[2];
        web.getTitleBar().getLocationInWindow(bar);
        frame.getLocationInWindow(page);
        org.junit.Assert.assertTrue(bar[1] == 0 && view.isShown() && page[1] >= web.getTitleBar().getHeight()
                && frame.getHeight() > web.getWindow().getDecorView().getHeight() / 2);
        java.util.ArrayList<android.view.View> shares = new java.util.ArrayList<>();
        web.getWindow().getDecorView().findViewsWithText(shares, "分享", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shares.size());
        assertEquals("刷新", DayCalendarFragmentTest.word(web.refreshIcon));
        DayCalendarFragmentTest.tap(web, web.refreshIcon);
        assertEquals(1, shadowOf(view).getReloadInvocations());
        // the reading page shares the layout but wires neither refresh nor close: it shows no 刷新 and no 关闭
        AcWxDetail reading = Robolectric.buildActivity(AcWxDetail.class).setup().visible().get();
        assertFalse(reading.findViewById(R.id.imgRefresh).isShown());
        assertFalse(reading.findViewById(R.id.tv_close).isShown());
    }
}
