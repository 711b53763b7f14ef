/*
 * Lays out the home almanac and the 黄历 day page at phone size under Robolectric, checks that their
 * almanac views sit inside their scroll containers and can be scrolled into the visible window,
 * and checks that the home 分享 yields a non-empty picture. inside walks a view's parent chain.
 * assertReachable adds up a view's offsets within the scroll content, scrolls there and checks
 * that the view overlaps the window. home builds AcHome after the splash and returns its home
 * fragment.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.core.widget.NestedScrollView;
import app.base.LoadingDialog;
import app.ui4.ShareDialog;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The almanac of the home calendar and of the 黄历 day page scrolls into view (a 720×1480 screen); the home's 分享 gives a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AlmanacScrollTest {
    /**
     * The walk starts at the parent, so a view is never inside itself; reaching the root's null
     * parent gives false.
     */
    private static boolean inside(View view, View ancestor) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The view lies in the scroll view, and scrolling to it brings it into the scroll view's window. */
    private static void assertReachable(NestedScrollView scroll, View view) {
        assertTrue(inside(view, scroll));
        int top = 0;
        // The top offsets are summed up to, but not counting, the scroll view's single child,
        // which gives the position in content coordinates; for example, a view at 40 in a row at
        // 300 gives 340.
        for (View v = view; v != scroll.getChildAt(0); v = (View) v.getParent()) {
            top += v.getTop();
        }
        scroll.scrollTo(0, top);
        ShadowLooper.idleMainLooper();
        assertTrue(view.getHeight() > 0);
        // The scroll may stop at its maximum, so the view need not sit at the top; this check and
        // the next only require that it overlaps the window.
        assertTrue("top " + top + " scrolled " + scroll.getScrollY(), top - scroll.getScrollY() < scroll.getHeight());
        assertTrue(top + view.getHeight() > scroll.getScrollY());
    }

    private static HomeYijiFragment home() {
        TestRun.splash();
        AcHome activity = Robolectric.buildActivity(AcHome.class).setup().get();
        // Work posted during setup runs before the fragment's fields are read.
        ShadowLooper.idleMainLooper();
        return activity.homeFragment;
    }

    @Test
    public void homeAndDayPageAlmanacScrollIntoView() throws Exception {
        HomeYijiFragment home = home();
        assertReachable(home.scrollContainer, home.yiText);
        assertReachable(home.scrollContainer, home.jiText);
        assertTrue(inside(home.calendarGroup, home.topLayout));

        TestRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class)
                .putExtra("flag", "黄历").putExtra("param", "2024-01-10");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup content = page.findViewById(R.id.ll_content);
        // The cast fails unless ll_content's direct parent is a NestedScrollView.
        NestedScrollView scroll = (NestedScrollView) content.getParent();
        assertTrue(inside(scroll, page.findViewById(R.id.refresh)));
        for (int id : new int[]{R.id.yi, R.id.ji, R.id.chong, R.id.ll_sc, R.id.taiShen, R.id.llModule}) {
            assertTrue(inside(page.findViewById(id), content));
        }
        assertReachable(scroll, page.findViewById(R.id.yi));
        assertReachable(scroll, page.findViewById(R.id.taiShen));
    }

    @Test
    public void homeShareGivesAPictureOfTheYiJi() {
        HomeYijiFragment home = home();
        assertTrue(inside(home.yiText, home.yijiLayout));
        assertTrue(inside(home.jiText, home.yijiLayout));
        home.huangliShareText.performClick();
        // Polls until the newest dialog is a LoadingDialog whose owner is the ShareDialog, and
        // only then reads its picture.
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && ((LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof ShareDialog);
        Bitmap picture = ((ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap;
        assertNotNull(picture);
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
    }
}
