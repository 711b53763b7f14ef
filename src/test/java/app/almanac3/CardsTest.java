package app.almanac3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.AcRecharge;
import com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest;
import org.junit.After;
import org.junit.Test;
import settings.AppSettings;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 易学图解宝典 SendCardFragment: the cards from GetMagicList; a card with a price asks for points, refused to a user without enough, bought by one with enough. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void cardsListedAndPricedCardAsksForPoints() throws Exception {
        TestRun.server();
        TestRun.splash();
        BaziFragmentTest.login("138" + String.format("%08d", System.nanoTime() % 100_000_000L));
        AcNormalFragment ac = Robolectric.buildActivity(AcNormalFragment.class,
                new Intent().putExtra("flag", "易学图解宝典").putExtra("param", "")).setup().visible().get();
        SendCardFragment cards = (SendCardFragment) ac.currentFragment;
        TestRun.waitUntil(() -> cards.cardAdapter.getItemCount() > 0);
        // a pull asks for the list again: the same cards, not twice over, and the spinner stops
        int count = cards.cardAdapter.getItemCount();
        Object listed = cards.lifuList;
        DayCalendarFragmentTest.pull(ac, cards.refreshLayout);
        TestRun.landLateAnswers();
        assertNotSame(listed, cards.lifuList);
        assertEquals(count, cards.cardAdapter.getItemCount());
        assertEquals(false, cards.refreshLayout.isRefreshing());
        ShadowLooper.idleMainLooper();
        LifuViewHolder first = (LifuViewHolder) cards.cardList.findViewHolderForAdapterPosition(0);
        assertEquals("新春贺卡", first.tvSend.getText().toString());
        assertEquals("所需积分：30", first.tvPrice.getText().toString());
        // A finger on the card (its picture is not served: the placeholder shows in its place).
        DayCalendarFragmentTest.tap(ac, first.imgCardBg);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("所需积分：30", ((TextView) sheet.findViewById(R.id.tvPayPoint)).getText().toString());
        // A new user has no points: refused, and sent to top up.
        TextView points = sheet.findViewById(R.id.tv_point);
        TestRun.waitUntil(() -> points.getText().toString().endsWith("积分"));
        assertEquals("0积分", points.getText().toString());
        // the top-up link beside the points reads its word
        TextView topUp = sheet.findViewById(R.id.tv_chong);
        org.junit.Assert.assertTrue(topUp.isShown() && topUp.getText().length() > 0);
        sheet.findViewById(R.id.btn_send).performClick();
        assertEquals("积分不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(AcRecharge.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        // With 300 points (a task's grant through the app's own request) the card is bought: 30 taken, the card unlocked.
        boolean[] granted = {false};
        app.net.callback.UserApi.addPoints(() -> granted[0] = true, ac, AppSettings.instance.getLoginId(), "", 300, "任务");
        TestRun.waitUntil(() -> granted[0]);
        DayCalendarFragmentTest.tap(ac, first.imgCardBg);
        Dialog buy = ShadowDialog.getLatestDialog();
        assertNotSame(sheet, buy);
        TextView held = buy.findViewById(R.id.tv_point);
        TestRun.waitUntil(() -> "300积分".equals(held.getText().toString()));
        buy.findViewById(R.id.btn_send).performClick();
        TestRun.waitUntil(() -> !buy.isShowing());
        ShadowLooper.idleMainLooper();
        assertEquals("已解锁", ((LifuViewHolder) cards.cardList.findViewHolderForAdapterPosition(0)).tvPrice.getText().toString());
        AcRecharge recharge = Robolectric.buildActivity(AcRecharge.class).setup().get();
        TestRun.waitUntil(() -> "270".equals(recharge.pointView.getText().toString()));
    }

    @After public void logOut() {
        AppSettings.instance.setLoginId(0);
    }
}
