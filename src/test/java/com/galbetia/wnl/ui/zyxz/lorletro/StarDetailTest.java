/*
 * Walks one path through three pages in a single Robolectric test: the sign list, a sign's detail
 * page, then one of its articles. A tap on libra in the list records an Intent, and the test
 * builds the detail page from that Intent by hand. The detail page's data arrives asynchronously
 * and is polled for. The first love topic's Intent is then replayed into ActivityStarDetails. The
 * steps must run in this order, because each later page is built from the Intent recorded on the
 * page before. TestRun.splash runs before the list is built, and TestRun.server before the detail
 * page.
 */
package com.galbetia.wnl.ui.zyxz.lorletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.model.StarDetailBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 星座大全 → a sign's detail (星座详解, content from the stand-in) → one of its articles. */
@RunWith(RobolectricTestRunner.class)
public class StarDetailTest {
    /**
     * Fixes the screen at 360 by 740 dp and xhdpi density, the size on which every window position
     * compared below is measured.
     */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void signListOpensTheSignsDetail() throws Exception {
        TestRun.splash();
        Activity list = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "星座大全")).setup().visible().get();
        RecyclerView grid = list.findViewById(R.id.rcv_zeri);
        // The adapter counts all twelve signs, but the loop below searches only the drawn
        // children, so libra must be laid out at this screen size or libra stays null.
        assertEquals(12, grid.getAdapter().getItemCount());
        // a finger on libra's picture in the grid as drawn
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View libra = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // The title is read through com.alipay.sdk.R.id.title, and contentEquals compares the
            // CharSequence without converting it; only the cell's picture view is kept as the tap
            // target.
            if ("天秤座".contentEquals(((TextView) cell.findViewById(com.alipay.sdk.R.id.title)).getText())) libra = cell.findViewById(R.id.pic);
        }
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(list, libra);
        // Robolectric records the Intent instead of launching it, so the detail page is built from
        // it by hand further down.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityStarDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("天秤座", next.getStringExtra("star"));

        TestRun.server();
        ActivityStarDetail detail = Robolectric.buildActivity(ActivityStarDetail.class, next).setup().visible().get();
        assertTrue(detail.starDetailText.getText().toString().startsWith("天秤座"));
        // the page's content, down to its last line, scrolls inside sv_container
        android.view.ViewParent up = detail.findViewById(R.id.tv_db).getParent();
        while (up != null && up != detail.findViewById(R.id.sv_container)) up = up.getParent();
        // The walk up from tv_db ends at null only when sv_container is not one of its ancestors,
        // so a non-null result means the last attribute sits inside the scroll view.
        assertTrue(up != null);
        // loveAdapter is filled only after the page's data load finishes, so the test polls it
        // instead of reading it right after setup.
        TestRun.waitUntil(() -> detail.loveAdapter.getCount() > 0);
        // the libra file: its love topics name the sign
        assertTrue(((StarDetailBean.AiQing) detail.loveAdapter.items.get(0)).getTitle().contains("天秤座"));
        // 约会天秤座 and 天秤座关键字 each head their own list, right above its first row
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Each pair is a heading id and its list id; the heading's top y plus its height must
        // equal the first row's top y, so any gap or overlap fails with the text and both y values
        // in the message.
        for (int[] pair : new int[][] {{R.id.tv_yh, R.id.gv_yh}, {R.id.tv_gjz, R.id.gv_gjz}}) {
            TextView head = detail.findViewById(pair[0]);
            android.view.ViewGroup rows = detail.findViewById(pair[1]);
            int[] h = new int[2], l = new int[2];
            head.getLocationInWindow(h);
            rows.getChildAt(0).getLocationInWindow(l);
            assertTrue(head.getText() + " " + h[1] + " " + l[1], head.getText().toString().contains("天秤座") && h[1] + head.getHeight() == l[1]);
        }
        // its 15 attributes are filled, each beside its own caption (the sign's standard ones: air, Venus, cardinal)
        int[] ids = {R.id.tv_gz, R.id.tv_xz, R.id.tv_sxx, R.id.tv_zggw, R.id.tv_yyx, R.id.tv_zdtz, R.id.tv_shx, R.id.tv_ys,
                R.id.tv_sfg, R.id.tv_zgst, R.id.tv_zb, R.id.tv_xyhm, R.id.tv_js, R.id.tv_jj, R.id.tv_db};
        // Fifteen ids giving a set of fifteen proves that no two rows share a caption text.
        java.util.Set<String> captions = new java.util.HashSet<>();
        for (int id : ids) {
            TextView value = detail.findViewById(id);
            // The caption is taken as the first child of the value's parent; caption != value
            // rejects a row whose value is itself that first child.
            TextView caption = (TextView) ((android.view.ViewGroup) value.getParent()).getChildAt(0);
            int[] v = new int[2], c = new int[2];
            value.getLocationInWindow(v);
            caption.getLocationInWindow(c);
            assertTrue(value.getText().length() > 0 && caption != value && caption.getText().length() > 0);
            // An equal top y, and the caption's right edge at or left of the value's left x, put
            // the caption on the same line, before the value and not overlapping it.
            assertTrue(c[1] == v[1] && c[0] + caption.getWidth() <= v[0] && value.getWidth() > 0);
            captions.add(caption.getText().toString());
        }
        assertEquals(15, captions.size());
        assertTrue(((TextView) detail.findViewById(R.id.tv_sxx)).getText().toString().contains("风"));
        assertEquals("金星", ((TextView) detail.findViewById(R.id.tv_shx)).getText().toString());
        assertEquals("基本宫", ((TextView) detail.findViewById(R.id.tv_sfg)).getText().toString());

        // The view returned for position 0 is clicked directly, so whatever click handler the
        // adapter set on it must start the article carrying that topic's title.
        detail.loveAdapter.getView(0, null, detail.loveGrid).performClick();
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityStarDetails.class.getName(), article.getComponent().getClassName());
        assertEquals(((StarDetailBean.AiQing) detail.loveAdapter.items.get(0)).getTitle(), article.getStringExtra("title"));

        // its title bar reads the sign, and its 选择星座 opens the sign picker
        assertEquals("天秤座", detail.getTitleBar().titleView.getText().toString());
        TextView pick = detail.getTitleBar().rightView;
        assertTrue(pick.isShown() && pick.getWidth() > 0 && "选择星座".contentEquals(pick.getText()));
        pick.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The article page is built from the Intent recorded before the picker click, so the
        // dialog left open on the detail page does not touch it.
        ActivityStarDetails page = Robolectric.buildActivity(ActivityStarDetails.class, article).setup().visible().get();
        TestRun.waitUntil(() -> page.tvDetail.getText().length() > 0);
        // replaceFirst strips a leading http or https scheme and the host, up to the first slash,
        // leaving only the path that the loaded text must contain.
        String path = article.getStringExtra("url").replaceFirst("^https?://[^/]+", "");
        assertTrue(page.tvDetail.getText().toString(), page.tvDetail.getText().toString().contains(path));
        // its 分享 shares a picture of the card that holds the article
        assertTrue(page.tvDetail.getParent() == page.content);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, page.getTitleBar().rightView);
        // The share dialog is reached through the owner field of a LoadingDialog, so the wait
        // polls until the latest dialog is a LoadingDialog owned by a ShareDialog.
        TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        // A positive bitmap height shows that the card was actually drawn into the picture being
        // shared.
        assertTrue(((app.ui4.ShareDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > 0);
    }
}
