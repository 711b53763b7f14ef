package com.galbetia.wnl.ui.zysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import settings.AppSettings;

/** 运程精批 tabs, opened with the extras the 八字排盘 form builds (OpenResultTask). */
@RunWith(RobolectricTestRunner.class)
public class ActivityZysmCoreTabTest {

    private int vipUid;

    @After
    public void logout() throws Exception {
        if (vipUid != 0) {
            TestRun.server().setVip(vipUid, 0, 0, null);
        }
        AppSettings.instance.setLoginId(0);
    }

    /** The extras OpenResultTask builds for 张三丰, male, 1988-02-15 23:30. */
    public static Bundle formExtras(String selectPos, String isSave) {
        Bundle b = new Bundle();
        b.putString("syear", "1988");
        b.putString("smonth", "2");
        b.putString("sday", "15");
        b.putString("shour", "23");
        b.putString("sminute", "30");
        b.putString("mName", "张三丰");
        b.putString("mSex", "男");
        b.putInt("danfu", 0);
        b.putString("selectPos", selectPos);
        b.putString("isSave", isSave);
        return b;
    }

    public static ActivityZysmCoreTab open(String selectPos, String isSave) {
        return open(selectPos, isSave, "张三丰");
    }

    /** open, for a person of another name. */
    public static ActivityZysmCoreTab open(String selectPos, String isSave, String name) {
        TestRun.splash();
        Bundle b = formExtras(selectPos, isSave);
        b.putString("mName", name);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class).putExtras(b);
        ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        return tab;
    }

    /** A reading's page opened with formExtras(selectPos, "否") and no place (lon ""), laid out in its window (the app started before). */
    public static <T extends android.app.Activity> T readingPage(Class<T> page, String selectPos) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), page).putExtras(formExtras(selectPos, "否")).putExtra("lon", "");
        return Robolectric.buildActivity(page, in).setup().visible().get();
    }

    /** The app started (the stand-in, then the splash), then readingPage. */
    public static <T extends android.app.Activity> T shownReading(Class<T> page, String selectPos) throws Exception {
        TestRun.server();
        TestRun.splash();
        return readingPage(page, selectPos);
    }

    /** The reading (selectPos) of formExtras as OpenResultTask opens it, laid out in its window, a second after it shows. */
    public static ActivityZysmCoreTab chartPage(String selectPos) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class).putExtras(formExtras(selectPos, "否"));
        ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().visible().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return tab;
    }

    /** The app started, then chartPage. */
    public static ActivityZysmCoreTab shownChart(String selectPos) throws Exception {
        TestRun.server();
        TestRun.splash();
        return chartPage(selectPos);
    }

    /** shownChart of the 八字命盘 reading, with the user's tap on the tab at index, a second after. */
    private static ActivityZysmCoreTab shownChartOnTab(int index) throws Exception {
        ActivityZysmCoreTab tab = shownChart("八字命盘");
        tab.tabLayout.getTabAt(index).view.performClick();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return tab;
    }

    @Test
    public void tabsOpenOnTheChosenReading() {
        ActivityZysmCoreTab tab = open("八字命盘", "否");
        assertEquals(11, tab.tabLayout.getTabCount());
        assertEquals(1, tab.viewPager.getCurrentItem());
        assertEquals("1988", tab.baziResultFragment.getArguments().getString("years"));
    }

    /** 紫微排盘: the chart's sex choice reads 男/女, and 分享, reached by scrolling the page down to it, captures the chart grid into the share dialog. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void ziweiChartIsSharedFromItsGrid() throws Exception {
        ActivityZysmCoreTab tab = shownChart("紫微排盘");
        com.galbetia.wnl.ui.CalendarFragment ziwei = tab.calendarFragment;
        assertEquals("男 女", ziwei.maleRadio.getText() + " " + ziwei.femaleRadio.getText());
        ziwei.shareButton.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ziwei.shareButton.getWidth(), ziwei.shareButton.getHeight()), true);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(tab, ziwei.shareButton);
        TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.galbetia.wnl.R.id.rcv_share) != null);
    }

    /** At phone size the pager takes the page below the tabs (no floating ad served: no floating button), and each tab's label stands on one line. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void pagerFillsThePageAndTabLabelsAreReadable() throws Exception {
        ActivityZysmCoreTab tab = shownChart("八字命盘");
        float dp = tab.getResources().getDisplayMetrics().density;
        android.view.View content = tab.findViewById(android.R.id.content);
        int[] pager = new int[2], page = new int[2];
        tab.viewPager.getLocationInWindow(pager);
        content.getLocationInWindow(page);
        assertTrue("pager " + tab.viewPager.getHeight() / dp + "dp", tab.viewPager.getHeight() > 400 * dp);
        assertEquals(page[1] + content.getHeight(), pager[1] + tab.viewPager.getHeight());
        assertTrue(!tab.floatButton.isShown());
        for (int i = 0; i < tab.tabLayout.getTabCount(); i++) {
            android.widget.TextView label = tab.tabLayout.getTabAt(i).getCustomView().findViewById(com.galbetia.wnl.R.id.tv_tab_item);
            String word = label.getText().toString();
            assertEquals(word, ActivityZysmCoreTab.TAB_TITLES[i], word);
            assertEquals(word, 1, label.getLineCount());
            assertTrue(word + " " + label.getWidth(), label.getWidth() >= label.getPaint().measureText(word));
        }
        int[] strip = new int[2], at = new int[2];
        tab.tabLayout.getLocationInWindow(strip);
        int whole = 0; // labels shown whole inside the strip's visible width, one line, no ellipsis
        for (int i = 0; i < tab.tabLayout.getTabCount(); i++) {
            android.widget.TextView label = tab.tabLayout.getTabAt(i).getCustomView().findViewById(com.galbetia.wnl.R.id.tv_tab_item);
            label.getLocationInWindow(at);
            whole += at[0] >= strip[0] && at[0] + label.getWidth() <= strip[0] + tab.tabLayout.getWidth()
                    && label.getLayout().getLineCount() == 1 && label.getLayout().getEllipsisCount(0) == 0 ? 1 : 0;
        }
        assertTrue(whole + " labels whole", whole >= 3);
    }

    /** At phone size a served floating ad (slot zysmttad2) shows its picture, in its own colours, inside the window over the pages; a finger's tap there opens the ad's page. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the button as drawn
    public void servedFloatingAdShowsOverThePagesAndOpensItsPage() throws Exception {
        wnlserver.WnlServer ads = com.galbetia.wnl.astrology.ui.AcHomeTest.serverWithOneAd("zysmttad2", "星座运", 2);
        try {
            TestRun.splash();
            Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class).putExtras(formExtras("八字命盘", "否"));
            ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().visible().get();
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS); // asked for 200 ms after the start
            TestRun.waitUntil(() -> tab.floatButton.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            ShadowLooper.idleMainLooper();
            android.view.View window = tab.getWindow().getDecorView();
            int[] button = new int[2], pager = new int[2];
            tab.floatButton.getLocationInWindow(button);
            tab.viewPager.getLocationInWindow(pager);
            assertTrue(tab.floatButton.isShown() && tab.floatButton.getWidth() > 0 && tab.floatButton.getHeight() > 0);
            assertTrue(button[0] >= 0 && button[0] + tab.floatButton.getWidth() <= window.getWidth()
                    && button[1] >= pager[1] && button[1] + tab.floatButton.getHeight() <= pager[1] + tab.viewPager.getHeight());
            // the stand-in's picture img/2.png: a white disc on a ground whose colour comes from its path, drawn untinted
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(tab.floatButton.getWidth(), tab.floatButton.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            tab.floatButton.draw(new android.graphics.Canvas(drawn));
            int ground = 0xFF808080 | ("/img/2.png".hashCode() & 0x7F7F7F), w = drawn.getWidth(), h = drawn.getHeight();
            assertEquals(Integer.toHexString(ground), Integer.toHexString(drawn.getPixel(w / 8, h / 8)));
            assertEquals(Integer.toHexString(ground), Integer.toHexString(drawn.getPixel(w * 7 / 8, h * 7 / 8)));
            assertEquals("ffffffff", Integer.toHexString(drawn.getPixel(w / 2, h / 2)));
            com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(tab, tab.floatButton);
            java.util.List<String> opened = new java.util.ArrayList<>(); // the 会员 dialog, shown 300 ms after the user's answer, may open the login page too
            for (Intent i; (i = org.robolectric.Shadows.shadowOf(tab).getNextStartedActivity()) != null; ) opened.add(i.getStringExtra("flag"));
            assertTrue(opened.toString(), opened.contains("星座运"));
        } finally {
            ads.stop();
            TestRun.server(); // the app talks to the shared stand-in again
        }
    }

    /** 紫微排盘 opened from the form for 1972-11-23 03:30: the chart is asked for that birth, not for today. */
    @Test
    public void ziweiChartIsForTheGivenBirth() {
        TestRun.splash();
        Bundle b = formExtras("紫微排盘", "否");
        b.putString("syear", "1972");
        b.putString("smonth", "11");
        b.putString("sday", "23");
        b.putString("shour", "3");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class).putExtras(b);
        ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        com.galbetia.wnl.ui.CalendarFragment ziwei = tab.calendarFragment;
        assertEquals("1972-11-23 03:30:00", ziwei.tvSelectedTime.getText().toString());
        com.nlf.calendar.Lunar lunar = com.nlf.calendar.Solar.fromYmdHms(1972, 11, 23, 3, 30, 0).getLunar();
        assertEquals(lunar.getYear() + "-" + lunar.getMonth() + "-" + lunar.getDay(),
                ziwei.lunarYear + "-" + ziwei.lunarMonth + "-" + ziwei.lunarDay);
        assertEquals("1972-11-23", ziwei.solarDate);
        assertEquals("子丑寅卯辰巳午未申酉戌亥".indexOf(lunar.getTimeZhi()), ziwei.shichenIndex);
    }

    /** 切换档案: a saved record picked from the records dialog redraws the readings for its birth time. */
    @Test
    public void switchingToASavedRecordRedrawsTheReadings() throws Exception {
        app.almanac3.BaziFragmentTest.login("13800000301");
        open("八字命盘", "是");
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Bundle other = formExtras("奇门排盘", "否");
        other.putString("syear", "1990");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class).putExtras(other);
        ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);

        tab.onTitleBarClick(null);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = d.findViewById(com.galbetia.wnl.R.id.rvBazi);
        TestRun.waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(com.galbetia.wnl.R.id.llItem2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1988", tab.year);
        assertEquals("1988", tab.paipanFragment.yearText);
    }

    /** On a phone, the AI提示词 tab tapped by the user: each of its share rows names the AI app that it opens. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aiShareRowsNameTheirApps() throws Exception {
        ActivityZysmCoreTab tab = shownChartOnTab(3);
        app.almanac3.FortuneFragment ai = tab.fortuneFragment;
        StringBuilder words = new StringBuilder();
        for (android.widget.LinearLayout row : new android.widget.LinearLayout[]{ai.dbLayout, ai.wxyLayout, ai.ybLayout, ai.tyLayout, ai.dsLayout, ai.kmLayout}) {
            assertTrue(row.hasOnClickListeners() && row.getHeight() > 0);
            words.append(((android.widget.TextView) row.getChildAt(0)).getText()).append(' ');
        }
        assertEquals("复制并打开豆包 复制并打开文小言 复制并打开腾讯元宝 复制并打开通义 复制并打开DeepSeek 复制并打开Kimi ", words.toString());
    }

    /** On a phone, the 会员福利 tab tapped by the user: the benefits below the tall chart head are reached by scrolling. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void memberBenefitsScrollIntoViewBelowTheChartHead() throws Exception {
        ActivityZysmCoreTab tab = shownChartOnTab(10);
        android.view.View page = tab.fortuneResultFragment.getView(), benefits = page.findViewById(com.galbetia.wnl.R.id.adFragment);
        page.scrollTo(0, 100000);
        int[] top = new int[2], p = new int[2];
        benefits.getLocationInWindow(top);
        page.getLocationInWindow(p);
        assertTrue(top[1] + " " + p[1], top[1] >= p[1] && top[1] + benefits.getHeight() <= p[1] + page.getHeight());
        // Each benefit's tapped cell holds its picture and title.
        androidx.recyclerview.widget.RecyclerView list = benefits.findViewById(com.galbetia.wnl.R.id.rcv_wnlad);
        TestRun.waitUntil(() -> list.getChildCount() > 0);
        android.view.View cell = list.getChildAt(0).findViewById(com.galbetia.wnl.R.id.ll_content);
        android.widget.TextView title = list.getChildAt(0).findViewById(com.galbetia.wnl.R.id.title);
        assertTrue(cell.hasOnClickListeners() && title.getParent() == cell && cell.getHeight() >= title.getHeight() && title.length() > 0);
    }

    /**
     * On a phone, the 分类详解 tab tapped by the user: in each row of its tool grids the labels stand level, each inside its
     * cell under its icon, and a free/hot/new tag (八字排盘, 起名解名, 运程精批) lies on its icon's corner.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void categoryGridLabelsStandLevelUnderTheirIcons() throws Exception {
        ActivityZysmCoreTab tab = shownChartOnTab(4);
        java.util.List<android.view.View> labels = new java.util.ArrayList<>();
        collect(tab.resultCateFragment.getView(), com.galbetia.wnl.R.id.tv_name, labels);
        java.util.Map<android.view.ViewParent, Integer> rowTop = new java.util.HashMap<>();
        int tags = 0;
        for (android.view.View label : labels) {
            android.view.View item = (android.view.View) label.getParent(), cell = (android.view.View) item.getParent();
            android.view.View icon = item.findViewById(com.galbetia.wnl.R.id.img_icon), tag = item.findViewById(com.galbetia.wnl.R.id.img_tag);
            int[] l = new int[2], c = new int[2], i = new int[2], t = new int[2];
            label.getLocationInWindow(l);
            cell.getLocationInWindow(c);
            icon.getLocationInWindow(i);
            tag.getLocationInWindow(t);
            String word = ((android.widget.TextView) label).getText().toString();
            assertEquals(word, rowTop.computeIfAbsent(cell.getParent(), r -> l[1]).intValue(), l[1]);
            assertTrue(word, l[1] >= i[1] + icon.getHeight() && l[1] + label.getHeight() <= c[1] + cell.getHeight());
            if (tag.getBackground() != null) {
                tags++;
                assertTrue(word, t[0] >= i[0] && t[1] >= i[1] && t[0] + tag.getWidth() <= i[0] + icon.getWidth() && t[1] + tag.getHeight() <= i[1] + icon.getHeight());
            }
        }
        assertTrue(labels.size() + " labels, " + tags + " tags", labels.size() >= 20 && tags >= 3);
    }

    /** The shown views of that id under v. */
    private static void collect(android.view.View v, int id, java.util.List<android.view.View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) collect(((android.view.ViewGroup) v).getChildAt(k), id, out);
        }
    }

    /** On a phone, the 易学拓展 tab tapped by the user: each module row's picture box has a size and carries its title. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void extensionRowsShowASizedPictureWithTheTitle() throws Exception {
        ActivityZysmCoreTab tab = shownChartOnTab(5);
        com.galbetia.wnl.astrology.ui.FindTabFragment find = tab.findTabFragment;
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return find.recyclerView.getChildCount() > 0;
        });
        android.view.View row = find.recyclerView.getChildAt(0), pic = row.findViewById(com.galbetia.wnl.R.id.pic);
        android.widget.TextView label = row.findViewById(com.galbetia.wnl.R.id.tvImage);
        assertTrue(pic.getHeight() > label.getHeight() && pic.getWidth() > 0 && label.getParent() == pic);
        assertEquals(((com.galbetia.wnl.model.resp.RespAd.AdMsg) find.adapter.items.get(0)).getTitle(), label.getText().toString());
    }

    /**
     * On a phone, 切换档案's records sheet and 真太阳时's city sheet span the screen: a name typed with a finger into the
     * sheet's search field and 搜索 tapped leave that person's record; a record's 命格 line and a province read on one line
     * and a tap on them does its job. Signed out before, a finger pulling the records sheet down: its spinner stops.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // measures text as drawn
    public void recordAndCitySheetsSpanThePhone() throws Exception {
        ActivityZysmCoreTab out = shownChart("八字命盘");
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(out, out.getTitleBar().rightView);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pulled = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.galbetia.wnl.R.id.swipe_container);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.pull(pulled.getRootView(), pulled);
        assertTrue(!pulled.isRefreshing());
        app.almanac3.BaziFragmentTest.login("13800000302");
        open("八字命盘", "是");
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        open("八字命盘", "是", "李四");
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        ActivityZysmCoreTab tab = chartPage("八字命盘");
        int screen = tab.getWindow().getDecorView().getWidth();
        tab.onTitleBarClick(null);
        android.app.Dialog records = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(com.galbetia.wnl.R.id.rvBazi);
        TestRun.waitUntil(() -> list.getChildCount() == 2);
        com.galbetia.wnl.astrology.ui.AccountSteps.typeWithFinger(records.findViewById(com.galbetia.wnl.R.id.etSearch), "李");
        app.ui4.ShareDialog3Test.tapWord(records.findViewById(com.galbetia.wnl.R.id.btnSearch), "搜索");
        TestRun.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("李四", ((android.widget.TextView) list.getChildAt(0).findViewById(com.galbetia.wnl.R.id.tv_name)).getText().toString());
        assertTrue(records.getWindow().getDecorView().getWidth() >= screen * 0.7);
        android.widget.TextView nayin = list.getChildAt(0).findViewById(com.galbetia.wnl.R.id.tvNianNayin);
        assertEquals(1, nayin.getLineCount());
        assertTrue(!records.findViewById(com.galbetia.wnl.R.id.llNoData).isShown()); // records: no empty-state words
        app.ui4.ShareDialog3Test.tapWord(records.findViewById(com.galbetia.wnl.R.id.btnMy), "个人信息");
        assertEquals(com.galbetia.wnl.astrology.ui.AcMyDetail.class.getName(),
                org.robolectric.Shadows.shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        android.widget.TextView myName = records.findViewById(com.galbetia.wnl.R.id.tvMyName); // the user's own row takes the tap
        app.ui4.ShareDialog3Test.tapWord(myName, myName.getText().toString());
        assertTrue(org.robolectric.Shadows.shadowOf(tab).getNextStartedActivity() != null);
        app.ui4.ShareDialog3Test.tapWord(nayin, nayin.getText().toString()); // picks the record
        assertTrue(!records.isShowing());
        tab.tabLayout.getTabAt(0).view.performClick();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        tab.baziResultFragment2.tvTrueTime.performClick();
        android.app.Dialog cities = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        assertTrue(cities.getWindow().getDecorView().getWidth() >= screen * 0.7);
        android.widget.GridView grid = cities.findViewById(com.galbetia.wnl.R.id.myGridView2);
        android.widget.TextView province = grid.getChildAt(10).findViewById(com.galbetia.wnl.R.id.title);
        assertEquals("黑龙江", province.getText().toString());
        assertEquals(1, province.getLineCount());
        app.ui4.ShareDialog3Test.tapWord(province, "黑龙江");
        TestRun.waitUntil(() -> ((app.ui4.CitySelectDialog) ((app.base.LoadingDialog) cities).owner).area != null); // its areas are asked for
    }

    /**
     * 切换档案 on a phone: a record found by a search and deleted with a finger (删除 confirmed) stays gone when the
     * search field's clear icon is tapped, and when the sheet opens again; the other records stay.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void recordDeletedWhileSearchedStaysGone() throws Exception {
        app.almanac3.BaziFragmentTest.login("13800000303");
        for (String name : new String[] {"张三丰", "李四", "王五"}) {
            open("八字命盘", "是", name);
            ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ActivityZysmCoreTab tab = chartPage("八字命盘");
        tab.onTitleBarClick(null);
        android.app.Dialog records = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(com.galbetia.wnl.R.id.rvBazi);
        TestRun.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        com.galbetia.wnl.widget.ClearEditText search = records.findViewById(com.galbetia.wnl.R.id.etSearch);
        com.galbetia.wnl.astrology.ui.AccountSteps.typeWithFinger(search, "李");
        app.ui4.ShareDialog3Test.tapWord(records.findViewById(com.galbetia.wnl.R.id.btnSearch), "搜索");
        assertEquals("[李四]", names(list));
        com.galbetia.wnl.astrology.ui.AcSelectCityTest.tapIn(records, list.getChildAt(0).findViewById(com.galbetia.wnl.R.id.img_delete));
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        app.ui4.ShareDialog3Test.tapWord(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE), "删除");
        TestRun.landLateAnswers();
        int[] at = new int[2]; // a finger on the clear icon at the field's right end
        search.getLocationInWindow(at);
        float x = at[0] + search.getWidth() - search.getPaddingRight() - search.clearIcon.getIntrinsicWidth() / 2f, y = at[1] + search.getHeight() / 2f;
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            records.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, action * 50, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
        assertEquals("", search.getText().toString());
        assertEquals("[张三丰, 王五]", names(list));
        records.dismiss();
        tab.onTitleBarClick(null);
        android.app.Dialog again = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list2 = again.findViewById(com.galbetia.wnl.R.id.rvBazi);
        TestRun.waitUntil(() -> list2.getChildCount() > 0);
        TestRun.landLateAnswers();
        assertEquals("[张三丰, 王五]", names(list2));
    }

    /** The names of the shown rows of a records list, sorted. */
    private static String names(androidx.recyclerview.widget.RecyclerView list) {
        ShadowLooper.idleMainLooper();
        java.util.List<android.view.View> rows = new java.util.ArrayList<>();
        collect(list, com.galbetia.wnl.R.id.tv_name, rows);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (android.view.View v : rows) out.add(((android.widget.TextView) v).getText().toString());
        java.util.Collections.sort(out);
        return out.toString();
    }
    /**
     * On a phone, 干支作用 of the 八字命盘 tab tapped: its sheet shows the stems and branches of the four pillars and of the
     * picked 大运, 流年 and 流月 in two rows under their words, the relation lists inside their scroll areas, and 关闭 closes it.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void relationSheetShowsThePillarsInRowsAndCloses() throws Exception {
        ActivityZysmCoreTab tab = shownChart("八字命盘");
        app.almanac3.BaziResultFragment f = tab.baziResultFragment;
        android.widget.TextView button = f.relationButton2;
        assertEquals("干支作用", button.getText().toString());
        f.getView().scrollTo(0, ((android.view.View) button.getParent()).getTop() + button.getTop() - 300);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(tab, button);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        android.view.View window = sheet.getWindow().getDecorView();
        int[][] ids = {{com.galbetia.wnl.R.id.tvNianGan, com.galbetia.wnl.R.id.tvYueGan, com.galbetia.wnl.R.id.tvDayGan, com.galbetia.wnl.R.id.tvTimeGan,
                com.galbetia.wnl.R.id.tvDayunGan, com.galbetia.wnl.R.id.tvLiunianGan, com.galbetia.wnl.R.id.tvLiuyueGan},
                {com.galbetia.wnl.R.id.tvNianZhi, com.galbetia.wnl.R.id.tvYueZhi, com.galbetia.wnl.R.id.tvDayZhi, com.galbetia.wnl.R.id.tvTimeZhi,
                com.galbetia.wnl.R.id.tvDayunZhi, com.galbetia.wnl.R.id.tvLiunianZhi, com.galbetia.wnl.R.id.tvLiuyueZhi}};
        String[] expected = {f.eightChar.getYearGan() + f.eightChar.getMonthGan() + f.eightChar.getDayGan() + f.eightChar.getTimeGan()
                + f.selectedYunGanZhi.charAt(0) + f.selectedLiuNian.charAt(0) + f.selectedLiuYue.charAt(0),
                f.eightChar.getYearZhi() + f.eightChar.getMonthZhi() + f.eightChar.getDayZhi() + f.eightChar.getTimeZhi()
                + f.selectedYunGanZhi.charAt(1) + f.selectedLiuNian.charAt(1) + f.selectedLiuYue.charAt(1)};
        int[] rowTop = new int[2];
        for (int r = 0; r < 2; r++) {
            StringBuilder row = new StringBuilder();
            int right = -1;
            for (int id : ids[r]) {
                android.widget.TextView cell = sheet.findViewById(id);
                int[] at = new int[2];
                cell.getLocationInWindow(at);
                assertTrue(cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0 && at[0] >= right
                        && at[0] + cell.getWidth() <= window.getWidth() && at[1] + cell.getHeight() <= window.getHeight());
                assertTrue(r == 0 || at[1] > rowTop[0]);
                rowTop[r] = right < 0 ? at[1] : rowTop[r];
                assertEquals(rowTop[r], at[1]);
                right = at[0] + cell.getWidth();
                row.append(cell.getText());
            }
            assertEquals(expected[r], row.toString());
        }
        // the relation lists (their table is one of the hidden strings) stand inside their scroll areas, which are inside the sheet
        for (int[] list : new int[][] {{com.galbetia.wnl.R.id.llTianGan, com.galbetia.wnl.R.id.svTianGan}, {com.galbetia.wnl.R.id.llDiZhi, com.galbetia.wnl.R.id.svDiZhi}}) {
            android.view.View scroll = sheet.findViewById(list[1]);
            int[] at = new int[2];
            scroll.getLocationInWindow(at);
            assertTrue(sheet.findViewById(list[0]).getParent() == scroll && scroll.isShown() && scroll.getHeight() > 0
                    && at[1] + scroll.getHeight() <= window.getHeight());
        }
        app.ui4.ShareDialog3Test.tapWord(sheet, com.galbetia.wnl.R.id.tv_close, "关闭");
    }

    /**
     * 紫微排盘 for 1990-05-12 11:00 男, on a phone, for a member: the chart is iztro's (each palace as iztro answers it;
     * 命宫 丁亥 廉贞陷 贪狼陷 5-14, 财帛 癸未 紫微庙 破军旺), a tapped 大限, 流年, 流月 and 流日 row redraws it with that
     * period's palaces, 四化 and 运限时间, a tapped palace is highlighted, and 先天命盘解析 (with the empty 迁移 and 子女)
     * lists the reading of each palace's star.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void ziweiTabDrawsIztrosChartAndItsPeriods() throws Exception {
        vipUid = com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.member("13800000311");
        Bundle b = formExtras("紫微排盘", "否");
        b.putString("syear", "1990");
        b.putString("smonth", "5");
        b.putString("sday", "12");
        b.putString("shour", "11");
        b.putString("sminute", "0");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class).putExtras(b);
        ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().visible().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        com.galbetia.wnl.ui.CalendarFragment ziwei = tab.calendarFragment;
        org.json.JSONObject chart = answerPage(ziwei);
        java.util.Map<String, String> drawn = chartShows(ziwei, chart);
        assertEquals("丁亥 廉贞陷贪狼陷 5 - 14", drawn.get("命宫"));
        assertTrue(drawn.get("财帛").startsWith("癸未 紫微庙破军旺 "));
        assertTrue(drawn.get("迁移").startsWith("辛巳  ") && drawn.get("子女").startsWith("甲申  ")); // no major star
        periodsRedrawTheChart(tab, ziwei);
        android.view.View cell = ziwei.ziwei7;
        cell.requestRectangleOnScreen(new android.graphics.Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(tab, cell);
        assertEquals(tab.getColor(com.galbetia.wnl.R.color.ziwei_1), ((android.graphics.drawable.ColorDrawable) cell.getBackground()).getColor());
        sheetReadsEachStar(tab, ziwei, chart);
        for (String[] kv : new String[][] {{"syear", "1995"}, {"smonth", "3"}, {"sday", "30"}, {"shour", "10"}}) b.putString(kv[0], kv[1]); // 二月三十
        tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in.putExtras(b)).setup().visible().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        answerPage(tab.calendarFragment);
        periodsOfABirthOnThe30th(tab, tab.calendarFragment, 1999);
    }

    /** The router page 紫微斗数, for a member: today's chart, then a birth picked at 选择时间 and 女 tapped, each as iztro answers it, and its period rows tapped. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void ziweiRouterPageDrawsIztrosChartForAPickedBirth() throws Exception {
        vipUid = com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.member("13800000312");
        com.galbetia.wnl.astrology.ui.AcNormalFragment page = Robolectric.buildActivity(com.galbetia.wnl.astrology.ui.AcNormalFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), com.galbetia.wnl.astrology.ui.AcNormalFragment.class).putExtra("flag", "紫微斗数")).setup().visible().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        com.galbetia.wnl.ui.CalendarFragment ziwei = (com.galbetia.wnl.ui.CalendarFragment) page.currentFragment;
        chartShows(ziwei, answerPage(ziwei));
        ziwei.tvSelectedTime.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ziwei.tvSelectedTime.getWidth(), ziwei.tvSelectedTime.getHeight()), true);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, ziwei.tvSelectedTime);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        pick(picker, 1972, 11, 23, 3);
        ziwei.femaleRadio.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ziwei.femaleRadio.getWidth(), ziwei.femaleRadio.getHeight()), true);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, ziwei.femaleRadio);
        org.json.JSONObject chart = answerPage(ziwei);
        assertEquals("女 1972-11-23", chart.getJSONObject("astrolabe").getString("gender") + " " + chart.getJSONObject("astrolabe").getString("solarDate"));
        chartShows(ziwei, chart);
        periodsRedrawTheChart(page, ziwei);
        sheetReadsEachStar(page, ziwei, chart);
        ziwei.tvSelectedTime.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ziwei.tvSelectedTime.getWidth(), ziwei.tvSelectedTime.getHeight()), true);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, ziwei.tvSelectedTime);
        pick(org.robolectric.shadows.ShadowDialog.getLatestDialog(), 1986, 10, 3, 21); // 八月三十
        answerPage(ziwei);
        periodsOfABirthOnThe30th(page, ziwei, 1990);
        ziwei.tvSelectedTime.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ziwei.tvSelectedTime.getWidth(), ziwei.tvSelectedTime.getHeight()), true);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, ziwei.tvSelectedTime);
        pick(org.robolectric.shadows.ShadowDialog.getLatestDialog(), 1941, 8, 22, 10); // 闰六月三十, 1941's 六月 has 29 days
        assertEquals("1941-8-22", answerPage(ziwei).getString("solarDate")); // the chart's date, the birth's own
        // picked as 农历 with 闰 ticked, 2025 闰六月初六 10时 is charted on its solar day
        ziwei.tvSelectedTime.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ziwei.tvSelectedTime.getWidth(), ziwei.tvSelectedTime.getHeight()), true);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, ziwei.tvSelectedTime);
        picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.findViewById(com.galbetia.wnl.R.id.btn2).performClick();
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.year)).setCurrentItem(2025 - 1600);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.month)).setCurrentItem(5);
        ShadowLooper.idleMainLooper();
        picker.findViewById(com.galbetia.wnl.R.id.cb).performClick();
        pick(picker, 2025, 6, 6, 10);
        assertTrue(ziwei.tvSelectedTime.getText().toString(), ziwei.tvSelectedTime.getText().toString().startsWith("2025-07-30 10:"));
    }

    /** The wheels of 选择时间's picker turned to a solar date and hour, then 确定 tapped. */
    private static void pick(android.app.Dialog picker, int y, int m, int d, int h) {
        int[][] wheels = {{com.galbetia.wnl.R.id.year, y - 1600}, {com.galbetia.wnl.R.id.month, m - 1}, {com.galbetia.wnl.R.id.day, d - 1}, {com.galbetia.wnl.R.id.hour, h}};
        for (int[] w : wheels) ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(w[0])).setCurrentItem(w[1]);
        app.ui4.ShareDialog3Test.tapWord(picker, com.galbetia.wnl.R.id.sure, "确定");
    }

    /** What the WebView does with the page's script, here in Node.js: the page's scripts (the files its tags name, then its own), then the call, whose value is printed as JSON. */
    private static final String NODE_PAGE = "const fs=require('fs'),vm=require('vm'),dir=process.argv[1],g={};g.window=g.self=g;vm.createContext(g);"
            + "for(const s of fs.readFileSync(dir+'/callJavaScript.html','utf8').matchAll(/<script( src=\"([^\"]+)\")?>([\\s\\S]*?)<\\/script>/g))"
            + "vm.runInContext(s[2]?fs.readFileSync(dir+'/'+s[2],'utf8'):s[3],g);"
            + "process.stdout.write(JSON.stringify(vm.runInContext(process.argv[2],g)));";

    /**
     * The WebView's part (Robolectric's runs no script): the page the chart loaded finishes, the call its client then makes
     * runs in Node.js against the app's own page and the iztro its assets hold, and the answer goes to the client's callback.
     */
    static org.json.JSONObject answerPage(com.galbetia.wnl.ui.CalendarFragment ziwei) throws Exception {
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowWebView web = org.robolectric.Shadows.shadowOf(ziwei.webView);
        assertEquals("file:///android_asset/wnlzw/callJavaScript.html", web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(ziwei.webView, web.getLastLoadedUrl());
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("wnlzw");
        for (String f : new String[] {"callJavaScript.html", "iztro.min.js"}) {
            try (java.io.InputStream asset = ziwei.getContext().getAssets().open("wnlzw/" + f)) {
                java.nio.file.Files.copy(asset, dir.resolve(f));
            }
        }
        Process node = new ProcessBuilder("node", "-e", NODE_PAGE, dir.toString(), web.getLastEvaluatedJavascript())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String answer = new String(node.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertEquals(0, node.waitFor());
        for (String f : new String[] {"callJavaScript.html", "iztro.min.js", ""}) java.nio.file.Files.delete(dir.resolve(f));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
        ShadowLooper.idleMainLooper();
        return new org.json.JSONObject(answer);
    }

    private static String text(android.view.View cell, int id) {
        return ((android.widget.TextView) cell.findViewById(id)).getText().toString();
    }

    /** The major stars of iztro's palace with brightness and 四化, each with the marks of the periods given (禄权科忌 of their mutagen lists). */
    private static String stars(org.json.JSONObject palace, org.json.JSONArray... periods) throws Exception {
        StringBuilder line = new StringBuilder();
        org.json.JSONArray major = palace.getJSONArray("majorStars");
        for (int s = 0; s < major.length(); s++) {
            org.json.JSONObject star = major.getJSONObject(s);
            line.append(star.getString("name")).append(star.getString("brightness")).append(star.optString("mutagen"));
            for (org.json.JSONArray mutagen : periods) {
                for (int k = 0; k < 4; k++) {
                    if (star.getString("name").contains(mutagen.getString(k))) {
                        line.append("禄权科忌".charAt(k));
                        break;
                    }
                }
            }
        }
        return line.toString();
    }

    /** Each of the twelve cells, shown on the page, draws iztro's palace: name, 干支, major stars, decadal range and ages; returns name to "干支 stars range". */
    static java.util.Map<String, String> chartShows(com.galbetia.wnl.ui.CalendarFragment ziwei, org.json.JSONObject answer) throws Exception {
        org.json.JSONArray palaces = answer.getJSONObject("astrolabe").getJSONArray("palaces");
        java.util.Map<String, String> drawn = new java.util.HashMap<>();
        assertEquals(12, palaces.length());
        for (int i = 0; i < 12; i++) {
            org.json.JSONObject p = palaces.getJSONObject(i);
            android.view.View cell = ziwei.palaceItems[i];
            org.json.JSONArray range = p.getJSONObject("decadal").getJSONArray("range"), ages = p.getJSONArray("ages");
            StringBuilder years = new StringBuilder();
            for (int a = 0; a < ages.length(); a++) years.append(ages.getInt(a)).append(' ');
            String line = text(cell, com.galbetia.wnl.R.id.tvheavenlyStemearthlyBranch) + " " + text(cell, com.galbetia.wnl.R.id.tvmajorStars).replace("\n", "")
                    + " " + text(cell, com.galbetia.wnl.R.id.tvrange);
            assertTrue(((android.view.View) cell.getParent()).isShown() && cell.getHeight() > 0);
            assertEquals(p.getString("name") + " " + p.getString("heavenlyStem") + p.getString("earthlyBranch") + " " + stars(p)
                    + " " + range.getInt(0) + " - " + range.getInt(1) + " " + years, text(cell, com.galbetia.wnl.R.id.tvname) + " " + line + " " + text(cell, com.galbetia.wnl.R.id.tvages));
            drawn.put(p.getString("name"), line);
        }
        return drawn;
    }

    /** A finger drags the page until a period list is in its view, where the list shows its cells whole, then taps row pos. */
    private static void tapRow(android.app.Activity page, androidx.recyclerview.widget.RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        android.view.View scroll = list, window = page.getWindow().getDecorView();
        while (!(scroll instanceof android.widget.ScrollView)) scroll = (android.view.View) scroll.getParent();
        int slop = android.view.ViewConfiguration.get(page).getScaledTouchSlop() + 1;
        int[] s = new int[2], l = new int[2];
        for (int stroke = 0; stroke < 20; stroke++) {
            ShadowLooper.idleMainLooper();
            scroll.getLocationInWindow(s);
            list.getLocationInWindow(l);
            int off = l[1] < s[1] ? l[1] - s[1] : Math.max(0, l[1] + list.getHeight() - s[1] - scroll.getHeight()); // > 0: the list is below the view
            if (off == 0) break;
            float x = s[0] + scroll.getWidth() / 2f, y = s[1] + scroll.getHeight() / 2f, d = Math.signum(off) * Math.min(Math.abs(off), scroll.getHeight() / 3);
            float[] path = {y, y - Math.signum(off) * slop, y - Math.signum(off) * slop - d / 2, y - Math.signum(off) * slop - d, y - Math.signum(off) * slop - d};
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i < path.length; i++) {
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 200 * i, android.view.MotionEvent.ACTION_MOVE, x, path[i], 0));
            }
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 200 * path.length, android.view.MotionEvent.ACTION_UP, x, path[path.length - 1], 0));
        }
        ShadowLooper.idleMainLooper();
        android.graphics.Rect seen = new android.graphics.Rect();
        android.view.View cell = list.getLayoutManager().findViewByPosition(pos);
        assertTrue(cell.getLeft() >= 0 && cell.getRight() <= list.getWidth());
        for (int c = 0; c < list.getChildCount(); c++) {
            android.view.ViewGroup box = (android.view.ViewGroup) list.getChildAt(c);
            if (box.getLeft() < 0 || box.getRight() > list.getWidth()) continue; // a cell the row cuts at its side
            for (int v = 0; v < box.getChildCount(); v++) {
                android.widget.TextView word = (android.widget.TextView) box.getChildAt(v);
                if (word.getVisibility() != android.view.View.VISIBLE) continue;
                int need = word.getLayout().getHeight() + word.getTotalPaddingTop() + word.getTotalPaddingBottom();
                assertTrue("row " + list.getHeight() + " px, cell " + box.getHeight() + " px, its words " + need + " px",
                        list.getHeight() >= box.getHeight() && word.getHeight() >= need && word.getGlobalVisibleRect(seen) && seen.height() == word.getHeight());
            }
        }
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, cell);
    }

    /** 大限, then 流年, 流月 and 流日 rows tapped: each redraws every palace with its period's palace names and 四化 marks and shows its 运限时间. */
    private static void periodsRedrawTheChart(android.app.Activity page, com.galbetia.wnl.ui.CalendarFragment ziwei) throws Exception {
        androidx.recyclerview.widget.RecyclerView[] lists = {ziwei.rvDaxian, ziwei.yearlyRecycler, ziwei.monthlyRecycler, ziwei.dailyRecycler};
        String[] periods = {"decadal", "yearly", "monthly", "daily"};
        int[] marks = {com.galbetia.wnl.R.id.tvXian, com.galbetia.wnl.R.id.tvNian, com.galbetia.wnl.R.id.tvYue, com.galbetia.wnl.R.id.tvRi};
        for (int l = 0; l < 4; l++) {
            tapRow(page, lists[l], l == 3 ? 9 : 1);
            org.json.JSONObject answer = answerPage(ziwei);
            org.json.JSONArray palaces = answer.getJSONObject("astrolabe").getJSONArray("palaces");
            org.json.JSONArray[] mutagens = new org.json.JSONArray[l + 1];
            for (int k = 0; k <= l; k++) mutagens[k] = answer.getJSONObject(periods[k]).getJSONArray("mutagen");
            for (int i = 0; i < 12; i++) {
                StringBuilder want = new StringBuilder(), shown = new StringBuilder();
                for (int k = 0; k < 4; k++) {
                    want.append(k <= l ? "限年月日".charAt(k) + answer.getJSONObject(periods[k]).getJSONArray("palaceNames").getString(i) : "").append('|');
                    shown.append(text(ziwei.palaceItems[i], marks[k])).append('|');
                }
                assertEquals(want + stars(palaces.getJSONObject(i), mutagens),
                        shown + text(ziwei.palaceItems[i], com.galbetia.wnl.R.id.tvmajorStars).replace("\n", ""));
            }
            String lunar = answer.getString("lunarDate"), limit = ziwei.tvLimitTime.getText().toString();
            String[] ymd = answer.getString("solarDate").split("-");
            assertEquals(new String[] {"", "运限时间\n" + lunar.substring(0, lunar.indexOf('年') + 1), "运限时间\n" + lunar.substring(0, lunar.indexOf('月') + 1),
                    String.format("运限时间\n%s-%02d-%02d\n%s", ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]), lunar)}[l], limit);
        }
    }

    /**
     * For a birth on a lunar month's 30th: every 大限 row (the one holding year last), then year's 流年 row and its 流月 row of the
     * birth's month, tapped, each redraw the chart for a date in that period on the birth's lunar month and day, or the month's
     * 29th where it has no 30th, which 运限时间 reads for 流年 and 流月.
     */
    private static void periodsOfABirthOnThe30th(android.app.Activity page, com.galbetia.wnl.ui.CalendarFragment ziwei, int year) throws Exception {
        java.util.List<com.galbetia.wnl.model.IztroAll.AstrolabeBean.PalacesBean> decadals = ziwei.decadalAdapter.items;
        int last = 0, month = 0;
        assertEquals(30, ziwei.lunarDay);
        while (year - ziwei.lunarYear + 1 > decadals.get(last).getDecadal().getRange().get(1)) last++;
        for (int i = 1; i <= 14; i++) {
            java.util.List<Integer> range = decadals.get(i <= 12 ? (last + i) % 12 : last).getDecadal().getRange();
            if (i <= 12) tapRow(page, ziwei.rvDaxian, (last + i) % 12);
            else if (i == 13) tapRow(page, ziwei.yearlyRecycler, ziwei.yearlyAdapter.items.indexOf(year));
            while (i == 14 && ((com.nlf.calendar.LunarMonth) ziwei.monthlyAdapter.items.get(month)).getMonth() != ziwei.lunarMonth) month++;
            if (i == 14) tapRow(page, ziwei.monthlyRecycler, month);
            String[] ymd = answerPage(ziwei).getString("solarDate").split("-");
            com.nlf.calendar.Lunar at = com.nlf.calendar.Solar.fromYmd(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).getLunar();
            int days = com.nlf.calendar.LunarMonth.fromYm(at.getYear(), ziwei.lunarMonth).getDayCount();
            assertTrue(range + " " + at, range.get(0) <= at.getYear() - ziwei.lunarYear + 1 && at.getYear() - ziwei.lunarYear + 1 <= range.get(1) && (i <= 12 || at.getYear() == year));
            assertEquals(ziwei.lunarMonth + "-" + Math.min(30, days), at.getMonth() + "-" + at.getDay());
            assertEquals(i <= 12 ? "" : "运限时间\n" + at.getYearInChinese() + "年" + (i == 13 ? "" : at.getMonthInChinese() + "月"), ziwei.tvLimitTime.getText().toString());
        }
    }

    /** 先天命盘解析 opens its sheet, which lists for each palace with a major star that star's reading there ("廉贞 在 命宫"). */
    private static void sheetReadsEachStar(android.app.Activity page, com.galbetia.wnl.ui.CalendarFragment ziwei, org.json.JSONObject chart) throws Exception {
        java.util.Set<String> want = new java.util.TreeSet<>(), listed = new java.util.TreeSet<>();
        org.json.JSONArray palaces = chart.getJSONObject("astrolabe").getJSONArray("palaces");
        int empty = 0;
        for (int i = 0; i < 12; i++) {
            org.json.JSONObject p = palaces.getJSONObject(i);
            String name = p.getString("name");
            if (p.getJSONArray("majorStars").length() == 0) empty++;
            else want.add(p.getJSONArray("majorStars").getJSONObject(0).getString("name") + " 在 " + name + (name.equals("命宫") ? "" : "宫"));
        }
        assertTrue(empty > 0);
        TestRun.waitUntil(() -> ziwei.gongBean != null); // the readings, read from the assets as the page opens
        ziwei.analysisButton.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ziwei.analysisButton.getWidth(), ziwei.analysisButton.getHeight()), true);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, ziwei.analysisButton);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        android.widget.ListView list = sheet.findViewById(com.galbetia.wnl.R.id.lv_bh);
        for (int r = 0; r < list.getAdapter().getCount(); r++) {
            listed.add(text(list.getAdapter().getView(r, null, list), com.galbetia.wnl.R.id.tv_name));
        }
        assertEquals(want, listed);
    }
}
