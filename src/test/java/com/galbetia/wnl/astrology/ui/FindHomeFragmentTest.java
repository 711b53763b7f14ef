package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The discover/tools tab of the home: modules from the server slot, opened through AdNavigator, and the search. */
@RunWith(RobolectricTestRunner.class)
public class FindHomeFragmentTest {
    private AcHome home;
    /** The pages each test opens, destroyed after it once their answers have landed, so that no late answer reaches an ended test. */
    private final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    @org.junit.After public void closePages() {
        TestRun.landLateAnswers();
        for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private AcHome openHome() {
        org.robolectric.android.controller.ActivityController<AcHome> c = Robolectric.buildActivity(AcHome.class);
        opened.add(c);
        return c.setup().visible().get();
    }

    private FindHomeFragment findTab() throws Exception {
        TestRun.server();
        TestRun.splash();
        home = openHome();
        home.tabGjLayout.performClick();
        FindHomeFragment find = home.toolFragment;
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the tab loads 50 ms on
        TestRun.waitUntil(() -> find.findAdapter.items != null && !find.findAdapter.items.isEmpty());
        return find;
    }

    private static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> titles(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) out.add(((RespAd.AdMsg) o).getTitle());
        return out;
    }

    @Test public void modulesFromTheServerOpenTheirPages() throws Exception {
        FindHomeFragment find = findTab();
        // the module grid sits inside the refresh layout, which scrolls it
        android.view.ViewParent up = find.findRecycler.getParent();
        while (up != null && up != find.refreshLayout) up = up.getParent();
        org.junit.Assert.assertSame(find.refreshLayout, up);
        List<String> server = ServerSlots.field("wnl_findhome", "title");
        assertEquals(server, titles(find.findAdapter.items));
        int i = server.indexOf("星座运");
        tap(find.findRecycler, i);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AcNormalFragment.class.getName(), next.getComponent().getClassName());
        assertEquals("星座运", next.getStringExtra("flag"));
        // a module that needs a login (needAmout 1) sends a signed-out user to the login page
        tap(find.findRecycler, ServerSlots.field("wnl_findhome", "needAmout").indexOf("1"));
        assertEquals(AcLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** 发现 (the router's page) at phone size: its module list lies inside its refresh layout, below the banner, on screen. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void discoverPageListsInsideItsRefreshLayout() throws Exception {
        AcNormalFragment a = TestRun.shownPage("发现");
        FindTabFragment find = (FindTabFragment) a.currentFragment;
        TestRun.waitUntil(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return find.recyclerView.getChildCount() > 0;
        });
        assertEquals(find.refreshLayout, find.recyclerView.getParent());
        int[] at = new int[2];
        find.recyclerView.getLocationInWindow(at);
        org.junit.Assert.assertTrue(find.recyclerView.getHeight() > 0 && at[1] + find.recyclerView.getHeight() <= a.getWindow().getDecorView().getHeight());
        // each module's picture box has a size and carries the module's title
        View row = find.recyclerView.getChildAt(0);
        android.widget.TextView label = row.findViewById(R.id.tvImage);
        org.junit.Assert.assertTrue(row.findViewById(R.id.pic).getHeight() > 0 && label.getParent() == row.findViewById(R.id.pic));
        assertEquals(((RespAd.AdMsg) find.adapter.items.get(0)).getTitle(), label.getText().toString());
    }

    /** At phone size the offer reads its question above its 取消 and 确定, which stand side by side below it. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void searchFiltersTheModulesOrOffersBaidu() throws Exception {
        FindHomeFragment find = findTab();
        DayCalendarFragmentTest.tap(home, find.searchInput); // a finger on the box gives it the focus (and the keyboard) on a touch screen
        org.junit.Assert.assertTrue(find.searchInput.isFocused() && find.searchInput.isFocusableInTouchMode());
        find.searchInput.setText("星座");
        find.searchButton.performClick();
        for (String t : titles(find.findAdapter.items)) {
            org.junit.Assert.assertTrue(t, t.contains("星座"));
        }
        Thread.sleep(600); // the search button ignores taps within 500 ms of the last search
        find.searchInput.setText("天气&预报");
        find.searchButton.performClick();
        assertEquals(0, find.findAdapter.items.size());
        assertEquals(View.VISIBLE, find.noResultView.getVisibility());
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int[] question = new int[2], cancel = new int[2], sure = new int[2];
        offer.findViewById(R.id.content).getLocationInWindow(question);
        offer.findViewById(R.id.cancel).getLocationInWindow(cancel);
        offer.findViewById(R.id.sure).getLocationInWindow(sure);
        org.junit.Assert.assertTrue(question[1] + offer.findViewById(R.id.content).getHeight() <= cancel[1] && cancel[1] == sure[1] && cancel[0] < sure[0]);
        app.ui4.ShareDialog3Test.tapWord(offer.findViewById(R.id.sure), "确定");
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(AcWeb2.class.getName(), web.getComponent().getClassName());
        assertEquals("天气&预报", android.net.Uri.parse(web.getStringExtra("url")).getQueryParameter("word"));
    }

    /** 工具 at phone size: the search box and its 搜索 button share one row, the box taking the spare width. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void searchBoxAndButtonOnOneRow() throws Exception {
        TestRun.server();
        TestRun.splash();
        home = openHome();
        home.tabGjLayout.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        FindHomeFragment find = home.toolFragment;
        int[] box = new int[2];
        int[] button = new int[2];
        find.searchInput.getLocationInWindow(box);
        find.searchButton.getLocationInWindow(button);
        int width = home.getWindow().getDecorView().getWidth();
        org.junit.Assert.assertTrue(button[1] < box[1] + find.searchInput.getHeight() && box[1] < button[1] + find.searchButton.getHeight());
        org.junit.Assert.assertTrue(box[0] + find.searchInput.getWidth() <= button[0] && button[0] + find.searchButton.getWidth() <= width);
        org.junit.Assert.assertTrue(find.searchInput.getWidth() > width / 2);
    }
}
