package app.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import androidx.fragment.app.Fragment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest;
import com.galbetia.wnl.widget.XLHRatingBar;
import com.nlf.calendar.Solar;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 星座运: the sign of the user's day (today when signed out) and its five fortune pages (today,
 * tomorrow, week, month, year); a sign picked from the header's list gets today's fortune of that sign.
 */
@RunWith(RobolectricTestRunner.class)
public class StarHomeFragmentTest {
    /** The stand-in's own reading (xz_out) of sign busType for type and day, read without the app. */
    static JsonObject reading(int busType, int type, String day) throws Exception {
        String json = "{\"dataList\":[{\"busType\":\"" + busType + "\",\"type\":\"" + type + "\",\"day\":\"" + day + "\"}]}";
        URL url = new URL(TestRun.server().baseUrl() + "/svc/reportsCatacory/xz_out.action?json=" + URLEncoder.encode(json, "UTF-8"));
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Where v lies on the screen: {left, top}. */
    private static int[] at(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy;
    }

    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void fortunePagesForTheSignOfToday() throws Exception {
        TestRun.splash();
        TestRun.server();
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "星座运")).setup().visible().get();
        StarHomeFragment home = (StarHomeFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StarHomeFragment).findFirst().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page loads 50 ms after it shows
        TestRun.waitUntil(() -> home.fragments != null && home.fragments.length == 5);
        String sign = Solar.fromDate(new java.util.Date()).getXingZuo() + "座";
        assertEquals(sign + "运势", ((TextView) a.findViewById(R.id.btn1)).getText().toString());
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < home.tabs.getTabCount(); i++) {
            tabs.append(((TextView) home.tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_item)).getText());
        }
        assertEquals("今日明日本周本月本年", tabs.toString());
        Fragment[] pages = home.fragments;
        assertEquals(LocalDate.now().toString(), ((HoroscopeFragment) pages[0]).date);
        assertEquals(LocalDate.now().plusDays(1).toString(), ((StarDayFragment) pages[1]).date);
        assertEquals(LocalDate.now().toString(), ((StarMonthFragment) pages[3]).date);

        // laid out at phone size: the header starts at the top of the page, the change control has a size on the screen
        assertEquals(at(home.getView())[1], at(home.mRl)[1]);
        assertTrue(home.mImgChange.getWidth() > 0 && home.mImgChange.getHeight() > 0);
        assertTrue(at(home.mImgChange)[1] + home.mImgChange.getHeight() <= a.getWindow().getDecorView().getHeight());
        // 换: the list of signs opens in a popup at phone size; 金牛座 (the second) is tapped where it shows
        DayCalendarFragmentTest.tap(a, home.mImgChange);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        android.widget.GridView grid = popup.getContentView().findViewById(R.id.starGridView);
        assertEquals(12, grid.getChildCount());
        int[] screen = {a.getWindow().getDecorView().getWidth(), a.getWindow().getDecorView().getHeight()};
        for (int i = 0; i < 12; i++) {
            View cell = grid.getChildAt(i);
            int[] xy = new int[2];
            cell.getLocationOnScreen(xy);
            assertTrue(cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0 && xy[0] >= 0 && xy[0] + cell.getWidth() <= screen[0] && xy[1] + cell.getHeight() <= screen[1]);
        }
        View taurus = grid.getChildAt(1);
        assertEquals("金牛座", ((TextView) taurus.findViewById(R.id.star_xx_tv)).getText().toString());
        int[] xy = new int[2];
        taurus.getLocationInWindow(xy);
        float x = xy[0] + taurus.getWidth() / 2f, y = xy[1] + taurus.getHeight() / 2f;
        View window = taurus.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!popup.isShowing());
        assertEquals("金牛座运势", ((TextView) a.findViewById(R.id.btn1)).getText().toString());
        HoroscopeFragment today = (HoroscopeFragment) pages[0];
        JsonObject day = reading(2, 0, LocalDate.now().toString()).getAsJsonObject("day");
        String all = day.getAsJsonObject("contents").get("all").getAsString();
        TestRun.waitUntil(() -> all.contentEquals(today.tvAll.getText()));
        DayCalendarFragmentTest.pull(a, today.swipeContainer); // a pull reloads 金牛座's day, and the spinner stops
        TestRun.landLateAnswers();
        assertTrue(!today.swipeContainer.isRefreshing() && all.contentEquals(today.tvAll.getText()));
        assertEquals("金牛座", today.starSign);
        assertEquals("“" + day.get("shorts").getAsString() + "”", today.tvShorts.getText().toString());
        assertEquals(day.get("luckly_color").getAsString(), today.tvLuckyColor.getText().toString());
        assertEquals(day.get("friends").getAsString(), today.tvFriends.getText().toString());
        assertEquals(day.get("direction").getAsString(), today.tvDirection.getText().toString());
        assertEquals(day.getAsJsonObject("points").get("health").getAsInt() * 20 + "%", today.tvHealthPercent.getText().toString());
        // the 爱情 tab shows the love text
        today.rtLove.performClick();
        assertEquals(day.getAsJsonObject("contents").get("love").getAsString(), today.tvAll.getText().toString());
        // the week and year pages follow the pick
        String week = reading(2, 1, ((StarWeekFragment) pages[2]).date).getAsJsonObject("week").getAsJsonObject("contents").get("all").getAsString();
        TestRun.waitUntil(() -> week.contentEquals(((StarWeekFragment) pages[2]).allText.getText()));
        String year = reading(2, 3, ((StarYearFragment2) pages[4]).date).getAsJsonObject("luck").getAsJsonObject("content").get("all").getAsString();
        TestRun.waitUntil(() -> year.contentEquals(((StarYearFragment2) pages[4]).allText.getText()));
        // the rating stars of today, week and month have a size; a filled star differs from an empty one
        shadowOf(Looper.getMainLooper()).idle();
        Integer filled = null, empty = null;
        for (Fragment page : new Fragment[] {pages[0], pages[2], pages[3]}) {
            for (int id : new int[] {R.id.rb_love, R.id.rb_career, R.id.rb_fortune}) {
                XLHRatingBar bar = page.getView().findViewById(id);
                for (int i = 0; i < bar.getChildCount(); i++) {
                    CheckBox star = (CheckBox) bar.getChildAt(i);
                    assertTrue(star.getWidth() > 0 && star.getHeight() > 0);
                    int colour = ((GradientDrawable) star.getBackground().getCurrent()).getColor().getDefaultColor();
                    if (star.isChecked()) filled = colour; else empty = colour;
                }
            }
        }
        assertTrue(filled != null && empty != null); // the stand-in's aspects differ on each date, so some bar is not full
        assertNotEquals(filled, empty);
    }

    /** 星座运 at phone size: on 明日, 本周 and 本月, scrolled to the end (where 回到顶部 then shows), a finger on 分享 shares the page
     *  and leaves it where it is (回到顶部 does not take the finger). */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the share captures the page
    @Test public void shareAtEachPagesEndTakesTheFinger() throws Exception {
        TestRun.splash();
        TestRun.server();
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "星座运")).setup().visible().get();
        StarHomeFragment home = (StarHomeFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StarHomeFragment).findFirst().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestRun.waitUntil(() -> home.fragments != null && home.fragments.length == 5);
        for (int i = 1; i <= 3; i++) {
            DayCalendarFragmentTest.tap(a, home.tabs.getTabAt(i).view);
            assertEquals(i, home.pager.getCurrentItem());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            home.pager.computeScroll(); // the pager's slide steps as frames are drawn, which they are not here
            home.pager.computeScroll();
            View page = home.fragments[i].getView(), share = page.findViewById(R.id.btnShareLuck), top = page.findViewById(R.id.btn_toTop);
            androidx.core.widget.NestedScrollView scroll = page.findViewById(R.id.sv_container);
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight()); // a finger's fling to the end
            shadowOf(Looper.getMainLooper()).idle();
            int end = scroll.getScrollY();
            assertTrue(i + " " + end, end > 0 && top.isShown());
            DayCalendarFragmentTest.tap(a, share);
            assertEquals(i + "", end, scroll.getScrollY());
            TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                    && ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /** 年度运势 (the year page, router flag): 回到顶部 shows its word with a size at phone size; a tap there leaves the page at its top;
     *  a finger pulling the page down reloads it and the spinner stops. */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void yearPageBackToTopReadsItsWord() throws Exception {
        TestRun.splash();
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "年度运势")).setup().visible().get();
        StarYearFragment year = (StarYearFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StarYearFragment).findFirst().get();
        assertEquals("回到顶部", year.toTopButton.getText().toString());
        DayCalendarFragmentTest.tap(a, year.toTopButton); // shown, with a size, inside the screen
        assertEquals(0, year.scrollView.getScrollY());
        DayCalendarFragmentTest.pull(a, year.swipeRefresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(year.delayMillis));
        assertTrue(!year.swipeRefresh.isRefreshing());
    }

    /**
     * 首页星座 (the home's star card in its router page, signed out, at phone size): 修改个人信息 and 八字排盘 read their words
     * with a size; 八字排盘 and 更多 lie on the screen under the title bar, the score circle keeps a size of its own; taps
     * there open 登录, 八字排盘 and what 更多 gives a new user, 我的会员; a tap on the day's words (幸运颜色) opens 我的会员 too.
     * Then signed in, with the gender and birth time set on the profile page (whose photo, picked in the gallery, goes up
     * while the phone turns; the turned page shows it) and read by the 我的 tab, after two days' use
     * (the card adds its star grid and ad row): the card shows the user's birth time and gender; each cell of the star grid
     * lies whole inside the grid and the screen, and a finger on 星座配对 opens its page; 八字排盘 and 更多 lie on the
     * screen and open the user's own chart and 星座运势.
     */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void homeStarCardButtonsReadTheirWords() throws Exception {
        TestRun.server();
        TestRun.splash();
        settings.AppSettings.instance.setUserId(0);
        AcNormalFragment home = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "首页星座")).setup().visible().get();
        app.home.StarDayFragment card = (app.home.StarDayFragment) home.currentFragment;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int barBottom = at(home.toolbarLayout)[1] + home.toolbarLayout.getHeight(), screen = home.getWindow().getDecorView().getHeight();
        for (TextView button : new TextView[] {card.baiziButton, card.moreText}) {
            assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
            assertTrue(at(button)[1] >= barBottom && at(button)[1] + button.getHeight() <= screen);
        }
        assertTrue(card.scoreProgress.getHeight() > 0 && card.scoreProgress.getWidth() < home.getWindow().getDecorView().getWidth() / 2);
        assertEquals("修改个人信息", card.myMessageText.getText().toString());
        DayCalendarFragmentTest.tap(home, card.myMessageText);
        assertEquals(com.galbetia.wnl.astrology.ui.AcLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("八字排盘", card.baiziButton.getText().toString());
        DayCalendarFragmentTest.tap(home, card.baiziButton);
        assertEquals("八字排盘", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
        DayCalendarFragmentTest.tap(home, card.moreText);
        assertEquals("我的会员", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
        TestRun.waitUntil(() -> card.luckyColorText.length() > 0);
        DayCalendarFragmentTest.tap(home, card.luckyColorText);
        assertEquals("我的会员", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));

        app.almanac3.BaziFragmentTest.login("13800006331");
        org.robolectric.android.controller.ActivityController<com.galbetia.wnl.astrology.ui.AcMyDetail2> detailPage =
                Robolectric.buildActivity(com.galbetia.wnl.astrology.ui.AcMyDetail2.class).setup().visible();
        com.galbetia.wnl.astrology.ui.AcMyDetail2 detail = detailPage.get();
        TestRun.waitUntil(() -> detail.nickNameView.length() > 0);
        DayCalendarFragmentTest.tap(detail, detail.findViewById(R.id.ll_gender));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.female).performClick();
        TestRun.waitUntil(() -> "女".equals(settings.AppSettings.instance.getSex()));
        com.galbetia.wnl.astrology.ui.ProfileTest.pickBirth(detail, R.id.btn1, 1990, 5, 12, 8);
        TestRun.waitUntil(() -> "公历1990年5月12日8时".equals(settings.AppSettings.instance.getBirthday()));
        // 头像, allowed: the photo picked in the gallery goes up while the phone turns; the turned page shows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                com.galbetia.almanac.util.AppUtils.getPhotoPermissions().toArray(new String[0]));
        DayCalendarFragmentTest.tap(detail, detail.findViewById(R.id.ll_head));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the picker drops a call that comes too fast
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        java.io.File png = new java.io.File(detail.getCacheDir(), "head.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(detail, png.getAbsolutePath()));
        wnlserver.WnlServer server = TestRun.server();
        server.hold("updload");
        try {
            com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
            TestRun.waitUntil(() -> server.waiting() == 1);
            detailPage.recreate();
        } finally {
            server.release();
        }
        TestRun.landLateAnswers();
        com.galbetia.wnl.astrology.ui.AcMyDetail2 turned = detailPage.get();
        TestRun.waitUntil(() -> turned.headImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        ((storage.KeyValueStore) settings.AppSettings.instance.store).put(System.currentTimeMillis() - 3001 * 60_000L, "StartTime");
        try {
            AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "首页星座")).setup().visible().get();
            app.home.StarDayFragment user = (app.home.StarDayFragment) page.currentFragment;
            TestRun.waitUntil(() -> user.adapter.getItemCount() == 3 && user.luckyColorText.length() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("公历1990年5月12日8时", user.birthText.getText().toString());
            assertTrue(user.sexImage.getHeight() > 0);
            int top = at(page.toolbarLayout)[1] + page.toolbarLayout.getHeight();
            assertEquals(3, user.starRecycler.getChildCount());
            for (int i = 0; i < 3; i++) {
                View cell = user.starRecycler.getChildAt(i);
                assertTrue(cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0);
                assertTrue(at(cell)[1] >= Math.max(top, at(user.starRecycler)[1])
                        && at(cell)[1] + cell.getHeight() <= Math.min(screen, at(user.starRecycler)[1] + user.starRecycler.getHeight()));
            }
            View pairing = user.starRecycler.getChildAt(0);
            assertEquals("星座配对", ((TextView) pairing.findViewById(com.alipay.sdk.R.id.title)).getText().toString());
            DayCalendarFragmentTest.tap(page, pairing);
            assertEquals(com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro.class.getName(),
                    shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            for (TextView button : new TextView[] {user.baiziButton, user.moreText}) {
                assertTrue(button.isShown() && at(button)[1] >= top && at(button)[1] + button.getHeight() <= screen);
            }
            DayCalendarFragmentTest.tap(page, user.baiziButton);
            Intent chart = shadowOf(page).getNextStartedActivity();
            assertEquals(com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab.class.getName(), chart.getComponent().getClassName());
            assertEquals("1990年5月12日8时", ((com.galbetia.wnl.model.resp.RespSmRecode.SmRecode) chart.getSerializableExtra("baziUser")).getBirthday());
            DayCalendarFragmentTest.tap(page, user.moreText);
            assertEquals("星座运势", shadowOf(page).getNextStartedActivity().getStringExtra("flag"));
        } finally {
            ((storage.KeyValueStore) settings.AppSettings.instance.store).put(null, "StartTime");
            settings.AppSettings.instance.setLoginId(0);
        }
    }

    /** After two days' use (3000 minutes) 星座运 shows its archive line and the reading button: 选择档案 opens the archive picker; 运程精批 reads its word with a size. */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void longTimeUserSeesArchiveAndReadingWords() throws Exception {
        TestRun.splash();
        ((storage.KeyValueStore) settings.AppSettings.instance.store).put(System.currentTimeMillis() - 3001 * 60_000L, "StartTime");
        try {
            AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "星座运")).setup().visible().get();
            StarHomeFragment home = (StarHomeFragment) a.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof StarHomeFragment).findFirst().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals("运程精批", home.btn3_share.getText().toString());
            DayCalendarFragmentTest.tap(a, home.btn3_share); // shown, with a size, inside the screen
            assertEquals("选择档案", home.imgDangan.getText().toString());
            DayCalendarFragmentTest.tap(a, home.imgDangan);
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ((storage.KeyValueStore) settings.AppSettings.instance.store).put(null, "StartTime");
        }
    }
}
