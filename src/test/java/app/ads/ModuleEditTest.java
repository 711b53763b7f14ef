/*
 * Drives the module editor under Robolectric at a 360×740 dp phone size, in three tests. One opens
 * the almanac editor from the day page's 编辑模块 button and toggles a module's mark. One makes a
 * member, drags the first row below the second and saves. One, for a user who is not a member,
 * checks that saving is refused. Each test compares the adapter's titles, in order, with the
 * server slot's title field through titles, and drag replays a long-press drag as raw touch events
 * on the window.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.util.CacheUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 编辑模块 and 黄历编辑模块: the module list of the almanac slot; saving a new module order is for members, an
 * unpaid user is sent to the membership page.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleEditTest {
    /**
     * Reads the rows in adapter order, casting each item to AdMsg, so a row of any other type
     * throws ClassCastException; callers compare the list whole, order included.
     */
    static java.util.List<String> titles(WnlModuleFragment modules) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : modules.adapter.items) out.add(((com.galbetia.wnl.model.resp.RespAd.AdMsg) o).getTitle());
        return out;
    }

    /** 黄历编辑模块, as the 黄历 day page's 编辑模块 opens it: the almanac's modules, as the server's slot lists them, each switched by its mark. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void almanacModuleEditorListsTheModules() throws Exception {
        // TestRun.server and TestRun.splash run before any page is built; the editor page below is
        // then built from the very Intent the day page started, so its flag extra comes from the
        // app and not from the test.
        TestRun.server();
        TestRun.splash();
        Intent day = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "黄历");
        AcNormalFragment almanac = Robolectric.buildActivity(AcNormalFragment.class, day).setup().get();
        almanac.findViewById(R.id.tvSetModule).performClick();
        Intent intent = shadowOf(almanac).getNextStartedActivity();
        assertEquals("黄历编辑模块", intent.getStringExtra("flag"));
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().visible().get();
        WnlModuleFragment modules = (WnlModuleFragment) page.currentFragment;
        // The adapter fills after the page is shown, so the test waits for a row before reading
        // titles or item 0.
        TestRun.waitUntil(() -> modules.adapter.getItemCount() > 0);
        assertEquals(com.galbetia.wnl.astrology.ui.ServerSlots.field("wnl_wnlmodule", "title"), titles(modules));
        // a tap on the first module's mark switches that module
        String code = ((com.galbetia.wnl.model.resp.RespAd.AdMsg) modules.adapter.items.get(0)).getCode();
        // The setting is read before the taps, so the test holds whichever state the module starts
        // in; two taps flip it and flip it back, leaving the setting as it was found for later
        // tests.
        boolean before = settings.AppSettings.instance.isModuleEnabled(code);
        android.view.View mark = ((android.view.ViewGroup) page.findViewById(R.id.wrvModules)).getChildAt(0).findViewById(R.id.imgCheck);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, mark);
        assertEquals(!before, settings.AppSettings.instance.isModuleEnabled(code));
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, mark);
        assertEquals(before, settings.AppSettings.instance.isModuleEnabled(code));
    }

    /** A member's finger holds the first module past the long-press timeout and drags it below the second; 保存, confirmed, keeps that order. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void memberDragsAModuleAndSavesTheOrder() throws Exception {
        // The phone number ends in nanoTime % 10000 + 10000, a five-digit value from 10000 to
        // 19999, so separate runs ask for different numbers.
        int uid = com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.member("1390000" + (System.nanoTime() % 10000 + 10000));
        try {
            AcNormalFragment page = TestRun.shownPage("编辑模块");
            WnlModuleFragment modules = (WnlModuleFragment) page.currentFragment;
            // More than two rows are needed: the drag swaps rows 0 and 1, and the rows from index
            // 2 on must stay where they were.
            TestRun.waitUntil(() -> modules.adapter.getItemCount() > 2);
            // Running the posted layout first makes getChildAt(0) below return a laid-out row with
            // a height for drag to measure.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            java.util.List<String> before = titles(modules);
            // With 1.6 rows the finger's centre ends past the middle of the second row; for a 100
            // px row, down is 160 px.
            drag(page, modules.recyclerView.getChildAt(0), 1.6f);
            java.util.List<String> after = titles(modules);
            assertEquals(before.get(0), after.get(1));
            assertEquals(before.get(1), after.get(0));
            assertEquals(before.subList(2, before.size()), after.subList(2, after.size()));
            // 保存 opens a confirm dialog, and its sure button is what goes on to the save.
            com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, page.findViewById(R.id.llSubmit));
            android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            com.galbetia.wnl.astrology.ui.AcSelectCityTest.tapIn(confirm, confirm.findViewById(R.id.sure));
            // The member test waits for the wnlmoduledata cache file to fill, while the unpaid
            // test asserts that the same file stays empty.
            TestRun.waitUntil(() -> !CacheUtil.readFile(page, "wnlmoduledata").isEmpty());
            // A fresh page built after the save must list the dragged order, so the order has to
            // outlive the page that made it.
            AcNormalFragment again = TestRun.shownPage("编辑模块");
            WnlModuleFragment reopened = (WnlModuleFragment) again.currentFragment;
            TestRun.waitUntil(() -> reopened.adapter.getItemCount() > 2);
            assertEquals(after, titles(reopened));
        } finally {
            // finally runs even when an assertion fails, so this member's setVip values go back to
            // 0 and null for later tests.
            TestRun.server().setVip(uid, 0, 0, null);
        }
    }

    /** A finger held on row past the long-press timeout, then moved down by rows times its height in small steps, and lifted. */
    static void drag(android.app.Activity page, android.view.View row, float rows) {
        // Events go to the decor view, as a real touch would, so the list's own touch handling
        // sees them rather than a click shortcut.
        android.view.View window = page.getWindow().getDecorView();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // x and y are the row's centre in window coordinates; down is the whole distance, the row
        // height times rows.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f, down = row.getHeight() * rows;
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; every event
        // here shares downTime 0, so together they form one gesture.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock 200 ms past the long-press timeout lets the long press fire before
        // the first move, which a drag that starts on long press needs.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 200, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 15; i++) {
            // Fifteen moves 16 ms apart, at event times 816 to 1040, each add a fifteenth of down:
            // for 160 px, step 5 is at y + 53.3.
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 800 + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, y + down * i / 15, 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The lift comes at 1056, one 16 ms step after the last move, at the full distance.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1056, android.view.MotionEvent.ACTION_UP, x, y + down, 0));
        // A second of idle lets work posted after the lift run before titles is read again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * Checks that the first row's mark is laid out with a size and sits right of its title, then
     * that 保存 toasts 会员专享, starts the 我的会员 page and writes nothing to wnlmoduledata.
     */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void unpaidUserCannotSaveTheModuleOrder() throws Exception {
        AcNormalFragment page = TestRun.shownPage("编辑模块");
        WnlModuleFragment modules = (WnlModuleFragment) page.currentFragment;
        TestRun.waitUntil(() -> modules.adapter.getItemCount() > 0);
        // each module's on/off mark has a size on the screen, beside its title
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View row = ((android.view.ViewGroup) page.findViewById(R.id.wrvModules)).getChildAt(0);
        android.view.View mark = row.findViewById(R.id.imgCheck);
        assertTrue(mark.getWidth() > 0 && mark.getHeight() > 0);
        assertTrue(mark.getLeft() > row.findViewById(R.id.tvTitle).getLeft());
        assertEquals(com.galbetia.wnl.astrology.ui.ServerSlots.field("wnl_wnlmodule", "title"), titles(modules));
        page.findViewById(R.id.llSubmit).performClick();
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("我的会员", next.getStringExtra("flag"));
        assertTrue(CacheUtil.readFile(page, "wnlmoduledata").isEmpty());
    }
}
