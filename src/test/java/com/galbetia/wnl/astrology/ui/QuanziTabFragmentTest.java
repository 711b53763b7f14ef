package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.room.MyDataBase;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 日常提醒 (the reminders tab): three tabs, daily reminders, birthday memos and greetings, opening on today's reminders. */
@RunWith(RobolectricTestRunner.class)
public class QuanziTabFragmentTest {
    private AcNormalFragment page;

    /** The page, finished, drops the server's late answer to its reminders tab; the database closes for the next test. */
    @After public void close() {
        if (page != null) {
            page.finish();
        }
        if (MyDataBase.instance != null) {
            MyDataBase.instance.close();
            MyDataBase.instance = null;
        }
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void reminderTabsShown() throws Exception {
        TestRun.server();
        TestRun.splash();
        page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "日常提醒")).setup().visible().get();
        QuanziTabFragment tabs = (QuanziTabFragment) page.getSupportFragmentManager().getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the tabs are filled 50 ms after showing
        assertEquals(3, tabs.tabLayout.getTabCount());
        assertEquals("生日备忘", tabs.pagerAdapter.getPageTitle(1).toString());
        assertEquals(0, tabs.viewPager.getCurrentItem());
        assertTrue(tabs.pagerAdapter.getItem(0) instanceof HomeEventFragment);
        assertTrue(tabs.pagerAdapter.getItem(2) instanceof ArchiveFragment);
        // the page has no title bar: its tabs' words stand below the translucent status bar
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        tabs.tabLayout.getTabAt(0).getCustomView().getLocationInWindow(at);
        assertTrue(at[1] >= StatusBarSpace.statusBarHeight(page.getResources()));
    }

    /** The home's 提醒 tab at phone size: its bar marks the selected tab (每日提醒) in a colour the red bar does not share, and a tap on 生日祝福 moves the marker there. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void barMarksTheSelectedTab() throws Exception {
        TestRun.server();
        TestRun.splash();
        ((storage.KeyValueStore) settings.AppSettings.instance.store).put(1, "HomeRemind");
        try {
            AcHome home = Robolectric.buildActivity(AcHome.class).setup().visible().get();
            DayCalendarFragmentTest.tap(home, home.tabQzLayout);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the tabs are filled 50 ms after showing
            QuanziTabFragment tabs = home.remindFragment;
            HuangliTabTest.markerShows(tabs.tabLayout);
            DayCalendarFragmentTest.tap(home, tabs.tabLayout.getTabAt(2).view);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the marker slides
            assertEquals(2, tabs.tabLayout.getSelectedTabPosition());
            HuangliTabTest.markerShows(tabs.tabLayout);
            home.finish();
        } finally {
            ((storage.KeyValueStore) settings.AppSettings.instance.store).put(null, "HomeRemind");
        }
    }
}
