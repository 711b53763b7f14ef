/*
 * Robolectric tests of ClassicsResultFragment: each test opens the 古籍解读 tab through
 * ActivityZysmCoreTabTest, waits until the fragment's passage containers fill, then compares their
 * key, condition and content texts with values the lunar library computes for the same birth
 * moment. The second test depends on call order: login first, then the server's VIP grant for the
 * returned id, then opening the tab and waiting for activation before any book row is tapped. The
 * last test checks layout at phone size rather than text.
 */
package app.almanac3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import settings.AppSettings;

/**
 * 古籍解读 for 1988-02-15 23:30 (庚 day in a 寅 month): the default 八字提要 shows the stand-in's passage of
 * each of its three parts for that day stem and month branch; a member's 十神解析 explains each pillar's
 * ten god as the lunar library names it, and its 近10年运势 each year's ten god.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicsResultFragmentTest {

    /**
     * Expected texts are derived from this chart rather than written out, so they follow whatever
     * stems and branches the library gives for this moment.
     */
    private static final EightChar EC = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();

    /**
     * Clears the login after every test so a member signed in by one test is not still signed in
     * for the next.
     */
    @After
    public void logout() {
        AppSettings.instance.setLoginId(0);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if v has no
     * such child.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void defaultSummaryShowsThePassagesOfTheChart() throws Exception {
        TestRun.server();
        ClassicsResultFragment f = ActivityZysmCoreTabTest.open("古籍解读", "否").classicsResultFragment;
        TestRun.waitUntil(() -> f.contentRightLayout.getChildCount() == 3);
        // Builds a key from the chart's day stem and month branch; the class comment's chart gives
        // 庚日寅月.
        String key = EC.getDayGan() + "日" + EC.getMonthZhi() + "月";
        // The TreeSet sorts the conditions and merges duplicates, so the expected string below
        // needs three distinct conditions in any child order.
        java.util.Set<String> conditions = new java.util.TreeSet<>();
        for (int i = 0; i < 3; i++) {
            View passage = f.contentRightLayout.getChildAt(i);
            assertEquals(key, text(passage, R.id.key));
            conditions.add(text(passage, R.id.condition));
            // The passage text is the failure message; the hard-coded 金 matches only because this
            // chart's day stem is 庚.
            assertTrue(text(passage, R.id.tvContent), text(passage, R.id.tvContent).contains(EC.getDayGan() + "金生于" + EC.getMonthZhi() + "月"));
        }
        assertEquals("[八字提要·日主：, 八字提要·月令：, 八字提要·调候：]", conditions.toString());
    }

    @Test
    public void membersTenGodReadingNamesEachPillarsGod() throws Exception {
        int uid = BaziFragmentTest.login("13800002711");
        TestRun.server().setVip(uid, 1, 12, null);
        ClassicsResultFragment f = ActivityZysmCoreTabTest.open("古籍解读", "否").classicsResultFragment;
        TestRun.waitUntil(() -> "0".equals(AppSettings.instance.getActivation()));
        // At least two items are needed because position 1 is tapped next.
        TestRun.waitUntil(() -> f.bookList.getAdapter() != null && f.bookList.getAdapter().getItemCount() > 1);
        // Scrolling and idling lets the RecyclerView lay out row 1; findViewByPosition returns
        // null for a row that is not laid out.
        f.bookList.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        View row = f.bookList.getLayoutManager().findViewByPosition(1);
        row.performClick();
        ViewGroup list = f.contentShiShengLayout;
        TestRun.waitUntil(() -> list.getChildCount() == 7);
        // One more second lets the dismissal of the loading dialog run before it is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(f.loadingDialog == null || !f.loadingDialog.isShowing()); // the loading shown while it ran is gone
        assertEquals("年干" + EC.getYearShiShenGan(), text(list.getChildAt(0), R.id.condition));
        assertTrue(text(list.getChildAt(0), R.id.tvContent), text(list.getChildAt(0), R.id.tvContent).startsWith("年干见" + EC.getYearShiShenGan() + "，关乎祖上与早年"));
        // Only the first and seventh rows are checked; the time branch's expected god is the first
        // entry of the library's list for that branch.
        assertEquals("时支" + EC.getTimeShiShenZhi().get(0), text(list.getChildAt(6), R.id.condition));

        // 近10年运势: one row per year, each the year's ten god against the day stem.
        f.bookList.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        f.bookList.getLayoutManager().findViewByPosition(2).performClick();
        TestRun.waitUntil(() -> f.contentRightLayout.getChildCount() > 0);
        String first = text(f.contentRightLayout.getChildAt(0), R.id.condition);
        // The expected row follows the clock the test runs on, so no fixed year appears here.
        int year = new Solar().getYear();
        // The map key joins two stems; with a 庚 day and a year stem 甲 the lookup key would be
        // "庚甲".
        String god = com.nlf.calendar.util.LunarUtil.SHI_SHEN_GAN.get(EC.getDayGan() + new Solar().getLunar().getYearGan());
        assertEquals(year + "年:" + god, first);

        // 穷通宝鉴 of a birth in a leap month (1995-10-19 10:00, 闰八月廿五) gives the passage of its month, 八月 (酉)
        android.os.Bundle leapBirth = ActivityZysmCoreTabTest.formExtras("古籍解读", "否");
        // All birth fields are overridden as strings, replacing those formExtras put in.
        leapBirth.putString("syear", "1995");
        leapBirth.putString("smonth", "10");
        leapBirth.putString("sday", "19");
        leapBirth.putString("shour", "10");
        leapBirth.putString("sminute", "0");
        com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab leapTab = org.robolectric.Robolectric.buildActivity(com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab.class)
                        .putExtras(leapBirth)).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        ClassicsResultFragment leap = leapTab.classicsResultFragment;
        TestRun.waitUntil(() -> leap.contentRightLayout.getChildCount() == 3); // the default 八字提要, in
        // Checks that index 9 is 穷通宝鉴 before tapping, so a reordered list fails here rather than
        // later.
        assertEquals("穷通宝鉴", leap.categoryAdapter.items.get(9));
        leap.bookList.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        leap.bookList.getLayoutManager().findViewByPosition(9).performClick();
        TestRun.waitUntil(() -> leap.contentRightLayout.getChildCount() == 1);
        assertEquals("穷通宝鉴：", text(leap.contentRightLayout.getChildAt(0), R.id.condition));
        EightChar born = Solar.fromYmdHms(1995, 10, 19, 10, 0, 0).getLunar().getEightChar();
        // The library marks a leap month with a negative number, so -8 is 闰八月.
        assertEquals(-8, born.getLunar().getMonth());
        String passage = text(leap.contentRightLayout.getChildAt(0), R.id.tvContent);
        // The passage must open with day stem, first character of the day element and 酉月, the
        // passage of the eighth month itself.
        assertTrue(passage, passage.startsWith(born.getDayGan() + born.getDayWuXing().charAt(0) + "生于酉月"));
    }

    /**
     * On a phone, the 古籍解读 tab tapped by the user: each book shows its name and the books stand side by side
     * above the passages, which scroll.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void bookCoversStandAbovePassagesThatScroll() throws Exception {
        TestRun.server();
        TestRun.splash();
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab.class).putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否"));
        com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab tab = org.robolectric.Robolectric
                .buildActivity(com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab.class, in).setup().visible().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Clicking the tab's view switches from the 八字命盘 page as a user's tap would.
        tab.tabLayout.getTabAt(2).view.performClick();
        ClassicsResultFragment f = tab.classicsResultFragment;
        TestRun.waitUntil(() -> f.contentRightLayout.getChildCount() == 3);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        View first = f.bookList.getLayoutManager().findViewByPosition(0), third = f.bookList.getLayoutManager().findViewByPosition(2);
        View cover = first.findViewById(R.id.Img);
        assertTrue(cover.isShown() && cover.getWidth() > 0 && cover.getHeight() > 0);
        // The third cover starts at or after the first cover's right edge and ends within the
        // list, so the covers sit in one row.
        assertTrue(third.getLeft() >= first.getRight() && third.getRight() <= f.bookList.getWidth());
        assertTrue(f.contentRightLayout.getParent().getParent() instanceof android.widget.ScrollView);
        int[] list = new int[2], passages = new int[2];
        f.bookList.getLocationInWindow(list);
        f.contentRightLayout.getLocationInWindow(passages);
        // In window coordinates the passages begin exactly where the book list ends, with no gap
        // or overlap.
        assertEquals(list[1] + f.bookList.getHeight(), passages[1]);
    }
}
