package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import app.ui4.SettingsDialog;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;
import storage.KeyValueStore;

/** The tab home: the bottom tabs switch the pages; the calendar settings choose which optional tabs the home has. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @After
    public void reset() {
        TestRun.landLateAnswers(); // the homes' answers land here, not in the next test's start
        for (String key : new String[] {"HomeWeather", "HomeRemind", "HomeGongju", "homepos", "float_btn_x", "float_btn_y", "StartTime", "StartCount"}) {
            ((KeyValueStore) AppSettings.instance.store).put(null, key);
        }
    }

    private static AcHome home() {
        return Robolectric.buildActivity(AcHome.class).setup().get();
    }

    /** The names of the tabs a user sees, each tab laid out with its icon beside its name. */
    private static String shownTabs(AcHome home) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < home.bottomBar.getChildCount(); i++) {
            android.view.ViewGroup tab = (android.view.ViewGroup) home.bottomBar.getChildAt(i);
            if (tab.isShown()) {
                assertTrue(((android.widget.ImageView) tab.getChildAt(0)).getDrawable() != null);
                names.append(names.length() > 0 ? " " : "").append(((android.widget.TextView) tab.getChildAt(1)).getText());
            }
        }
        return names.toString();
    }

    /** Taps a tab as laid out: a tab of no size cannot be tapped. */
    private static void tap(View tab) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.isShown() && tab.getWidth() > 0 && tab.getHeight() > 0);
        tab.performClick();
    }

    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the tab's picture
    public void bottomTabsSwitchPages() throws Exception {
        TestRun.server();
        TestRun.splash();
        org.robolectric.android.controller.ActivityController<AcHome> page = Robolectric.buildActivity(AcHome.class).setup().visible();
        AcHome home = page.get();
        // default tabs: home, huangli, tools, my
        assertEquals("首页 黄历 工具 我的", shownTabs(home));
        tap(home.tabPsLayout);
        assertEquals(3, home.viewPager.getCurrentItem());
        // the server's picture (slot wnl_maintab) lies behind the selected tab's name, which stays readable on it
        TestRun.waitUntil(() -> home.selectedBackground != null && home.tabPsText.getBackground() == home.selectedBackground);
        android.graphics.Bitmap behind = android.graphics.Bitmap.createBitmap(home.tabPsText.getWidth(), home.tabPsText.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        home.tabPsText.getBackground().setBounds(0, 0, behind.getWidth(), behind.getHeight());
        home.tabPsText.getBackground().draw(new android.graphics.Canvas(behind));
        int ground = behind.getPixel(behind.getWidth() / 2, behind.getHeight() / 2), word = home.tabPsText.getCurrentTextColor();
        assertTrue(Math.abs(android.graphics.Color.red(ground) - android.graphics.Color.red(word)) + Math.abs(android.graphics.Color.green(ground) - android.graphics.Color.green(word))
                + Math.abs(android.graphics.Color.blue(ground) - android.graphics.Color.blue(word)) > 255);
        // the 我的 page's rows, down to 系统设置, sit inside its scroll view
        assertTrue(home.gongjuFragment.contentScroll.findViewById(R.id.sbGd) != null);
        assertEquals(Typeface.BOLD, home.tabPsText.getTypeface().getStyle());
        tap(home.tabHlLayout);
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(Typeface.NORMAL, home.tabPsText.getTypeface() == null ? 0 : home.tabPsText.getTypeface().getStyle());
        page.pause().stop().destroy();
    }

    /** At phone size (the phone turned once, its ads still on their way, by a user of four days: the turned 首页's news row draws the 会员 line) a second tap on 首页 opens the calendar menu, as wide as other dialogs, its calendars with their words; 道历 opens that page, 关闭 closes it. Turned on 我的 or restored on 黄历, the home lights the tab of the page it shows, and one tap on 首页 shows 首页. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void homeTabTappedAgainOpensAWideMenu() throws Exception {
        wnlserver.WnlServer server = TestRun.server();
        TestRun.splash();
        // a user of four days, not a member, on an 8th start: the home's news row adds the 会员 and 您的好评 lines to the server's three
        ((KeyValueStore) AppSettings.instance.store).put(System.currentTimeMillis() - 4 * 24 * 3600_000L, "StartTime");
        ((KeyValueStore) AppSettings.instance.store).put(8, "StartCount");
        server.hold("GetAdvertListNew"); // the home's ads keep away until it has turned
        AcHome home;
        try {
            home = Robolectric.buildActivity(AcHome.class).setup().visible().recreate().get();
        } finally {
            server.release();
        }
        TestRun.landLateAnswers(); // the answers to the home before the turn land, and find it gone
        // the turned home's 首页 shows its news row, with the 会员 line drawn in it
        com.galbetia.wnl.widget.VerticalTextview news = home.homeFragment.hotNewsView;
        String member = "加入会员，尊享更多会员特权！";
        TestRun.waitUntil(() -> news.texts.contains(member));
        // Robolectric's ViewAnimator shadow draws a line only on every other switch (robolectric#3319): with five lines each comes round drawn
        for (int i = 0; i < 2 * news.texts.size() && !member.contentEquals(((android.widget.TextView) news.getCurrentView()).getText()); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        }
        View line = news.getCurrentView();
        assertTrue(home.homeFragment.hotNewsLayout.isShown() && line.isShown() && line.getWidth() > 0 && line.getHeight() > 0);
        assertEquals(member, ((android.widget.TextView) line).getText().toString());
        tap(home.tabSyLayout);
        tap(home.tabSyLayout);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getWindow().getDecorView().getWidth() >= home.getWindow().getDecorView().getWidth() * 0.7);
        int[] ids = {R.id.imgFo, R.id.imgPerson, R.id.imgZang, R.id.imgNong, R.id.imgGu, R.id.tvRiliSet};
        String[] words = {"佛历", "个人历", "藏历", "农历", "古历", "日历设置"};
        for (int i = 0; i < ids.length; i++) app.ui4.ShareDialog3Test.seesWord(menu.findViewById(ids[i]), words[i]);
        app.ui4.ShareDialog3Test.tapWord(menu, R.id.imgDao, "道历");
        assertEquals("道历", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
        app.ui4.ShareDialog3Test.tapWord(menu, R.id.img_close, "关闭");
        // a finger on the menu's blank beside its calendars closes it too
        tap(home.tabSyLayout);
        android.app.Dialog again = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View row = (View) again.findViewById(R.id.imgDao).getParent().getParent();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = again.getWindow().getDecorView().getWidth() - 4, y = at[1] + row.getHeight() / 2f;
        assertTrue(again.isShowing() && x > at[0] + row.getWidth());
        again.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        again.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!again.isShowing());
        // turned on 我的, then brought back from its saved state on 黄历: the tab lit is the page shown, and one finger on 首页 shows 首页, no menu
        org.robolectric.android.controller.ActivityController<AcHome> c = Robolectric.buildActivity(AcHome.class).setup().visible();
        for (int turn = 0; turn < 2; turn++) {
            DayCalendarFragmentTest.tap(c.get(), turn == 0 ? c.get().tabPsLayout : c.get().tabHlLayout);
            if (turn == 0) {
                c.recreate();
            } else {
                android.os.Bundle saved = new android.os.Bundle();
                c.pause().saveInstanceState(saved).stop();
                c = Robolectric.buildActivity(AcHome.class).setup(saved).visible();
            }
            AcHome turned = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(turn == 0 ? 3 : 1, turned.viewPager.getCurrentItem());
            assertEquals(turn == 0 ? "我的" : "黄历", lit(turned));
            android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            DayCalendarFragmentTest.tap(turned, turned.tabSyLayout);
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == before);
            assertEquals(0, turned.viewPager.getCurrentItem());
            assertEquals("首页", lit(turned));
        }
    }

    /** The name of the tab drawn lit (bold). */
    private static String lit(AcHome home) {
        for (int i = 0; i < home.bottomBar.getChildCount(); i++) {
            android.widget.TextView name = (android.widget.TextView) ((android.view.ViewGroup) home.bottomBar.getChildAt(i)).getChildAt(1);
            if (name.isShown() && name.getTypeface() != null && name.getTypeface().getStyle() == Typeface.BOLD) return name.getText().toString();
        }
        return null;
    }

    @Test
    public void calendarSettingsChooseTheHomeTabs() {
        TestRun.splash();
        AcAbout about = Robolectric.buildActivity(AcAbout.class).setup().get();
        about.findViewById(R.id.sb_weltime).performClick();
        SettingsDialog settings = lastSettingsDialog();
        settings.homeWeatherSwitch.toggle();
        settings.homeRemindSwitch.toggle();
        settings.homeGongjuSwitch.toggle();
        shadowOf(Looper.getMainLooper()).idle();
        settings.sureButton.performClick();
        // the app restarts from its launcher entry, which builds the home anew
        android.content.Intent restart = shadowOf(about).getNextStartedActivity();
        assertEquals(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(restart.hasCategory(android.content.Intent.CATEGORY_LAUNCHER));
        AcHome home = home();
        assertEquals("首页 黄历 天气 提醒 我的", shownTabs(home));
        tap(home.tabQzLayout);
        assertTrue(home.viewPager.getAdapter().getCount() == 5 && home.viewPager.getCurrentItem() == 3);
    }

    private static SettingsDialog lastSettingsDialog() {
        app.base.LoadingDialog window = (app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return (SettingsDialog) window.owner;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * At phone size the home's floating ad (slot wnl_mainad3, one row from the stand-in's data) stands wholly in the
     * window above the tab bar, which stays at the window's bottom; a tap at its middle opens the ad's page, and a
     * dragged button keeps its place when the home opens again. The phone turns before the home asks for its ads (2 s on).
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void draggedFloatingButtonKeepsItsPlace() throws Exception {
        wnlserver.WnlServer ads = AcHomeTest.serverWithOneAd("wnl_mainad3", "星座运", 2);
        try {
            TestRun.splash();
            AcHome home = Robolectric.buildActivity(AcHome.class).setup().visible().recreate().get();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
            TestRun.waitUntil(home.floatButton::hasOnClickListeners); // the ad came, its picture (or the stand-in square) shows
            shadowOf(Looper.getMainLooper()).idle();
            View window = home.getWindow().getDecorView();
            int[] button = new int[2];
            int[] bar = new int[2];
            home.floatButton.getLocationInWindow(button);
            home.bottomBar.getLocationInWindow(bar);
            assertEquals(window.getHeight(), bar[1] + home.bottomBar.getHeight());
            assertTrue(home.floatButton.getWidth() > 0 && button[0] >= 0 && button[0] + home.floatButton.getWidth() <= window.getWidth());
            assertTrue(home.floatButton.getHeight() > 0 && button[1] >= 0 && button[1] + home.floatButton.getHeight() <= bar[1]);
            DayCalendarFragmentTest.tap(home, home.floatButton);
            assertEquals("星座运", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
            float x = home.floatButton.getX();
            float y = home.floatButton.getY();
            touch(home.floatButton, android.view.MotionEvent.ACTION_DOWN, 200, 300);
            touch(home.floatButton, android.view.MotionEvent.ACTION_MOVE, 150, 200);
            touch(home.floatButton, android.view.MotionEvent.ACTION_UP, 150, 200);
            assertEquals(x - 50, home.floatButton.getX(), 0.01);
            AcHome again = home();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(x - 50, again.floatButton.getX(), 0.01);
            assertEquals(y - 100, again.floatButton.getY(), 0.01);
        } finally {
            ads.stop();
            TestRun.server(); // the app talks to the shared stand-in again
        }
    }
}
