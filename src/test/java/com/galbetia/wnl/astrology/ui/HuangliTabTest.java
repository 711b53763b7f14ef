/*
 * Robolectric tests of the huangli tab in AcHome. huangliTab() opens the home, clicks the tab and
 * waits for the fragment's loaded flag, and the tests then inspect its tabLayout and viewPager.
 * They check four cases: the sub-tab titles against the server's wnl_hltab slot, the first page's
 * 宜/忌 against the lunar library, a single almanac page when the server cannot be reached, and the
 * seven-tab layout for long-time users. markerShows and readWhole are drawing and layout checks,
 * and markerShows is also used outside this class. The server address is a system property, so
 * serverBack calls TestRun.server() again after every test.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The huangli tab of the home (AdTabFragment): its sub-tabs are the server's wnl_hltab slot. */
@RunWith(RobolectricTestRunner.class)
public class HuangliTabTest {
    /**
     * This runs after every test, including the one that points ServerConfig.PROPERTY at port 9 on
     * the loopback address.
     */
    @After public void serverBack() throws Exception {
        TestRun.server();
    }

    /**
     * The tabs are read only after loaded turns true, because waitUntil polls until the fragment
     * has filled them.
     */
    private static AdTabFragment huangliTab() {
        TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().get();
        home.tabHlLayout.performClick();
        AdTabFragment huangli = home.huangliFragment;
        TestRun.waitUntil(() -> huangli.loaded);
        return huangli;
    }

