/*
 * Robolectric tests, at a fixed phone size, of the 黄历择日 page and the 择日 screens reached from it,
 * all hosted in AcNormalFragment and chosen by the "flag" extra. zeriPage starts the server and
 * splash, opens the page through open and waits for tiles. The tests then go from 更多 to the 适宜 /
 * 有忌 tabs, then to a hot keyword, then to ActivityJiriDetail, checking the intent extras at each
 * step. They also check the detail page's text, title bar, date pickers, weekend switch and the
 * taps that close it. tapFirstKeyword and dayRows hold the layout checks shared by those tests.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.almanac.ZeriFragment;
import app.almanac2.AlmanacFragment;
import app.almanac2.YijiAdFragment;
import app.almanac2.YijiFragment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetail;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** 黄历择日 (ZeriFragment) shows its tiles; its 更多 opens 择日, whose 适宜 / 有忌 tabs lead a keyword to its days and its explanation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ZeriPageTest {
    /**
     * visible() attaches the activity to a window so that its views get real sizes. The idle then
     * runs work posted during creation.
     */
    private static AcNormalFragment open(Intent intent) {
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static AcNormalFragment zeriPage() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment page = open(new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "黄历择日"));
        ZeriFragment zeri = (ZeriFragment) page.currentFragment;
        // Waits for laid-out children as well as adapter items, since the adapter can hold items
        // before the RecyclerView has placed any rows.
        TestRun.waitUntil(() -> zeri.adapter.getItemCount() > 0 && zeri.recyclerView.getChildCount() > 0);
        return page;
    }

    @Test
    public void zeriTilesHaveSize() throws Exception {
        ZeriFragment zeri = (ZeriFragment) zeriPage().currentFragment;
        RecyclerView tiles = zeri.recyclerView;
        // The list's height and each tile's size must be non-zero at this screen size, not only
        // exist.
        assertTrue(tiles.getHeight() > 0);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
        }
        // The first tile's title view must read the title of the first AdMsg in the adapter.
        TextView firstTitle = tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(com.alipay.sdk.R.id.title);
        assertEquals(((com.galbetia.wnl.model.resp.RespAd.AdMsg) zeri.adapter.items.get(0)).getTitle(), firstTitle.getText().toString());
    }

    /** Taps the first keyword of the page's 热门 grid, whose keywords stand four to a row, and returns the screen it opens. */
    private static Intent tapFirstKeyword(AcNormalFragment page, GridView grid) {
        // Runs queued layout first so that the children's positions are current.
        ShadowLooper.idleMainLooper();
        assertTrue(grid.getChildCount() > 4);
        // Tiles 1 to 3 share tile 0's top and lie left to right without overlap, and tile 4 starts
        // on the next row. Together these prove four per row, which is why more than four children
        // are required.
        for (int i = 1; i < 4; i++) {
            assertTrue(grid.getChildAt(i).getTop() == grid.getChildAt(0).getTop() && grid.getChildAt(i).getLeft() >= grid.getChildAt(i - 1).getRight());
        }
        assertTrue(grid.getChildAt(4).getTop() >= grid.getChildAt(0).getBottom());
        TextView word = grid.getChildAt(0).findViewById(R.id.name); // the keyword reads on its tile
        // The tile colour is read from a GradientDrawable background. Any other drawable type ends
        // the test with a ClassCastException. The contrast ratio against the text colour must be
        // at least 2.
        int tile = ((android.graphics.drawable.GradientDrawable) word.getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(TestRun.contrast(word.getCurrentTextColor(), tile) >= 2);
        DayCalendarFragmentTest.tap(page, grid.getChildAt(0));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void moreOpensTheYiJiTabsThatLeadToTheDays() throws Exception {
        AcNormalFragment zeriPage = zeriPage();
        zeriPage.findViewById(R.id.tvMoreZr).performClick();
        Intent more = shadowOf(zeriPage).getNextStartedActivity();
        assertEquals("择日", more.getStringExtra("flag"));
        AcNormalFragment page = open(more);
        AlmanacFragment tabs = (AlmanacFragment) page.currentFragment;
        assertEquals("适宜", ((TextView) tabs.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_item)).getText().toString());
        assertEquals("有忌", ((TextView) tabs.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_item)).getText().toString());
        // The expected keyword is the first entry of the yiji_hot array, the same word in both
        // tabs.
        String first = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.yiji_hot)[0];

        // Both tab fragments are looked up among the child fragments. The later taps assume the
        // pager has created both of them.
        YijiAdFragment good = null;
        YijiFragment bad = null;
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof YijiAdFragment) good = (YijiAdFragment) f;
            if (f instanceof YijiFragment) bad = (YijiFragment) f;
        }
        Intent days = tapFirstKeyword(page, good.gridHot);
        assertEquals(ActivityJiriDetail.class.getName(), days.getComponent().getClassName());
        assertEquals(first, days.getStringExtra("name"));
        // The 适宜 tab sends type "宜", and the 有忌 tab below sends "忌" with the same name.
        assertEquals("宜", days.getStringExtra("type"));
        // The days page heads the list with the term and the stand-in's WnlXs explanation of it.
        ActivityJiriDetail detail = Robolectric.buildActivity(ActivityJiriDetail.class, days).setup().visible().get();
        // The detail text is read only after the response has arrived.
        TestRun.waitUntil(() -> detail.response != null);
        assertEquals("嫁娶：男娶女嫁，举行结婚仪式。", detail.nameTextView.getText().toString());
        // its title bar reads the term, the two dates carry their words, and the back closes the page
        assertTrue(detail.getTitleBar().getTitleView().isShown());
        // The title joins type and term with two spaces.
        assertEquals("宜  嫁娶", detail.getTitleBar().getTitleView().getText().toString());
        assertEquals("开始", ((TextView) ((android.view.ViewGroup) detail.startTimeLayout).getChildAt(0)).getText().toString());
        assertEquals("结束", ((TextView) ((android.view.ViewGroup) detail.endTimeLayout).getChildAt(0)).getText().toString());
        // Tapping the left view of the title bar acts as the back button and must finish the page.
        DayCalendarFragmentTest.tap(detail, detail.getTitleBar().getLeftView());
        assertTrue(detail.isFinishing());

        tabs.tabLayout.getTabAt(1).select();
        // Selecting the tab starts a smooth scroll. Forty 16 ms frames, about 640 ms, each with
        // computeScroll, let the pager settle on 有忌 before its grid is measured.
        for (int f = 0; f < 40; f++) { // the pager slides to 有忌
            tabs.viewPager.computeScroll();
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        days = tapFirstKeyword(page, bad.gridHot);
        assertEquals(first, days.getStringExtra("name"));
        assertEquals("忌", days.getStringExtra("type"));
    }

    /** Rows of the days list in the window, one below another. */
    private static java.util.List<View> dayRows(ActivityJiriDetail detail) {
        // Only children that contain tv_day count as day rows. Other rows in the list are skipped.
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < detail.recyclerView.getChildCount(); i++) {
            View row = detail.recyclerView.getChildAt(i);
            if (row.findViewById(R.id.tv_day) != null) rows.add(row);
        }
        return rows;
    }

    @Test
    public void tilesAndDayRowsTakeTaps() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "黄历择日")).setup().visible().get();
        ZeriFragment zeri = (ZeriFragment) page.currentFragment;
        TestRun.waitUntil(() -> zeri.recyclerView.getChildCount() > 0);
        // A tap on the first tile's title must start some activity.
        DayCalendarFragmentTest.tap(page, zeri.recyclerView.getChildAt(0).findViewById(com.alipay.sdk.R.id.title));
        org.junit.Assert.assertNotNull(shadowOf(page).getNextStartedActivity());

        // The days page is built directly with the name and type extras that the keyword tap would
        // have sent.
        Intent days = new Intent(RuntimeEnvironment.getApplication(), ActivityJiriDetail.class).putExtra("name", "嫁娶").putExtra("type", "宜");
        ActivityJiriDetail detail = Robolectric.buildActivity(ActivityJiriDetail.class, days).setup().visible().get();
        TestRun.waitUntil(() -> dayRows(detail).size() >= 2);
        // Tapping the start time must show a dialog. It is dismissed so that later taps reach the
        // page.
        DayCalendarFragmentTest.tap(detail, detail.findViewById(R.id.tv_startTime));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // the switch beside its word keeps the weekend days only
        android.view.ViewGroup switchRow = (android.view.ViewGroup) detail.switchButton.getParent();
        // The view just before the switch in its row is taken to be its label.
        assertEquals("只看周末", ((android.widget.TextView) switchRow.getChildAt(switchRow.indexOfChild(detail.switchButton) - 1)).getText().toString());
        DayCalendarFragmentTest.tap(detail, detail.switchButton);
        // In com.nlf.calendar, Solar.getWeek gives 0 for Sunday and 6 for Saturday. Only those two
        // leave a remainder of 0 when divided by 6: 3 % 6 is 3, while 6 % 6 is 0.
        TestRun.waitUntil(() -> detail.weekendOnly && ((java.util.List<?>) detail.adapter.items).stream()
                .allMatch(day -> ((com.nlf.calendar.Solar) day).getWeek() % 6 == 0));
        TestRun.waitUntil(() -> dayRows(detail).size() > 0);
        // Tapping a listed day must finish the days page.
        DayCalendarFragmentTest.tap(detail, dayRows(detail).get(0).findViewById(R.id.tv_day));
        assertTrue(detail.isFinishing());
    }
}
