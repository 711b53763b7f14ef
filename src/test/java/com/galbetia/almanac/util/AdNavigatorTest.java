/*
 * Builds RespAd.AdMsg items, hands them to AdNavigator.openAdAction from a bare FragmentActivity,
 * and reads back the Intent or Dialog that results. Known codes are expected to open fixed
 * screens. A nonzero needAmout diverts to the membership page or to login. An unknown code goes to
 * AcWeb2 when the item has a URL, and otherwise to AcNormalFragment with the code as its flag. The
 * 公告板 code opens a dialog whose list is filled either by TestRun.server() or by a local HttpServer
 * from feed, which answers every path with one fixed dataList and is reached through a system
 * property that those tests clear in finally.
 */
package com.galbetia.almanac.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcAbout;
import com.galbetia.wnl.astrology.ui.AcAbout2;
import com.galbetia.wnl.astrology.ui.AcDown;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.AcWeb2;
import com.galbetia.wnl.astrology.ui.AdFragment;
import com.galbetia.wnl.astrology.ui.ImproveAppFragment;
import com.galbetia.wnl.model.resp.RespAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The router: a code opens its screen; AcNormalFragment shows the page its flag names; unknown codes fall back. */
@RunWith(RobolectricTestRunner.class)
public class AdNavigatorTest {
    /**
     * Every item carries the title 标题, which the web-page test reads back from the intent; code,
     * url and needAmout are the inputs the tests vary.
     */
    private static RespAd.AdMsg item(String code, String url, int needAmout) {
        // AdMsg is an inner class, so it needs an enclosing RespAd instance.
        RespAd.AdMsg msg = new RespAd().new AdMsg();
        msg.setCode(code);
        msg.setUrl(url);
        msg.setTitle("标题");
        msg.setNeedAmout(needAmout);
        return msg;
    }

    /** Routes the item from a plain host and returns the screen it started. */
    private static Intent route(RespAd.AdMsg msg) {
        // A fresh host per call means getNextStartedActivity returns only what this routing
        // started.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdNavigator.openAdAction(host, msg);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Compares class names because the intent carries only a ComponentName, not the class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static AcNormalFragment page(Intent intent) {
        TestRun.splash();
        return Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
    }

    @Test
    public void codesOpenTheirScreens() {
        assertOpens(AcAbout.class, route(item("系统设置", "", 0)));
        assertOpens(AcAbout2.class, route(item("联系我们", "", 0)));
        assertOpens(AcDown.class, route(item("分享APP&x", "", 0)));
        Intent feedback = route(item("建议反馈", "", 0));
        assertOpens(AcNormalFragment.class, feedback);
        // Feedback has no screen of its own: it is AcNormalFragment told by its flag which page to
        // show.
        assertEquals("建议反馈", feedback.getStringExtra("flag"));
    }

    @Test
    public void improvePageShowsItsRowsAndLeadsOn() {
        AcNormalFragment page = page(route(item("让中智万年历更好", "", 0)));
        assertTrue(page.currentFragment instanceof ImproveAppFragment);
        android.view.ViewGroup rows = ((ImproveAppFragment) page.currentFragment).listLayout;
        // Three rows, with feedback second (index 1); the first child of a row is its label.
        assertEquals(3, rows.getChildCount());
        android.view.ViewGroup feedbackRow = (android.view.ViewGroup) rows.getChildAt(1);
        assertEquals("建议反馈", ((TextView) feedbackRow.getChildAt(0)).getText().toString());
        feedbackRow.performClick();
        // The row starts its activity from the page, so the started intent is read from the page,
        // not the first host.
        assertEquals("建议反馈", shadowOf(page).getNextStartedActivity().getStringExtra("flag"));
    }

