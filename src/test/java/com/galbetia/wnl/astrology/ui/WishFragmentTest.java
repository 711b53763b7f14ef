package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 许愿墙 / 节日祝福语: the wish list (m/wish/wish.json on an app host) is fetched from the stand-in and shown;
 * 随喜捐赠: the amounts of slot wnl_rewardwish, and the one tapped offered for payment.
 */
@RunWith(RobolectricTestRunner.class)
public class WishFragmentTest {
    @After public void signedOut() {
        AccountSteps.logOut();
    }

    @Test public void wishListShown() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "节日祝福语")).setup().get();
        WishFragment wishes = (WishFragment) page.getSupportFragmentManager().getFragments().get(0);
        TestRun.waitUntil(() -> wishes.wishAdapter.getItemCount() > 0);
        wishes.rvWish.measure(0, 0);
        wishes.rvWish.layout(0, 0, 1080, 1920);
        WishViewHolder first = (WishViewHolder) wishes.rvWish.findViewHolderForAdapterPosition(0);
        assertEquals("学业进步", first.nameView.getText().toString()); // the stand-in's first wish
        assertEquals(5, wishes.wishAdapter.getItemCount());
    }

    @Test public void donationAmountsShownAndOffered() throws Exception {
        TestRun.splash();
        AccountSteps.newUserLoggedIn(TestRun.server());
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "随喜捐赠")).setup().get();
        RewardWishFragment reward = (RewardWishFragment) page.getSupportFragmentManager().getFragments().get(0);
        TestRun.waitUntil(() -> reward.adapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, reward.rewardLayout.getVisibility());
        assertEquals(4, reward.adapter.getItemCount()); // the stand-in's four amounts: 6.6, 8.8, 18.8, 66
        reward.recyclerView.measure(0, 0);
        reward.recyclerView.layout(0, 0, 1080, 1920);
        RewardViewHolder2 first = (RewardViewHolder2) reward.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("6.6元", first.priceView.getText().toString());
        first.itemLayout.performClick();
        assertOffered("随缘捐赠", "¥ 6.6");
    }

    /** 随喜捐赠 as the app's tabs build it, at phone size: a finger on an amount's words offers that amount (the stand-in's 一杯清茶, 6 元) for payment. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void tabsDonationTappedIsOffered() throws Exception {
        TestRun.splash();
        AccountSteps.newUserLoggedIn(TestRun.server());
        com.galbetia.wnl.model.resp.RespAd.AdMsg item = new com.galbetia.wnl.model.resp.RespAd().new AdMsg();
        item.setCode("随喜捐赠");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().visible().get();
        RewardFragment reward = (RewardFragment) com.galbetia.almanac.util.AdNavigator.createAdFragment(item);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, reward).commitNow();
        TestRun.waitUntil(() -> reward.recyclerView.getChildCount() > 0);
        RewardViewHolder first = (RewardViewHolder) reward.recyclerView.findViewHolderForAdapterPosition(0);
        app.ui4.ShareDialog3Test.tapWord(first.tvTitle, "一杯清茶");
        assertOffered("一杯清茶", "¥ 6");
    }

    /** The payment dialog just shown offers that good at that price. */
    private static void assertOffered(String good, String price) {
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals(good, ((TextView) pay.findViewById(R.id.tvGoodName)).getText().toString());
        assertEquals(price, ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString());
    }

    /** At phone size each wish's tap target holds its picture and name; a finger's tap on it opens that wish's list, its greetings as rows (not each the list's full height) with 复制, 短信, 微信 and 分享. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // a long greeting wraps the field as on a phone
    public void wishTappedAtPhoneSize() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "节日祝福语")).setup().visible().get();
        WishFragment wishes = (WishFragment) page.getSupportFragmentManager().getFragments().get(0);
        TestRun.waitUntil(() -> wishes.rvWish.findViewHolderForAdapterPosition(0) != null);
        WishViewHolder first = (WishViewHolder) wishes.rvWish.findViewHolderForAdapterPosition(0);
        android.graphics.Rect target = new android.graphics.Rect(), name = new android.graphics.Rect(), icon = new android.graphics.Rect();
        org.junit.Assert.assertTrue(first.rootLayout.getGlobalVisibleRect(target) && first.nameView.getGlobalVisibleRect(name) && first.iconView.getGlobalVisibleRect(icon));
        org.junit.Assert.assertTrue(target.contains(name) && target.contains(icon) && icon.height() > 0);
        HabitListFragmentTest.touch(page, first.rootLayout);
        Dialog list = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(list != null && list.isShowing() && list.findViewById(R.id.rvWish) != null);
        // its greetings stand as rows of their own size, each with its four worded actions
        RecyclerView rows = list.findViewById(R.id.rvWish);
        TestRun.waitUntil(() -> rows.getChildCount() > 0);
        android.view.View row = rows.getChildAt(0);
        org.junit.Assert.assertTrue(row.getHeight() > 0 && row.getHeight() < rows.getHeight() / 2);
        StringBuilder words = new StringBuilder();
        for (int id : new int[] {R.id.tvCopy, R.id.tvSms, R.id.tvWeixin, R.id.tvShare}) {
            TextView action = row.findViewById(id);
            org.junit.Assert.assertTrue(action.isShown() && action.getWidth() > 0 && action.getHeight() > 0);
            words.append(action.getText());
        }
        org.junit.Assert.assertEquals("复制短信微信分享", words.toString());
        // the rows are the wish's greetings as the stand-in serves them at the wish's link, one a line, all in the list
        String link = ((com.galbetia.wnl.model.Wish2Bean.DataBean) first.parent.items.get(0)).getLink();
        String[] greetings;
        try (java.io.InputStream in = new java.net.URL(TestRun.server().baseUrl() + "/m/wish/" + link).openStream()) {
            greetings = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).split("\n");
        }
        org.junit.Assert.assertEquals(greetings[0], ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        org.junit.Assert.assertTrue(greetings.length > 1 && greetings.length == rows.getChildCount());
        // the list scrolls inside the sheet's refresh layout; the search field starts empty, for the user's word
        org.junit.Assert.assertEquals(list.findViewById(R.id.swipe_container), rows.getParent());
        org.junit.Assert.assertEquals("", ((TextView) list.findViewById(R.id.etSearch)).getText().toString());
        // a greeting typed by finger and 搜索 keep the rows that hold it
        AccountSteps.typeWithFinger((TextView) list.findViewById(R.id.etSearch), greetings[1]);
        app.ui4.ShareDialog3Test.tapWord(list.findViewById(R.id.btnSearch), "搜索");
        TestRun.waitUntil(() -> rows.getChildCount() == java.util.Arrays.stream(greetings).filter(g -> g.contains(greetings[1])).count());
        org.junit.Assert.assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tvContent)).getText().toString().contains(greetings[1]));
        // the field, however many lines the greeting takes, lies whole within its row
        View field = list.findViewById(R.id.etSearch);
        android.graphics.Rect seen = new android.graphics.Rect();
        org.junit.Assert.assertTrue(field.getTop() >= 0 && field.getBottom() <= ((View) field.getParent()).getHeight());
        org.junit.Assert.assertTrue(field.getGlobalVisibleRect(seen) && seen.width() == field.getWidth() && seen.height() == field.getHeight());
    }
}
