/*
 * Follows one path through the zodiac pages under Robolectric. The 生肖大全 fragment made by
 * AdNavigator is hosted in a bare FragmentActivity and its twelve-cell grid is checked. Tapping
 * the 午马 cell starts an Intent that drives the 生肖详解 page, whose seventh article link opens
 * ActivityStarDetails. Along the way, both the grid host and the 星座大全 page are checked for hidden
 * 更多 and 结合生辰专业择日 views.
 */
package app.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetails;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 生肖大全 (the animals' grid, as the app's tabs build it) → 生肖详解 of one animal → one of its articles; it and 星座大全 (the
 * router page) show neither 更多 nor 结合生辰专业择日, which only 择日 wires.
 */
@RunWith(RobolectricTestRunner.class)
public class ZodiacListTest {
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void animalGridOpensTheAnimalsDetail() throws Exception {
        TestRun.splash();
        // AdMsg is an inner class of RespAd, so it needs an enclosing instance; only its code is
        // set before it goes to createAdFragment.
        RespAd.AdMsg item = new RespAd().new AdMsg();
        item.setCode("生肖大全");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // commitNow adds the fragment synchronously, so rcv_zeri can be found on the very next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AdNavigator.createAdFragment(item)).commitNow();
        RecyclerView grid = host.findViewById(R.id.rcv_zeri);
        assertEquals(12, grid.getAdapter().getItemCount());
        Activity signs = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "星座大全")).setup().visible().get();
        // The same visibility check runs on both pages; isShown is false when the view or any of
        // its ancestors is not visible.
        for (Activity page : new Activity[] {host, signs}) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(!page.findViewById(R.id.tvMoreZr).isShown() && !page.findViewById(R.id.llZhuanyi).isShown());
        }
        // a finger on the horse's name in the grid as drawn
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // horse stays null if no drawn cell reads 午马, and the tap then fails, so the cell must be
        // among the grid's laid-out children.
        TextView horse = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(com.alipay.sdk.R.id.title);
            if ("午马".contentEquals(name.getText())) horse = name;
        }
        DayCalendarFragmentTest.tap(host, horse);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AcNormalFragment.class.getName(), next.getComponent().getClassName());
        assertEquals("生肖详解", next.getStringExtra("flag"));

        // The server is set up only here, after the grid part has run and before the detail page
        // is built.
        TestRun.server();
        Activity detail = Robolectric.buildActivity(AcNormalFragment.class, next).setup().get();
        assertEquals("生肖：马", text(detail, R.id.tvShengxiao));
        // the page scrolls down to its last articles
        assertTrue(detail.findViewById(R.id.tvhuati7).getParent().getParent() instanceof android.widget.ScrollView);
        // horse years: (y - 4) mod 12 == 6
        assertTrue(text(detail, R.id.tvShengxiaoYears).contains("1990") && text(detail, R.id.tvShengxiaoYears).contains("2002"));
        // Horse years from the check above: 1990 − 4 = 1986 and 1986 mod 12 = 6; 2002 − 4 = 1998,
        // which also gives 6.
        detail.findViewById(R.id.tvzhuanti7).performClick();
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityStarDetails.class.getName(), article.getComponent().getClassName());
        ActivityStarDetails page = Robolectric.buildActivity(ActivityStarDetails.class, article).setup().get();
        // The article text arrives after the page is built, so the test waits for it; the
        // assertion message is the text itself, shown on failure.
        TestRun.waitUntil(() -> page.tvDetail.getText().length() > 0);
        assertTrue(page.tvDetail.getText().toString(), page.tvDetail.getText().toString().contains("属马"));
    }

    /**
     * Casts the found view to TextView, so an id on any other kind of view throws
     * ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