    /**
     * The qualifiers give a phone-sized window, so the coordinate tap later in this test lands
     * inside laid-out views.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void unknownCodesFallBackToTheWebPageOrAnAdPage() {
        Intent web = route(item("新功能", "http://www.calendar.example/new.html", 0));
        assertOpens(AcWeb2.class, web);
        assertEquals("http://www.calendar.example/new.html", web.getStringExtra("url"));
        assertEquals("标题", web.getStringExtra("title"));
        // With an empty URL the same code goes to AcNormalFragment, whose flag is the code itself;
        // that flag selects AdFragment showing 敬请期待.
        Intent normal = route(item("新功能", "", 0));
        assertEquals("新功能", normal.getStringExtra("flag"));
        AcNormalFragment page = page(normal);
        assertTrue(page.currentFragment instanceof AdFragment);
        assertEquals("敬请期待", ((AdFragment) page.currentFragment).titleView.getText().toString());
        // at phone size a finger on 敬请期待 (inside the card's tapped llContent) leads on to the item's action
        AcNormalFragment shown = Robolectric.buildActivity(AcNormalFragment.class, normal).setup().visible().get();
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(shown, ((AdFragment) shown.currentFragment).titleView);
        Intent next = shadowOf(shown).getNextStartedActivity();
        // The tap routes the same item again, so the new intent again carries flag 新功能.
        assertEquals("新功能", next.getStringExtra("flag"));
    }

    @Test
    public void gatedItemsNeedMembershipOrLogin() {
        // needAmout 200 takes precedence over the code and opens the 我的会员 page; with needAmout 1
        // the same code opens AcLogin in this test's state.
        Intent member = route(item("系统设置", "", 200));
        assertOpens(AcNormalFragment.class, member);
        assertEquals("我的会员", member.getStringExtra("flag"));
        assertOpens(AcLogin.class, route(item("系统设置", "", 1)));
    }

    @Test
    public void noticeBoardListsTheServerNotices() throws Exception {
        TestRun.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdNavigator.openAdAction(host, item("公告板", "", 0));
        android.app.Dialog board = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        androidx.recyclerview.widget.RecyclerView list = board.findViewById(R.id.wrvSystemMsg);
        // The notices arrive after the dialog shows, so the test polls the adapter count before
        // touching rows.
        TestRun.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1000 by 1000 pixels before getChildAt(0) is read.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // the stand-in's wnl_alert rows
        java.util.List<String> titles = com.galbetia.wnl.astrology.ui.ServerSlots.field("wnl_alert", "title");
        java.util.List<String> remarks = com.galbetia.wnl.astrology.ui.ServerSlots.field("wnl_alert", "remark");
        // The expected rows come from the served wnl_alert slot, so the test follows whatever data
        // the server holds.
        assertEquals(titles.size(), list.getAdapter().getItemCount());
        android.view.View row = list.getChildAt(0);
        assertEquals(titles.get(0), ((TextView) row.findViewById(com.alipay.sdk.R.id.title)).getText().toString());
        assertEquals(remarks.get(0), ((TextView) row.findViewById(R.id.content)).getText().toString());
        // The close button must dismiss the dialog, which the next line checks.
        board.findViewById(R.id.tv_close).performClick();
        assertTrue(!board.isShowing());
    }

    /** A server of its own that answers every request with dataList; the app talks to it until it stops. */
    private static com.sun.net.httpserver.HttpServer feed(String dataList) throws java.io.IOException {
        // Port 0 lets the system pick a free port, read back below through getAddress.
        com.sun.net.httpserver.HttpServer feed = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        feed.createContext("/", ex -> {
            byte[] body = ("{\"result\":true,\"ret\":0,\"dataList\":" + dataList + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, not the string length, because each
            // Chinese character takes several bytes.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        feed.start();
        // Points the app's requests at this server; callers clear the property in finally so later
        // tests do not reach a stopped server.
        System.setProperty(net.jalvovia.ServerConfig.PROPERTY, "http://127.0.0.1:" + feed.getAddress().getPort());
        return feed;
    }

    /** At phone size a finger on a notice's words opens what its code names (系统设置: the settings page). */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void noticeTappedOpensItsPage() throws Exception {
        // One notice whose code is 系统设置, the same code that opens AcAbout when routed directly.
        com.sun.net.httpserver.HttpServer feed = feed("[{\"title\":\"设置提醒\",\"code\":\"系统设置\",\"needAmout\":0,\"remark\":\"去设置里打开提醒\"}]");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
            AdNavigator.openAdAction(host, item("公告板", "", 0));
            android.app.Dialog board = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            androidx.recyclerview.widget.RecyclerView list = board.findViewById(R.id.wrvSystemMsg);
            // Waits for child views, not the adapter count, because tapping a word needs a
            // laid-out row.
            TestRun.waitUntil(() -> list.getChildCount() > 0);
            // Taps where the given word sits inside the content TextView, so the row routes by the
            // notice's code.
            app.ui4.ShareDialog3Test.tapWord(list.getChildAt(0).findViewById(R.id.content), "去设置里打开提醒");
            assertOpens(AcAbout.class, shadowOf(host).getNextStartedActivity());
        } finally {
            feed.stop(0);
            System.clearProperty(net.jalvovia.ServerConfig.PROPERTY);
        }
    }

    @Test
    public void noticeBoardWithoutNoticesSaysSo() throws Exception {
        // a server whose wnl_alert slot is empty
        com.sun.net.httpserver.HttpServer feed = feed("[]");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AdNavigator.openAdAction(host, item("公告板", "", 0));
            android.app.Dialog board = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView content = board.findViewById(R.id.content);
            // Polls because the empty answer arrives after the dialog shows; an empty dataList
            // must lead to 暂无公告 in the content view.
            TestRun.waitUntil(() -> "暂无公告".contentEquals(content.getText()));
        } finally {
            feed.stop(0);
            System.clearProperty(net.jalvovia.ServerConfig.PROPERTY);
        }
    }
    /** The views a dialog shows, by id; each shown text has its word. */
    private static java.util.Set<Integer> shownViews(android.view.View view, java.util.Set<Integer> ids) {
        // Only shown views with an id are collected, and every shown TextView must have non-empty
        // text, so a blank placeholder fails the test.
        if (view.isShown() && view.getId() != android.view.View.NO_ID) {
            ids.add(view.getId());
            assertTrue(!(view instanceof TextView) || ((TextView) view).getText().length() > 0);
        }
        // Rows inside a RecyclerView are not walked, so notice rows add no ids; the list's own id
        // is still collected.
        if (view instanceof android.view.ViewGroup && !(view instanceof androidx.recyclerview.widget.RecyclerView)) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                shownViews(((android.view.ViewGroup) view).getChildAt(i), ids);
            }
        }
        return ids;
    }

    /** The notice board and the contact dialog share one layout: each shows its title, its text or notices, and 关闭, nothing else. */
    @Test
    public void noticeBoardAndContactDialogShowOnlyTheirViews() throws Exception {
        TestRun.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The full set of ids the shared layout may show; any other shown app id fails the check.
        java.util.Set<Integer> used = java.util.Set.of(R.id.tv_title, R.id.content, R.id.wrvSystemMsg, R.id.tv_close);
        AdNavigator.openAdAction(host, item("公告板", "", 0));
        android.app.Dialog board = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Waits until the list is shown so the check sees the board in its loaded state.
        TestRun.waitUntil(() -> board.findViewById(R.id.wrvSystemMsg).isShown());
        // Starts from the root view so the whole dialog window is walked.
        java.util.Set<Integer> shown = shownViews(board.findViewById(R.id.tv_close).getRootView(), new java.util.HashSet<>());
        // The board must show title, list and close but need not show content; the contact dialog
        // below must show content instead.
        assertTrue(shown.containsAll(java.util.Set.of(R.id.tv_title, R.id.wrvSystemMsg, R.id.tv_close)));
        shown.removeAll(used);
        shown.removeIf(id -> id < 0x7f000000); // the window's own frame
        assertEquals(java.util.Set.of(), shown);
        // Closes the board before the contact dialog opens, so the second walk sees only the new
        // dialog.
        board.findViewById(R.id.tv_close).performClick();
        AdNavigator.openAdAction(host, item("联系客服", "", 0));
        android.app.Dialog contact = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shown = shownViews(contact.findViewById(R.id.tv_close).getRootView(), new java.util.HashSet<>());
        assertTrue(shown.containsAll(java.util.Set.of(R.id.tv_title, R.id.content, R.id.tv_close)));
        shown.removeAll(used);
        shown.removeIf(id -> id < 0x7f000000);
        assertEquals(java.util.Set.of(), shown);
    }
}
