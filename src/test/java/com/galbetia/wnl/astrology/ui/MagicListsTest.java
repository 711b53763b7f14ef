/*
 * Robolectric tests that open pages through the ad router and compare the lists they show with
 * what the test server answers for the same request. Each test builds a bare FragmentActivity as
 * host and passes a code to route. It then starts the activity named by the intent the router
 * produced. Expected rows come from magic, which reads one field of a GetMagicList answer, or from
 * the server's wnlg64.json. texts lays a RecyclerView out in a fixed box and reads one TextView
 * per child, so only rows that fit are compared. The folk test writes StartTime into the shared
 * settings store, and reset clears it after every test.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.almanac.FolkAlmanacFragment;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import settings.AppSettings;
import storage.KeyValueStore;

/** Lists from the stand-in as their pages read them: the compass's 选择 sheet, 祈福开运's images, 民俗's hexagram of the day. */
@RunWith(RobolectricTestRunner.class)
public class MagicListsTest {
    /**
     * Runs after every test, including those that never set StartTime, and writes null under that
     * key so the four-days-old user of the folk test does not carry over into later tests.
     */
    @After public void reset() {
        ((KeyValueStore) AppSettings.instance.store).put(null, "StartTime");
    }

    /** The activity that the router starts for code from host. */
    private static Intent route(FragmentActivity host, String code) {
        // The same code is passed as both strings to createAdMsg. The router starts an activity on
        // host rather than returning one, so the intent is read back from the shadow's queue of
        // started activities.
        AdNavigator.openAdAction(host, AdTabFragment.createAdMsg(0, code, code));
        // Takes the next queued intent, which is null if the router started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Measures at exactly 1080 px wide and at most 4000 px high, then lays out in that box.
        // The RecyclerView binds children only for the rows that fit, so rows past 4000 px are not
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        // Children are read in layout order from the top row. A child without a view of that id
        // makes findViewById return null, and the cast call then throws.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    private static List<String> magic(int type, String field) throws Exception {
        // Builds the body with type as a quoted string and uid 0; for example, type 67 gives
        // {"type":"67","uid":0}. ServerSlots returns the named field of the answer as a list of
        // strings.
        return ServerSlots.answer("reportsCatacory/GetMagicList", "{\"type\":\"" + type + "\",\"uid\":0}", field);
    }

