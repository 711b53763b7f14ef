package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import app.base.BaseListAdapter;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespSignList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import settings.AppSettings;
import wnlserver.WnlServer;

/** Leaderboards (AcPointRank), the referral lists (ShareListFragment) and the points-shop exchange refusal. */
@RunWith(RobolectricTestRunner.class)
public class RanksAndReferralsTest {
    @Before @After public void signedOut() {
        logOut();
    }

    private static String nick(String phone) {
        return "用户" + phone.substring(7); // the server names a phone-registered user by the phone's last four digits
    }

    private static boolean lists(List<?> rows, String nickName, int num) {
        return rows != null && rows.stream().anyMatch(o -> nickName.equals(((RespLogin.LoginBean) o).getNickName())
                && ((RespLogin.LoginBean) o).getNum() == num);
    }

    /** Opens the router's 排行榜 entry from a plain host; returns the started intent. */
    private static Intent openRanks() {
        RespAd.AdMsg msg = new RespAd().new AdMsg();
        msg.setCode("排行榜");
        msg.setUrl("");
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdNavigator.openAdAction(host, msg);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test public void pointsAndSignRanksListTheSignedUser() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        assertEquals(AcLogin.class.getName(), openRanks().getComponent().getClassName()); // login required
        String phone = newUserLoggedIn(server);
        AcSign sign = PointsTest.openSign();
        click(sign, R.id.btn_sign); // a first sign-in: a 1-day streak, 1 point (签到说明: 1-2 days give 1)
        TestRun.waitUntil(() -> "今日宜忌".equals(sign.signButton.getText().toString()));
        org.robolectric.android.controller.ActivityController<AcPointRank> page = Robolectric.buildActivity(AcPointRank.class, openRanks()).setup().visible();
        for (int turn = 0; turn < 2; turn++) { // then the phone turned: the page made again lists the user as well
            AcPointRank shown = (turn == 0 ? page : page.recreate()).get();
            waitWithDelays(() -> lists(shown.pointRankFragment.listAdapter.list, nick(phone), 1)); // one sign-in: 1 point
            waitWithDelays(() -> shown.pointRankFragment.listView.getChildCount() > 0);
            android.view.View first = shown.pointRankFragment.listView.getChildAt(0), medal = first.findViewById(R.id.grade);
            assertTrue(medal.isShown() && medal.getWidth() > 0 && medal.getWidth() < first.getWidth() / 4); // first place's medal: a badge, not a bar across the row
        }
        AcPointRank rank = page.get();
        rank.tabs.getTabAt(3).select();
        waitWithDelays(() -> rank.signRankFragment.signAdapter.items != null && rank.signRankFragment.signAdapter.items.stream()
                .anyMatch(o -> nick(phone).equals(((RespSignList.SignList) o).getNickName())));
        // first place goes from a user with a photo to the signed user, who has none: reloaded as a pull does, the row shows no photo
        int signed = AppSettings.instance.getLoginId();
        logOut();
        newUserLoggedIn(server);
        points(AppSettings.instance.getLoginId(), 2000); // more than any other test's user: first place
        uploadAvatar();
        PersonFragment points = Robolectric.buildActivity(AcPointRank.class, openRanks()).setup().visible().get().pointRankFragment;
        waitWithDelays(() -> points.listView.getChildCount() > 0 && head(points).getDrawable() != null);
        points(signed, 3000); // the signed user goes first
        PersonFragment.requestData(points, points.token, points.userId);
        waitWithDelays(() -> nick(phone).contentEquals(((android.widget.TextView) points.listView.getChildAt(0).findViewById(R.id.nickName)).getText()));
        org.junit.Assert.assertNull(head(points).getDrawable());
    }

