package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.Yzhs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 阳宅化煞 YzhsListFragment: entries from the asset, the search, and the first-10 limit for non-members. */
@RunWith(RobolectricTestRunner.class)
public class YzhsListTest {
    /** The 阳宅化煞 page, opened by the app behind its start and laid out. */
    private static AcNormalFragment shownPage() {
        TestRun.splash();
        AcNormalFragment ac = Robolectric.buildActivity(AcNormalFragment.class,
                new Intent().putExtra("flag", "阳宅化煞")).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return ac;
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void listSearchAndMemberLimit() throws Exception {
        AcNormalFragment ac = shownPage();
        YzhsListFragment list = (YzhsListFragment) ac.currentFragment;
        List<Yzhs> asset = new Gson().fromJson(new String(ac.getAssets().open("wnldb/yzhs.json1").readAllBytes(),
                StandardCharsets.UTF_8), new TypeToken<ArrayList<Yzhs>>() { }.getType());
        assertEquals(asset.size(), list.adapter.items.size());

        String name = asset.get(1).getName();
        AccountSteps.typeWithFinger(list.searchEdit, name);
        app.ui4.ShareDialog3Test.tapWord(list.searchButton, "搜索");
        assertEquals(name, ((Yzhs) list.adapter.items.get(0)).getName());

        // Row 11 of a longer list (the asset holds fewer than 11) is refused to a non-member, who is sent to the membership page.
        List<Object> longer = new ArrayList<>(list.yzhsList);
        longer.addAll(list.yzhsList);
        list.adapter.setItems(longer);
        list.onPositionBound(list.recyclerView, 10);
        assertEquals("非会员最多查询10条，请开通会员", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(ac).getNextStartedActivity();
        assertEquals("我的会员", next.getStringExtra("flag"));
        ShadowToast.reset();
        list.onPositionBound(list.recyclerView, 9);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ac).getNextStartedActivity());
    }

    /**
     * At phone size each entry is a row of its own height inside the refresh layout, so all of the asset's
     * entries stand on the page; the search field starts empty.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void entriesAreRowsInsideTheRefreshLayout() throws Exception {
        AcNormalFragment ac = shownPage();
        YzhsListFragment list = (YzhsListFragment) ac.currentFragment;
        assertEquals("", list.searchEdit.getText().toString());
        android.view.View v = list.recyclerView;
        while (v != null && v != list.refreshLayout) {
            v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
        }
        assertEquals(list.refreshLayout, v);
        assertEquals(list.adapter.items.size(), list.recyclerView.getChildCount());
        // the page has no title bar: its first row stands below the translucent status bar
        int[] at = new int[2];
        list.recyclerView.getChildAt(0).getLocationInWindow(at);
        org.junit.Assert.assertTrue(at[1] >= StatusBarSpace.statusBarHeight(ac.getResources()));
        android.view.View last = list.recyclerView.getChildAt(list.recyclerView.getChildCount() - 1);
        assertEquals(((Yzhs) list.adapter.items.get(list.adapter.items.size() - 1)).getId() + "."
                + ((Yzhs) list.adapter.items.get(list.adapter.items.size() - 1)).getName(),
                ((android.widget.TextView) last.findViewById(com.galbetia.wnl.R.id.tvName)).getText().toString());
        org.junit.Assert.assertTrue(last.getBottom() <= list.recyclerView.getHeight());
    }
}