    /**
     * A 360x740 dp screen at xhdpi (720x1480 px), so the sheet lays out at phone size.
     */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void compassChooseSheetListsTheDialsAndPicksAFreeOne() throws Exception {
        TestRun.splash();
        AccountSteps.newUserLoggedIn(TestRun.server());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The intent that route returns for 传统罗盘 is used directly to build and start AcLuoPan.
        AcLuoPan luopan = Robolectric.buildActivity(AcLuoPan.class, route(host, "传统罗盘")).setup().get();
        luopan.selectText.performClick();
        // Clicking selectText shows the choose sheet, which is taken to be the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.rvBazi);
        // The adapter is set and filled later, so the test waits for at least one item before
        // comparing.
        TestRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Every type-67 title must appear as a laid-out row, in the same order.
        assertEquals(magic(67, "title"), texts(list, R.id.tvTitle));
        // a finger pulling the list down asks for it again: the same dials, shown, and the spinner stops
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pulled = sheet.findViewById(R.id.swipe_container);
        // A pull gesture on the sheet's window starts a refresh. landLateAnswers then delivers its
        // pending answers before the spinner and rows are checked again.
        DayCalendarFragmentTest.pull(sheet.getWindow().getDecorView(), pulled);
        TestRun.landLateAnswers();
        assertTrue(!pulled.isRefreshing() && list.isShown());
        assertEquals(magic(67, "title"), texts(list, R.id.tvTitle));
        // a priced dial carries the member label, a free one does not and is taken at once
        List<String> prices = magic(67, "price");
        // Takes the first item priced "30". Its index also picks the child view, which works only
        // because texts laid out every row from the top. With no such item the index is -1,
        // getChildAt returns null, and the next call throws.
        int priced = prices.indexOf("30");
        assertEquals(View.VISIBLE, list.getChildAt(priced).findViewById(R.id.tvVip).getVisibility());
        // The first item with an empty price is taken as the free one.
        View free = list.getChildAt(prices.indexOf(""));
        assertEquals(View.GONE, free.findViewById(R.id.tvVip).getVisibility());
        free.findViewById(R.id.llItem).performClick();
        // Tapping the free row's llItem picks that dial and dismisses the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test public void blessingPageListsTheBuddhaImages() throws Exception {
        // No account is created, so the list is read without a login.
        TestRun.server();
        TestRun.splash();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, route(host, "祈福开运")).setup().get();
        // The same recyclerView of the LifuFragment is reused for every tab below.
        RecyclerView list = ((app.dalroza.LifuFragment) page.currentFragment).recyclerView;
        TestRun.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> expected = magic(53, "title");
        // Type 53 must give exactly four titles, and all four must be shown.
        assertEquals(4, expected.size());
        assertEquals(expected, texts(list, R.id.mName));
        // the 太岁符, 文昌符 and 桃花符 tabs, tapped by their labels, list the talismans of types 64, 65, 66
        app.dalroza.LifuFragment lifu = (app.dalroza.LifuFragment) page.currentFragment;
        TextView[] tabs = {lifu.tabType03, lifu.tabType04, lifu.tabType05};
        String[] labels = {"太岁符", "文昌符", "桃花符"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(labels[i], tabs[i].getText().toString());
            tabs[i].performClick();
            // For i = 0, 1, 2 the expected titles are those of types 64, 65 and 66.
            List<String> titles = magic(64 + i, "title");
            // A non-empty list is required, so the wait below cannot pass on an empty list before
            // the tab has loaded.
            assertFalse(titles.isEmpty());
            // Waits until the shown names equal this type's titles. Rows left over from the
            // previous tab never satisfy it.
            TestRun.waitUntil(() -> titles.equals(texts(list, R.id.mName)));
        }
    }

    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void folkPageShowsTheHexagramOfTheDay() throws Exception {
        TestRun.server();
        TestRun.splash();
        // a user of four days: the page shows the hexagram card
        ((KeyValueStore) AppSettings.instance.store).put(System.currentTimeMillis() - 4 * 24 * 3600_000L, "StartTime");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // visible() attaches the window so views get real sizes. The click-target check below
        // depends on those sizes.
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, route(host, "黄历民俗相关")).setup().visible().get();
        FolkAlmanacFragment folk = (FolkAlmanacFragment) page.currentFragment;
        // The hexagram name arrives later, so the test waits for non-empty text.
        TestRun.waitUntil(() -> folk.gua64Text.getText().length() > 0);
        // expected: the stand-in's row for today's ganzhi day (java.time's date, the lunar library)
        java.time.LocalDate today = java.time.LocalDate.now();
        // Today's day pillar (ganzhi), computed from the device's local date.
        String ganzhi = com.nlf.calendar.Solar.fromYmd(today.getYear(), today.getMonthValue(), today.getDayOfMonth()).getLunar().getDayInGanZhi();
        JsonObject row = null;
        URL url = new URL(TestRun.server().baseUrl() + "/m/gua64/wnlg64.json");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // Keeps the last row whose ganzhi equals today's. If none matches, row stays null and
            // the assertion below throws NullPointerException.
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
                if (ganzhi.equals(e.getAsJsonObject().get("ganzhi").getAsString())) row = e.getAsJsonObject();
            }
        }
        assertEquals(row.get("name").getAsString(), folk.gua64Text.getText().toString());
        // the user taps the row that shows the hexagram's name and picture
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tapped = folk.gua64Text;
        while (!tapped.hasOnClickListeners() && tapped.getParent() instanceof View) tapped = (View) tapped.getParent();
        // That ancestor must have height, and the picture must be its direct child with a width. A
        // tap on either the name or the picture then reaches the same listener.
        assertTrue(tapped.hasOnClickListeners() && tapped.getHeight() > 0 && folk.guaImage.getParent() == tapped && folk.guaImage.getWidth() > 0);
        tapped.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        // The started page's title has the form 第{id}卦：《{name}》, built from the same JSON row.
        assertEquals("第" + row.get("id").getAsString() + "卦：《" + row.get("name").getAsString() + "》", web.getStringExtra("title"));
    }

    /** 民俗's 六十四卦, tapped at phone size, opens the sheet that lists the stand-in's 64 hexagrams, the first by its name; a hexagram's picture or name tapped there opens its page. */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void folkPageListsTheSixtyFourHexagrams() throws Exception {
        TestRun.server();
        TestRun.splash();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, route(host, "黄历民俗相关")).setup().visible().get();
        FolkAlmanacFragment folk = (FolkAlmanacFragment) page.currentFragment;
        // the one 更多 the page shows is its wired tvMoreMs: none stands there that takes no tap
        java.util.ArrayList<View> mores = new java.util.ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(mores, "更多", View.FIND_VIEWS_WITH_TEXT);
        mores.removeIf(v -> !v.isShown());
        // Only the shown views whose text contains 更多 remain. List.equals also requires exactly
        // one of them, and that one must be moreText.
        assertEquals(java.util.List.of(folk.moreText), mores);
        DayCalendarFragmentTest.tap(page, folk.gua64AllText);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.wrvGua);
        // Exactly 64 items, one per hexagram row.
        TestRun.waitUntil(() -> list.getAdapter().getItemCount() == 64);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.google.gson.JsonArray rows;
        try (InputStreamReader in = new InputStreamReader(new URL(TestRun.server().baseUrl() + "/m/gua64/wnlg64.json").openStream(), StandardCharsets.UTF_8)) {
            rows = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        }
        String first = rows.get(0).getAsJsonObject().get("name").getAsString();
        // contains rather than equals, because a row's text can carry more than the name; today's
        // row reads 今日第N卦 followed by the name.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString().contains(first));
        // a finger on the first hexagram's picture opens its page
        Dialog sheet = ShadowDialog.getLatestDialog();
        AcHomeTest.tapIn(sheet, list.getChildAt(0).findViewById(R.id.imgIcon));
        assertEquals("第" + rows.get(0).getAsJsonObject().get("id").getAsString() + "卦：《" + first + "》",
                shadowOf(page).getNextStartedActivity().getStringExtra("title"));
        // and one on today's hexagram's name (今日第N卦), scrolled to in the sheet, opens that one
        String ganzhi = new com.nlf.calendar.Lunar().getDayInGanZhi(); // today as the lunar library takes it (China's day)
        int k = 0;
        while (!ganzhi.equals(rows.get(k).getAsJsonObject().get("ganzhi").getAsString())) k++;
        // Scrolls and then idles so that position k gets a bound view holder. Without that,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(k);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView name = list.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.tvName);
        JsonObject row = rows.get(k).getAsJsonObject();
        // Today's row puts the id and the name on two lines, for example 今日第N卦, a newline, then
        // 《name》.
        assertEquals("今日第" + row.get("id").getAsString() + "卦\n《" + row.get("name").getAsString() + "》", name.getText().toString());
        // Taps the word itself inside the name text rather than the row's picture.
        app.ui4.ShareDialog3Test.tapWord(name, name.getText().toString());
        assertEquals("第" + row.get("id").getAsString() + "卦：《" + row.get("name").getAsString() + "》",
                shadowOf(page).getNextStartedActivity().getStringExtra("title"));
    }
}