    /** The avatar of first place's row. */
    private static android.widget.ImageView head(PersonFragment ranks) {
        return ranks.listView.getChildAt(0).findViewById(R.id.img_head);
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void referralListsShowTheInvitedFriendAndTheReferrer() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        String referrer = newUserLoggedIn(server);
        String code = String.valueOf(AppSettings.instance.getLoginId()); // the server's invite code is the user id
        logOut();
        String friend = newUserLoggedIn(server);
        AcMyDetail detail = Robolectric.buildActivity(AcMyDetail.class).setup().visible().get();
        DayCalendarFragmentTest.tap(detail, ProfileTest.word(detail, "性别")); // the friend is a boy, the referrer gives no sex
        AcHomeTest.tapIn(ShadowDialog.getLatestDialog(), ShadowDialog.getLatestDialog().findViewById(R.id.male));
        TestRun.waitUntil(() -> "男".equals(detail.genderText.getText().toString()));
        DayCalendarFragmentTest.tap(detail, detail.getTitleBar().getRightView()); // 输入邀请码
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCode)).setText(code);
        dialog.findViewById(R.id.btnOk).performClick();
        TestRun.waitUntil(() -> !dialog.isShowing());
        DayCalendarFragmentTest.tap(detail, detail.getTitleBar().getRightView()); // opened again: the bound code, locked
        EditText bound = ShadowDialog.getLatestDialog().findViewById(R.id.etCode);
        waitWithDelays(() -> code.contentEquals(bound.getText()));
        org.junit.Assert.assertFalse(bound.isFocusable() || bound.isFocusableInTouchMode());
        ShadowDialog.getLatestDialog().dismiss();
        logOut();
        logIn(referrer, "abc123");
        TestRun.waitUntil(() -> AppSettings.instance.getLoginId() != 0);
        AcDown invite = Robolectric.buildActivity(AcDown.class).setup().visible().get();
        invite.tabLayout.getTabAt(1).select();
        ShareListFragment share = invite.secondFragment;
        waitWithDelays(() -> "您已成功邀请 1 位好友".contentEquals(share.shareListTab.getText()));
        assertEquals(nick(friend), ((RespLogin.LoginBean) shareRows(share).get(0)).getNickName());
        int boy = avatar(share, 0);
        assertEquals("邀请排行", share.rankTab.getText().toString());
        for (int k = 0; k < 100; k++) { // the frames of the pager's slide to 我的邀请
            invite.viewPager.computeScroll();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        DayCalendarFragmentTest.tap(invite, share.rankTab); // the referrers' ranking, tapped on its word
        waitWithDelays(() -> lists(shareRows(share), nick(referrer), 1)); // one friend invited
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int girl = avatar(share, shareRows(share).indexOf(shareRows(share).stream() // no sex: the girl's avatar
                .filter(o -> nick(referrer).equals(((RespLogin.LoginBean) o).getNickName())).findFirst().get()));
        assertTrue(Integer.toHexString(boy), boy != girl); // the avatar tells a boy from a girl
    }

    /** The fill colour of the avatar in the list's row at position. */
    private static int avatar(ShareListFragment lists, int position) {
        android.view.View head = lists.shareRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_head);
        return ((android.graphics.drawable.GradientDrawable) head.getBackground()).getColor().getDefaultColor();
    }

    private static List<?> shareRows(ShareListFragment lists) {
        return ((BaseListAdapter) lists.shareRecycler.getAdapter()).items;
    }

    /** At phone size the shop reads each goods' price in points (the exchange takes points), and refuses a user without enough. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void exchangeRefusedWithTooFewPoints() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server); // a new user: 0 points
        org.robolectric.android.controller.ActivityController<AcPointShop> page =
                Robolectric.buildActivity(AcPointShop.class, new Intent().putExtra("pos", 1)).setup().visible();
        AcPointShop shop = page.get();
        IntegralExFragment goods = shop.taskFragment;
        waitWithDelays(() -> goods.themeAdapter.items != null && !goods.themeAdapter.items.isEmpty());
        DayCalendarFragmentTest.pull(shop, goods.swipeRefresh); // pulled down, the goods reload and the spinner stops
        waitWithDelays(() -> !goods.swipeRefresh.isRefreshing() && !goods.themeAdapter.items.isEmpty());
        // the goods' picture, served by the stand-in, loads on Glide's threads; the row keeps its price and button on screen
        TestRun.waitUntil(() -> goods.themeRecycler.getChildAt(0) != null
                && ((android.widget.ImageView) goods.themeRecycler.getChildAt(0).findViewById(R.id.img_yd)).getDrawable() != null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.TextView price = goods.themeRecycler.getChildAt(0).findViewById(R.id.tv_point);
        assertEquals("需要：200.0积分", price.getText().toString()); // the cheapest goods cost 200 points
        org.junit.Assert.assertTrue(price.isShown() && price.getWidth() > 0 && price.getHeight() > 0);
        DayCalendarFragmentTest.tap(shop, goods.themeRecycler.getChildAt(0).findViewById(R.id.btn_submit));
        assertEquals("积分不够，加油赚取积分吧", ShadowToast.getTextOfLatestToast());
        page.pause().stop().destroy(); // its shop page listens for logins on the event bus, which outlives this test
    }

    /**
     * With enough points a member's goods exchange is taken and listed in 我的兑换, pending, with what the user gave; the
     * row's status stands inside the row on the screen, its words drawn on its band in a colour apart from it.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // measures and draws the status's words
    public void exchangeTakenIsListedInMyExchanges() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        points(AppSettings.instance.getLoginId(), 300);
        int uid = AppSettings.instance.getLoginId();
        server.setVip(uid, 1, 12, null); // the shop exchanges for members only
        VipTest.showsMembership("尊贵会员");
        org.robolectric.android.controller.ActivityController<AcPointShop> page =
                Robolectric.buildActivity(AcPointShop.class, new Intent().putExtra("pos", 1)).setup().visible();
        IntegralExFragment goods = page.get().taskFragment;
        waitWithDelays(() -> goods.themeAdapter.items != null && !goods.themeAdapter.items.isEmpty()
                && AcPointShop.currentPoints >= 300);
        DayCalendarFragmentTest.tap(page.get(), goods.themeRecycler.getChildAt(0).findViewById(R.id.btn_submit)); // 黄历书签, 200
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.et_phone)).setText("北京市 张三 13800000000");
        AcHomeTest.tapIn(exchange, exchange.findViewById(R.id.sure));
        waitWithDelays(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        page.pause().stop().destroy();
        page = Robolectric.buildActivity(AcPointShop.class, new Intent().putExtra("pos", 2)).setup().visible();
        AcPointShop shop = page.get();
        shop.shopFragment.onRefresh(); // the list loads on a pull
        waitWithDelays(() -> shop.shopFragment.recyclerView.getChildCount() > 0);
        android.view.View row = shop.shopFragment.recyclerView.getChildAt(0);
        assertEquals("黄历书签\n详细信息：北京市 张三 13800000000", ((android.widget.TextView) row.findViewById(R.id.remark)).getText().toString());
        com.haozhang.lib.SlantedTextView state = row.findViewById(R.id.state);
        assertEquals("处理中", state.getText());
        android.graphics.Rect inRow = new android.graphics.Rect(), shown = new android.graphics.Rect(), screen = new android.graphics.Rect();
        row.getGlobalVisibleRect(inRow);
        shop.getWindow().getDecorView().getGlobalVisibleRect(screen);
        org.junit.Assert.assertTrue(shown.toString(), state.getGlobalVisibleRect(shown) && state.getWidth() > 0 && state.getHeight() > 0
                && shown.width() == state.getWidth() && shown.height() == state.getHeight() && inRow.contains(shown) && screen.contains(shown));
        // drawn alone: the words' pixels (in a colour apart from the pending band's) are opaque, so none lies off the band
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(state.getWidth(), state.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        state.draw(new android.graphics.Canvas(drawn));
        int band = shop.getColor(R.color.theme_color_primary), words = 0, offBand = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int pixel = drawn.getPixel(x, y);
                if (android.graphics.Color.alpha(pixel) > 0 && androidx.core.graphics.ColorUtils.calculateContrast(pixel | 0xff000000, band) >= 3) {
                    if (android.graphics.Color.alpha(pixel) == 255) words++; else offBand++;
                }
            }
        }
        org.junit.Assert.assertTrue("words " + words + ", off the band " + offBand, words >= 100 && offBand == 0);
        page.pause().stop().destroy();
        server.setVip(uid, 0, 0, null);
        VipTest.showsMembership("普通会员");
    }
}
