package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 搜索 page (code 搜索): the server's modules matching a keyword, each opened through AdNavigator; a new word, its own list. */
@RunWith(RobolectricTestRunner.class)
public class AdSearchFragmentTest {
    @Test public void keywordFindsModulesThatOpen() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "搜索");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
        AdSearchFragment search = (AdSearchFragment) page.currentFragment;
        assertEquals(search.refreshLayout, search.adsList.getParent()); // the results list is the refresh layout's content
        search.searchButton.performClick();
        assertEquals("请输入要查询的内容", ShadowToast.getTextOfLatestToast());

        search.searchInput.setText("星座");
        search.searchButton.performClick();
        List<String> expected = ServerSlots.answer("reportsCatacory/GetAdvertListNew", "{\"toApp\":\"\",\"key\":\"星座\"}", "title");
        List<String> shown = new ArrayList<>();
        TestRun.waitUntil(() -> search.adapter.items != null && search.adapter.items.size() == expected.size());
        for (Object o : search.adapter.items) shown.add(((RespAd.AdMsg) o).getTitle());
        assertEquals(expected, shown);
        assertTrue(shown.get(0).contains("星座"));

        search.adsList.measure(0, 0);
        search.adsList.layout(0, 0, 1080, 4000);
        search.adsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(shown.get(0), next.getStringExtra("flag"));

        // a second search with another word lists that word's modules in place of the first
        search.searchInput.setText("解梦");
        search.searchButton.performClick();
        List<String> second = ServerSlots.answer("reportsCatacory/GetAdvertListNew", "{\"toApp\":\"\",\"key\":\"解梦\"}", "title");
        TestRun.waitUntil(() -> search.adapter.items.size() == second.size()
                && second.get(0).equals(((RespAd.AdMsg) search.adapter.items.get(0)).getTitle()));
        List<String> shown2 = new ArrayList<>();
        for (Object o : search.adapter.items) shown2.add(((RespAd.AdMsg) o).getTitle());
        assertEquals(second, shown2);
        assertTrue(shown2.get(0).contains("解梦"));
    }

    /**
     * 八字排盘 and 每日签到 stand in two menus each: each page is one row. At phone size a finger pulling the list up
     * past its last row searches the last word again: the same rows, once each.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aPageOfSeveralMenusIsOneRow() throws Exception {
        wnlserver.WnlServer server = TestRun.server();
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "搜索");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().visible().get();
        AdSearchFragment search = (AdSearchFragment) page.currentFragment;
        List<String> once = new ArrayList<>();
        for (String key : new String[] {"八字", "签到"}) {
            search.searchInput.setText(key);
            search.searchButton.performClick();
            once.clear();
            once.addAll(new LinkedHashSet<>(ServerSlots.answer("reportsCatacory/GetAdvertListNew",
                    "{\"toApp\":\"\",\"key\":\"" + key + "\"}", "title")));
            TestRun.waitUntil(() -> titles(search).equals(once));
        }
        TestRun.landLateAnswers();
        server.hold("GetAdvertListNew");
        try {
            FraEventListTest.pullUp(page, search.adsList);
            TestRun.waitUntil(() -> server.waiting() > 0); // the pull searched again
        } finally {
            server.release();
        }
        FraEventListTest.pulledAndLanded(page, search.refreshLayout);
        assertEquals(once, titles(search));
        assertEquals(once.size(), search.adsList.getChildCount());
    }

    /** The titles of the rows the page lists. */
    private static List<String> titles(AdSearchFragment search) {
        List<String> shown = new ArrayList<>();
        if (search.adapter.items != null) for (Object o : search.adapter.items) shown.add(((RespAd.AdMsg) o).getTitle());
        return shown;
    }
}
