package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespSignList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import wnlserver.WnlServer;

/** Points: daily sign-in and its ranking, tasks, the points history, recharge (payment stand-in: unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    @Before @After public void signedOut() {
        logOut();
        settings.AppSettings.instance.setPoint(0);
    }

    static AcSign openSign() {
        AcSign sign = Robolectric.buildActivity(AcSign.class).setup().get();
        TestRun.waitUntil(() -> "点击签到".equals(sign.signButton.getText().toString()));
        return sign;
    }

    /** Opens the recharge page and waits until it shows the user's points. */
    static AcRecharge pointsShown(String points) {
        AcRecharge page = Robolectric.buildActivity(AcRecharge.class).setup().get();
        TestRun.waitUntil(() -> points.equals(page.pointView.getText().toString()));
        return page;
    }

    @Test public void signInOncePerDayAddsPoints() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        // signed out, the page opens and takes the stand-in's refusal of the sign list
        org.robolectric.android.controller.ActivityController<AcSign> signedOutPage = Robolectric.buildActivity(AcSign.class).setup();
        AcSign signedOut = signedOutPage.get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list loads 300 ms on
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        org.junit.Assert.assertFalse(signedOut.isFinishing());
        signedOutPage.pause().stop().destroy();
        newUserLoggedIn(server);
        AcSign first = openSign();
        AcSign second = openSign(); // a second page, opened before signing
        // the server unreachable: the tap says it failed (not that today is signed), and the button still offers 签到
        System.setProperty(net.jalvovia.ServerConfig.PROPERTY, "http://127.0.0.1:9");
        click(first, R.id.btn_sign);
        TestRun.waitUntil(() -> "签到失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty(net.jalvovia.ServerConfig.PROPERTY, server.baseUrl());
        assertEquals("点击签到", first.signButton.getText().toString());
        click(first, R.id.btn_sign);
        TestRun.waitUntil(() -> "今日宜忌".equals(first.signButton.getText().toString()));
        click(second, R.id.btn_sign);
        TestRun.waitUntil(() -> "已签到，明天再来".equals(ShadowToast.getTextOfLatestToast()));
        // a new user's first sign-in is a streak of 1 day; 签到说明: 1-2 days in a row give 1 point a day
        String points = "1";
        TestRun.waitUntil(() -> "1".contentEquals(first.numView.getText()) && points.contentEquals(first.pointView.getText())); // what the page says
        pointsShown(points); // what the server credited
        AcPointRecord record = Robolectric.buildActivity(AcPointRecord.class).setup().get();
        TestRun.waitUntil(() -> record.adapter.getCount() == 1);
        android.view.View row = record.adapter.getView(0, null, new android.widget.FrameLayout(record));
        assertEquals("每日签到", ((android.widget.TextView) row.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("+" + points + "积分", ((android.widget.TextView) row.findViewById(R.id.tv_num)).getText().toString()); // a gain
    }

    @Test public void rechargeRefusedWhileUnpaidNoRecords() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        AcRecharge page = pointsShown("0");
        TestRun.waitUntil(() -> page.rechargeItems != null && !page.rechargeItems.isEmpty()); // the packages on sale
        click(page, R.id.ll_submit);
        TestRun.waitUntil(() -> "支付暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        pointsShown("0");
        uploadAvatar(); // 充值记录, turned while it loads the user, shows the user with an avatar
        AcRechargeRecord records = TestRun.turnedWhileHeld(AcRechargeRecord.class, null, "GetUserInfo");
        TestRun.waitUntil(() -> "我的积分：0积分".contentEquals(records.pointView.getText()));
        TestRun.waitUntil(() -> "暂没有充值记录".contentEquals(records.loadingView.getText())); // nothing was paid
    }

    @Test public void signRankingListsSignedUser() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        String phone = newUserLoggedIn(server);
        AcSign sign = openSign();
        click(sign, R.id.btn_sign);
        TestRun.waitUntil(() -> "今日宜忌".equals(sign.signButton.getText().toString()));
        AcSignRank rank = Robolectric.buildActivity(AcSignRank.class).setup().get();
        waitWithDelays(() -> rank.monthRankList != null && rank.monthRankList.signAdapter != null
                && rank.monthRankList.signAdapter.items != null && rank.monthRankList.signAdapter.items.stream().anyMatch(
                o -> ("用户" + phone.substring(7)).equals(((RespSignList.SignList) o).getNickName())));
    }

    @Test public void tasksShowWhatIsDone() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server); // registered with a phone, no avatar yet
        AcSign sign = openSign();
        click(sign, R.id.btnTask);
        Intent next = shadowOf(sign).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("pos", -1));
        org.robolectric.android.controller.ActivityController<AcPointShop> page = Robolectric.buildActivity(AcPointShop.class, next).setup().visible();
        for (int turn = 0; turn < 2; turn++) { // then the phone turned: the page made again shows its tasks as well
            TaskFragment tasks = (turn == 0 ? page : page.recreate()).get().earnPresenter;
            waitWithDelays(() -> tasks.mobileStateText != null && "已完成".contentEquals(tasks.mobileStateText.getText()));
            assertTrue(tasks.mobileStateText.isShown() && "赚取积分".contentEquals(page.get().getTitleBar().titleView.getText()));
            assertEquals("未完成", tasks.headStateText.getText().toString());
        }
        page.pause().stop().destroy(); // the shop listens on the event bus, which outlives this test
    }

    /** At phone size 赚取积分 reads in the shop's title bar, and its 积分记录 action opens the points record. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void shopTitleBarOpensThePointsRecord() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        AcSign sign = openSign();
        String task = ((android.widget.TextView) sign.findViewById(R.id.btnTask)).getText().toString();
        click(sign, R.id.btnTask);
        org.robolectric.android.controller.ActivityController<AcPointShop> page = Robolectric.buildActivity(AcPointShop.class, shadowOf(sign).getNextStartedActivity()).setup().visible();
        AcPointShop shop = page.get();
        com.hjq.bar.TitleBar bar = shop.getTitleBar();
        assertEquals("赚取积分", bar.titleView.getText().toString());
        assertEquals(task, bar.titleView.getText().toString()); // the sign page's button reads the page it opens
        assertEquals("积分记录", bar.rightView.getText().toString());
        org.junit.Assert.assertTrue(bar.titleView.isShown() && bar.rightView.isShown() && bar.rightView.getWidth() > 0 && bar.rightView.getHeight() > 0);
        bar.rightView.performClick();
        assertEquals(AcPointRecord.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // a finger on the 积分等级 tab shows the levels' page: a web view across its page, on the levels' address
        app.ui4.ShareDialog3Test.tapWord(shop.tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tv_tab_item), "积分等级");
        assertEquals("积分等级", bar.titleView.getText().toString());
        WebFragment levels = (WebFragment) shop.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WebFragment).findFirst().get();
        TestRun.waitUntil(() -> shadowOf(levels.webView).getLastLoadedUrl() != null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(TestRun.server().baseUrl() + "/m/user/level-wnl.html", shadowOf(levels.webView).getLastLoadedUrl());
        org.junit.Assert.assertTrue(levels.webContainer.isShown() && levels.webContainer.getWidth() == shop.viewPager.getWidth() && levels.webView.getParent() != null);
        page.pause().stop().destroy(); // the shop and the levels' page listen on the event bus, which outlives this test
    }

    /** At phone size a finger on a record of 我的兑换 whose remark is a link (shown as 点击进入详情) opens that page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void exchangeRecordTappedOpensItsLink() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        org.robolectric.android.controller.ActivityController<AcPointShop> page =
                Robolectric.buildActivity(AcPointShop.class, new Intent().putExtra("pos", 2)).setup().visible();
        AcPointShop shop = page.get();
        DayCalendarFragmentTest.pull(shop, shop.shopFragment.swipeRefresh); // a new user's 我的兑换 pulled: 0 points, nothing reloads, the spinner stops
        TestRun.landLateAnswers();
        org.junit.Assert.assertFalse(shop.shopFragment.swipeRefresh.isRefreshing());
        com.galbetia.wnl.model.resp.RespPointConvert.PointConvert record = new com.galbetia.wnl.model.resp.RespPointConvert().new PointConvert();
        record.setRemark("http://h5.calendar.example:8182/m/order.html");
        record.setOperateTime("2024-01-10 12:00");
        record.setState(2);
        shop.shopFragment.adapter.setItems(new java.util.ArrayList<>(java.util.List.of(record)));
        TestRun.waitUntil(() -> shop.shopFragment.recyclerView.getChildCount() > 0);
        app.ui4.ShareDialog3Test.tapWord(shop.shopFragment.recyclerView.getChildAt(0).findViewById(R.id.remark), "点击进入详情");
        Intent opened = shadowOf(shop).getNextStartedActivity();
        assertEquals(AcWeb2.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://h5.calendar.example:8182/m/order.html", opened.getStringExtra("url"));
        page.pause().stop().destroy(); // its shop page listens for logins on the event bus, which outlives this test
    }

    /** The phone of the user that signedInOnPhone signed in. */
    private static String phone;

    /** A new user signed in, the sign page laid out and 点击签到 tapped. */
    private static AcSign signedInOnPhone() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        phone = newUserLoggedIn(server);
        AcSign sign = Robolectric.buildActivity(AcSign.class).setup().visible().get();
        TestRun.waitUntil(() -> "点击签到".equals(sign.signButton.getText().toString()));
        click(sign, R.id.btn_sign);
        return sign;
    }

    /** The day card that the sign-in opens, looked for among the shown dialogs: the page's own loading dialog may come after it. */
    private static app.ui4.SignDialog dayCard() {
        java.util.function.Supplier<java.util.List<app.ui4.SignDialog>> cards = () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof app.base.LoadingDialog && ((app.base.LoadingDialog) d).owner instanceof app.ui4.SignDialog)
                .map(d -> (app.ui4.SignDialog) ((app.base.LoadingDialog) d).owner).distinct().collect(java.util.stream.Collectors.toList());
        TestRun.waitUntil(() -> !cards.get().isEmpty());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // one card: the page's own load of the month's sign-ins, 300 ms after it opens, shows none
        assertEquals(1, cards.get().size());
        return cards.get().get(0);
    }

    /** Signed in on a phone, the day card that follows (no sign-in ad) has no blank line that takes a tap, and shares through 分享 a picture holding the card. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void signedInDayCardSharesAPictureOfIt() throws Exception {
        AcSign sign = signedInOnPhone();
        app.ui4.SignDialog card = dayCard();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(card.contentLayout.getHeight() > 0 && card.yesButton.isShown() && "分享".contentEquals(card.yesButton.getText()));
        for (int i = 0; i < card.contentLayout.getChildCount(); i++) { // no blank line on the card takes a tap
            android.view.View line = card.contentLayout.getChildAt(i);
            org.junit.Assert.assertTrue(!(line instanceof android.widget.TextView && line.isShown() && line.hasOnClickListeners())
                    || ((android.widget.TextView) line).getText().length() > 0);
        }
        android.widget.TextView[] values = {card.luckZodiacView, card.noLuckZodiacView, card.caiView, card.fuView, card.xiView, card.yiView, card.jiView};
        String[] words = {"吉", "凶", "财神", "福神", "喜神", "宜", "忌"};
        for (int i = 0; i < values.length; i++) { // each of the day's values reads beside the word that names it
            android.view.View word = ((android.view.ViewGroup) values[i].getParent()).getChildAt(0);
            int[] w = new int[2], v = new int[2];
            word.getLocationInWindow(w);
            values[i].getLocationInWindow(v);
            org.junit.Assert.assertTrue(words[i], word instanceof android.widget.TextView && words[i].contentEquals(((android.widget.TextView) word).getText())
                    && word.isShown() && w[1] == v[1] && w[0] + word.getWidth() <= v[0] && values[i].getText().length() > 0);
        }
        card.yesButton.performClick();
        // the sheet, looked for among the shown dialogs: the page's own loading dialog may come after it
        java.util.function.Supplier<java.util.Optional<app.ui4.ShareDialog>> sheet = () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof app.base.LoadingDialog && ((app.base.LoadingDialog) d).owner instanceof app.ui4.ShareDialog)
                .map(d -> (app.ui4.ShareDialog) ((app.base.LoadingDialog) d).owner).findFirst();
        TestRun.waitUntil(() -> sheet.get().isPresent());
        org.junit.Assert.assertTrue(sheet.get().get().shareBitmap.getHeight() > card.yesButton.getHeight());
    }

    /**
     * A long-time user (two days' use) signed in on a phone: the day card keeps the day's 生肖 fortune folded; a finger
     * on 展开生肖运势 shows its filled lines inside the card's window, and 收起生肖运势 hides them again.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void longTimeUserDayCardUnfoldsTheZodiacFortune() throws Exception {
        storage.KeyValueStore store = (storage.KeyValueStore) settings.AppSettings.instance.store;
        store.put(System.currentTimeMillis() - 3001 * 60_000L, "StartTime");
        try {
            signedInOnPhone();
            app.ui4.SignDialog card = dayCard();
            android.widget.TextView luck = card.zodiacLuckView;
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            org.junit.Assert.assertTrue(luck.getText().toString().startsWith("彭祖百忌：") && luck.getText().toString().contains("吉神宜趋："));
            org.junit.Assert.assertFalse(luck.isShown()); // folded
            app.ui4.ShareDialog3Test.tapWord(card.zodiacView, "展开生肖运势"); // a finger on the card's own window
            assertEquals("收起生肖运势", card.zodiacView.getText().toString());
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            luck.requestRectangleOnScreen(new android.graphics.Rect(0, 0, luck.getWidth(), luck.getHeight()), true);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            int[] at = new int[2];
            luck.getLocationInWindow(at);
            android.view.View window = luck.getRootView();
            org.junit.Assert.assertTrue(luck.isShown() && luck.getWidth() > 0 && luck.getHeight() > 0
                    && at[1] >= 0 && at[1] + luck.getHeight() / 2 < window.getHeight());
            card.zodiacView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, card.zodiacView.getWidth(), card.zodiacView.getHeight()), true);
            app.ui4.ShareDialog3Test.tapWord(card.zodiacView, "收起生肖运势");
            assertEquals("展开生肖运势", card.zodiacView.getText().toString());
            org.junit.Assert.assertFalse(luck.isShown());
        } finally {
            store.put(null, "StartTime");
        }
    }

    /**
     * Signed in on a phone, the day card's 排行榜 reads its word and opens the sign-in ranking; the page the pager
     * shows lists the user under 本月排行, and again under 总排行 once that tab is tapped (the stand-in's signs are all
     * of this month, so both lists hold the user).
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // a tab's word is as wide as drawn
    public void signedInDayCardOpensTheRanking() throws Exception {
        AcSign sign = signedInOnPhone();
        app.ui4.SignDialog card = dayCard();
        app.ui4.ShareDialog3Test.tapWord(card.phbButton, "排行榜");
        Intent next = shadowOf(sign).getNextStartedActivity();
        assertEquals(AcSignRank.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<AcSignRank> page = Robolectric.buildActivity(AcSignRank.class, next).setup().visible();
        String me = "用户" + phone.substring(7);
        for (int turn = 0; turn < 2; turn++) { // then the phone turned on 总排行: the page made again, one copy of each ranking, does so too
            AcSignRank rank = (turn == 0 ? page : page.recreate()).get();
            waitWithDelays(() -> rank.pager.getCurrentItem() == 0 && shownNames(rank).contains(me));
            assertEquals(2, rank.getSupportFragmentManager().getFragments().size());
            com.google.android.material.tabs.TabLayout tabs = rank.findViewById(R.id.tabs);
            app.ui4.ShareDialog3Test.tapWord(tabs.getTabAt(1).view, "总排行");
            waitWithDelays(() -> rank.pager.getCurrentItem() == 1 && shownNames(rank).contains(me));
        }
    }

    /** At phone size AcRecharge → 赚取积分 → tab 0: a finger on 每日签到, 八字排盘 and 星座运 opens the page each names. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void earnTaskRowsOpenTheirPages() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        AcRecharge recharge = Robolectric.buildActivity(AcRecharge.class).setup().visible().get();
        app.ui4.ShareDialog3Test.tapWord(recharge.findViewById(R.id.btn_task), "赚取积分");
        AcPointShop shop = Robolectric.buildActivity(AcPointShop.class, shadowOf(recharge).getNextStartedActivity()).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView rows = shop.earnPresenter.taskList;
        for (String task : new String[] {"每日签到", "八字排盘", "星座运"}) {
            android.view.View[] title = {null};
            waitWithDelays(() -> {
                for (int i = 0; i < rows.getChildCount(); i++)
                    if (task.contentEquals(((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.title)).getText())) title[0] = rows.getChildAt(i).findViewById(R.id.title);
                return title[0] != null;
            });
            app.ui4.ShareDialog3Test.tapWord(title[0], task);
            Intent opened = shadowOf(shop).getNextStartedActivity();
            assertEquals(task, task.equals("每日签到") ? AcSign.class.getName() : AcNormalFragment.class.getName() + " " + task,
                    opened.getComponent().getClassName() + (task.equals("每日签到") ? "" : " " + opened.getStringExtra("flag")));
        }
    }

    /** The nicknames in the rows of the ranking page that the pager shows. */
    private static java.util.List<String> shownNames(AcSignRank rank) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rank.pager.getChildCount(); i++) {
            android.view.View page = rank.pager.getChildAt(i);
            androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.rcv_themes);
            for (int r = 0; page.getLeft() == rank.pager.getScrollX() && page.isShown() && r < rows.getChildCount(); r++)
                names.add(((android.widget.TextView) rows.getChildAt(r).findViewById(R.id.tv_nickName)).getText().toString());
        }
        return names;
    }

    /** At phone size a user holding over 200 points has 分享给好友 among the tasks: it opens the share sheet as wide as other dialogs, its targets one line each; 复制内容 copies the invitation. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // measures text as drawn
    public void shareTaskOpensAWideShareSheet() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        AcSign sign = openSign();
        boolean[] added = {false};
        app.net.callback.UserApi.addPoints(() -> added[0] = true, sign, settings.AppSettings.instance.getLoginId(), "", 300, "任务");
        TestRun.waitUntil(() -> added[0]);
        click(sign, R.id.btnTask);
        Robolectric.buildActivity(AcPointShop.class, shadowOf(sign).getNextStartedActivity()).setup(); // the shop learns the points
        TestRun.waitUntil(() -> settings.AppSettings.instance.getPoint() == 300);
        click(sign, R.id.btnTask);
        AcPointShop shop = Robolectric.buildActivity(AcPointShop.class, shadowOf(sign).getNextStartedActivity()).setup().visible().get();
        app.ui4.ShareDialog3Test.tapWord(((android.view.ViewGroup) shop.earnPresenter.shareLayout).getChildAt(0), "分享给好友");
        // the sheet shows the day's news picture, served by the stand-in; once it is in, the sheet shares to 朋友圈 by itself
        TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.img_day) != null && ((android.widget.ImageView)
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.img_day)).getDrawable() != null);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(sheet.getWindow().getDecorView().getWidth() >= shop.getWindow().getDecorView().getWidth() * 0.7);
        androidx.recyclerview.widget.RecyclerView targets = sheet.findViewById(R.id.rcv_share);
        android.widget.TextView copy = null;
        for (int i = 0; i < targets.getChildCount(); i++) {
            android.widget.TextView name = targets.getChildAt(i).findViewById(R.id.name);
            assertEquals(name.getText().toString(), 1, name.getLineCount());
            if ("复制内容".contentEquals(name.getText())) copy = name;
        }
        app.ui4.ShareDialog3Test.tapWord(copy, "复制内容");
        assertEquals("复制成功,前去分享吧", ShadowToast.getTextOfLatestToast());
    }
}
