package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import app.base.LoadingDialog;
import app.ui4.VipPayDialog;
import app.ui4.VipPayDialog2;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;
import wnlserver.WnlServer;

/** VIP is decided by the server: the app shows it only after the test itself sets it. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends MembershipTakenBack {

    /** A new user signed in opens 我的会员 from the profile's membership row; the page laid out. */
    static AcNormalFragment membershipPageOnPhone() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        AcMyDetail detail = Robolectric.buildActivity(AcMyDetail.class).setup().get();
        click(detail, R.id.llIsVip);
        return Robolectric.buildActivity(AcNormalFragment.class, shadowOf(detail).getNextStartedActivity()).setup().visible().get();
    }

    /** Opens the profile page and waits until it shows the membership the server answered. */
    static void showsMembership(String text) {
        AcMyDetail detail = Robolectric.buildActivity(AcMyDetail.class).setup().get();
        TestRun.waitUntil(() -> text.equals(detail.vipText.getText().toString()));
    }

    @Test public void vipShownOnlyWhileServerSaysPaid() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        int uid = AppSettings.instance.getLoginId();
        showsMembership("普通会员");
        assertFalse(TimeAndVipUtil.isVip());
        vipUid = uid;
        server.setVip(uid, 1, 1, "2000-01-01"); // paid once, long expired
        showsMembership("普通会员");
        assertFalse(TimeAndVipUtil.isVip());
        server.setVip(uid, 1, 12, null); // twelve months from today
        showsMembership("尊贵会员");
        assertTrue(TimeAndVipUtil.isVip());
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void buyingVipOnMembershipPageStaysUnpaid() throws Exception {
        AcNormalFragment page = membershipPageOnPhone();
        assertEquals("我的会员", page.getIntent().getStringExtra("flag"));
        TestRun.waitUntil(() -> page.findViewById(R.id.btnVip) != null);
        click(page, R.id.btnVip);
        android.app.Dialog payDialog = ShadowDialog.getLatestDialog();
        VipPayDialog2 pay = (VipPayDialog2) ((LoadingDialog) payDialog).owner;
        TestRun.waitUntil(() -> "万年历会员".equals(pay.titleView.getText().toString())); // the server's offer
        assertEquals(3, pay.payAdapter.getItemCount());
        View plan = pay.payList.getLayoutManager().findViewByPosition(0);
        assertEquals("￥25.00元", ((TextView) plan.findViewById(R.id.tvDiscount)).getText().toString());
        // a finger on the plan's name, where the user reads it
        TextView name = plan.findViewById(R.id.tvName);
        assertEquals("1个月会员", name.getText().toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        name.getLocationInWindow(at);
        float x = at[0] + name.getWidth() / 2f, y = at[1] + name.getHeight() / 2f;
        assertTrue(name.isShown() && name.getWidth() > 0 && name.getHeight() > 0);
        View window = name.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        TestRun.waitUntil(() -> "当前版本不支持支付宝支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TimeAndVipUtil.isVip());
        app.ui4.ShareDialog3Test.tapWord(payDialog, R.id.imgClose, "关闭");
        showsMembership("普通会员");
    }

    /** 我的会员 on a phone: each comparison row holds its feature, the ordinary user's and the member's value side by side in its row. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void membershipRowsReadAcross() throws Exception {
        AcNormalFragment page = membershipPageOnPhone();
        // before the server answers, the join button and the status line read words of their own
        assertFalse(((TextView) page.findViewById(R.id.btnVip)).getText().toString()
                .equals(((TextView) page.findViewById(R.id.tvVip)).getText().toString()));
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.rvAds);
        waitWithDelays(() -> list.getChildCount() > 0);
        // the members' comments stand in their container, which the answer shows; head and badge have a size
        androidx.recyclerview.widget.RecyclerView comments = page.findViewById(R.id.rvGoodComment);
        waitWithDelays(() -> comments.getChildCount() > 0);
        View box = page.findViewById(R.id.llGoodComment);
        assertTrue(box.isShown() && comments.getParent() == box && comments.getHeight() > 0);
        for (int id : new int[] {R.id.head_img, R.id.imgUserVip}) {
            assertTrue(page.findViewById(id).getWidth() > 0 && page.findViewById(id).getHeight() > 0);
        }
        View row = list.getChildAt(0);
        View item = row.findViewById(R.id.llItem);
        TextView title = row.findViewById(R.id.tvTitle);
        TextView vip = row.findViewById(R.id.tvVip);
        for (View v : new View[] {title, row.findViewById(R.id.tvNormal), vip}) {
            assertTrue(v.getParent() == item && v.getWidth() > 0 && v.getHeight() > 0);
            assertEquals(title.getTop(), v.getTop()); // one line
        }
        assertFalse(title.getText().toString().isEmpty());
        assertTrue(vip.getLeft() >= title.getRight());
    }

    @Test public void payDialogOfPaidContentAsksLoginThenStaysUnpaid() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        AcHomeN host = Robolectric.buildActivity(AcHomeN.class).setup().get(); // a screen that loads nothing for a user
        new VipPayDialog(host).build().show(); // as the paid-content screens open it
        twoPlansDrawnWhole(ShadowDialog.getLatestDialog().findViewById(R.id.wrvPay));
        assertEquals(AcLogin.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        newUserLoggedIn(server);
        VipPayDialog pay = new VipPayDialog(host);
        pay.build().show();
        TestRun.waitUntil(() -> "万年历会员".equals(pay.tvTitle.getText().toString()));
        View plan = pay.wrvPay.getLayoutManager().findViewByPosition(0);
        plan.findViewById(R.id.rlItem).performClick();
        TestRun.waitUntil(() -> "当前版本不支持支付宝支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TimeAndVipUtil.isVip());
        showsMembership("普通会员");
    }

    /** At phone size each pay sheet's 联系客服 reads its word and opens the contact page; the plans' 《会员协议》 opens the agreement. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void paySheetsReadContactAndAgreement() throws Exception {
        AcNormalFragment page = membershipPageOnPhone();
        TestRun.waitUntil(() -> page.findViewById(R.id.btnVip) != null);
        click(page, R.id.btnVip);
        android.app.Dialog plans = ShadowDialog.getLatestDialog();
        VipPayDialog2 sheet = (VipPayDialog2) ((LoadingDialog) plans).owner;
        TestRun.waitUntil(() -> "万年历会员".equals(sheet.titleView.getText().toString()));
        twoPlansDrawnWhole(plans.findViewById(R.id.wrvPay));
        app.ui4.ShareDialog3Test.tapWord(plans.findViewById(R.id.tvKefu), "联系客服");
        assertEquals(AcAbout2.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName()); // 联系我们
        app.ui4.ShareDialog3Test.tapWord(plans.findViewById(R.id.tvVipxieyi), "《会员协议》");
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("url").contains("vip-wnl"));
        AcHomeN host = Robolectric.buildActivity(AcHomeN.class).setup().visible().get();
        new VipPayDialog(host).build().show(); // as the paid-content screens open it
        twoPlansDrawnWhole(ShadowDialog.getLatestDialog().findViewById(R.id.wrvPay));
        app.ui4.ShareDialog3Test.tapWord(ShadowDialog.getLatestDialog().findViewById(R.id.tvKefu), "联系客服");
        assertEquals(AcAbout2.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName()); // 联系我们
        new app.ui4.PayDialog(host, "1元解签", "1").create().show(); // as the 解签 sheet opens it
        app.ui4.ShareDialog3Test.tapWord(ShadowDialog.getLatestDialog().findViewById(R.id.tvKefu), "联系客服");
        assertEquals(AcAbout2.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName()); // 联系我们
    }

    /** The horizontal plan list, laid out, draws at least two plans side by side, each whole within the list. */
    static void twoPlansDrawnWhole(android.view.ViewGroup list) throws Exception {
        TestRun.waitUntil(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return list.getChildCount() > 0;
        });
        int whole = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View plan = list.getChildAt(i);
            if (plan.getWidth() > 0 && plan.getLeft() >= 0 && plan.getRight() <= list.getWidth()) whole++;
        }
        assertTrue(list.getChildCount() + " plans, list " + list.getWidth() + " px, first " + list.getChildAt(0).getWidth() + " px", whole >= 2);
    }
}