    @Test public void subTabsComeFromTheServer() throws Exception {
        TestRun.server();
        AdTabFragment huangli = huangliTab();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < huangli.tabLayout.getTabCount(); i++) {
            titles.add(((TextView) huangli.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_item)).getText().toString());
        }
        // The titles must match the slot's title field in the same order, and the pager must hold
        // exactly one page per tab.
        assertEquals(ServerSlots.field("wnl_hltab", "title"), titles);
        assertEquals(titles.size(), huangli.viewPager.getAdapter().getCount());
    }

    @Test public void huangliTabShowsTheAlmanacPage() throws Exception {
        TestRun.server();
        AdTabFragment huangli = huangliTab();
        assertEquals("黄历", ((TextView) huangli.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_item)).getText().toString());
        DayCalendarFragment page = (DayCalendarFragment) ((app.base.TabPagerAdapter) huangli.viewPager.getAdapter()).getItem(0);
        // The page fills yiText some time after it is created, so the test waits for non-empty
        // text before comparing.
        TestRun.waitUntil(() -> page.yiText != null && page.yiText.getText().length() > 0);
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March comes back as 2 and is passed to Solar as 3.
        com.nlf.calendar.Lunar lunar = new com.nlf.calendar.Solar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH)).getLunar();
        // The expected text is the day's 宜 items joined by spaces, with a trailing space; for the
        // items A and B it reads "A B ".
        assertEquals(String.join(" ", lunar.getDayYi()) + " ", page.yiText.getText().toString());
        assertEquals(String.join(" ", lunar.getDayJi()) + " ", page.jiText.getText().toString());
    }

    @Test public void unreachableServerLeavesTheAlmanacAlone() throws Exception {
        System.setProperty(net.jalvovia.ServerConfig.PROPERTY, "http://127.0.0.1:9");
        AdTabFragment huangli = huangliTab();
        // Without the slot, the tab falls back to the single DayCalendarFragment page and hides
        // its title row.
        assertEquals(1, huangli.viewPager.getAdapter().getCount());
        assertEquals(DayCalendarFragment.class, ((app.base.TabPagerAdapter) huangli.viewPager.getAdapter()).getItem(0).getClass());
        assertEquals(android.view.View.GONE, huangli.titleLayout.getVisibility());
    }

    /** The selected tab's marker is drawn under it in a colour the red bar does not share (native graphics). */
    static void markerShows(com.google.android.material.tabs.TabLayout tabs) {
        // The bar is drawn into an ARGB_8888 bitmap so pixels can be read; that reading relies on
        // native graphics mode.
        android.graphics.Bitmap bar = android.graphics.Bitmap.createBitmap(tabs.getWidth(), tabs.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        tabs.draw(new android.graphics.Canvas(bar));
        View tab = tabs.getTabAt(tabs.getSelectedTabPosition()).view;
        // The tab's left edge is in strip coordinates, so subtracting the bar's scroll gives the
        // pixel column of the tab's centre as drawn.
        int x = tab.getLeft() + tab.getWidth() / 2 - tabs.getScrollX();
        int red = ((android.graphics.drawable.ColorDrawable) tabs.getBackground()).getColor();
        // Two rows above the bottom, the marker must differ from the background colour, while a
        // point a third of a tab height above the middle must match it. For a 96 px bar and tab,
        // those rows are 94 and 16. The background must be a ColorDrawable, or the cast fails.
        assertTrue(red != bar.getPixel(x, tabs.getHeight() - 2) && red == bar.getPixel(x, tabs.getHeight() / 2 - tab.getHeight() / 3));
    }

    /** Each tab's label stands on one line within its tab. */
    private static void readWhole(com.google.android.material.tabs.TabLayout tabs) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_item);
            String word = label.getText().toString();
            assertEquals(word, 1, label.getLineCount());
            // The word and the label width go into the failure message; the label must be at least
            // as wide as the measured text.
            assertTrue(word + " " + label.getWidth(), label.getWidth() >= label.getPaint().measureText(word));
        }
    }

    /** After two days' use (3000 minutes) the tab adds 个人历, 运势 and 排盘: at phone size each of the seven labels stands on one line within its tab, the last is tapped where the bar scrolls it into the window, and 排盘's own five labels read whole; both bars mark the selected tab. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void longTimeUsersSevenTabsReadWhole() throws Exception {
        TestRun.server();
        // The StartTime value written below is cleared in the finally block, so a failed assertion
        // does not leave a long-time user behind for later tests.
        TestRun.splash();
        ((storage.KeyValueStore) settings.AppSettings.instance.store).put(System.currentTimeMillis() - 3001 * 60_000L, "StartTime");
        try {
            // The activity is made visible so layout gives the tabs real widths and heights.
            AcHome home = Robolectric.buildActivity(AcHome.class).setup().visible().get();
            DayCalendarFragmentTest.tap(home, home.tabHlLayout);
            AdTabFragment huangli = home.huangliFragment;
            TestRun.waitUntil(() -> huangli.loaded);
            // 40 frames of 16 ms each make 640 ms. computeScroll advances the pager's scroller on
            // each frame until the home has slid to the huangli page.
            for (int f = 0; f < 40; f++) { // the home pager slides to the tab
                home.viewPager.computeScroll();
                org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            assertEquals(7, huangli.tabLayout.getTabCount());
            readWhole(huangli.tabLayout);
            markerShows(huangli.tabLayout);
            // The first child is the strip that holds all the tabs. scrollTo clamps to the
            // farthest scroll, so asking for the strip's full width brings the last tab into view.
            huangli.tabLayout.scrollTo(huangli.tabLayout.getChildAt(0).getWidth(), 0); // a swipe along the bar
            // Index 6 is the seventh tab, the last one, 排盘.
            DayCalendarFragmentTest.tap(home, huangli.tabLayout.getTabAt(6).view);
            assertEquals(6, huangli.viewPager.getCurrentItem());
            // 排盘's own five tabs (个人历 运势 运程精批 周公解梦 专业起名) read whole too
            AdListFragment paipan = (AdListFragment) ((app.base.TabPagerAdapter) huangli.viewPager.getAdapter()).getItem(6);
            // 排盘 fills its own tabs later, so the test waits for all five and then idles once more
            // to lay them out before measuring.
            TestRun.waitUntil(() -> paipan.tabLayout.getTabCount() == 5);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            readWhole(paipan.tabLayout);
            markerShows(paipan.tabLayout);
        } finally {
            ((storage.KeyValueStore) settings.AppSettings.instance.store).put(null, "StartTime");
        }
    }
}
