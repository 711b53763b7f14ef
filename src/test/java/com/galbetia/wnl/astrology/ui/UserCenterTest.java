package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import com.galbetia.wnl.model.resp.RespAcceptmessageList;
import org.robolectric.shadows.ShadowDialog;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import settings.AppSettings;
import wnlserver.WnlServer;

/** Another user's page: title, follow, both users' 关注 and 粉丝 counts and lists; private messages, for members only (VIP set by the test itself). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends MembershipTakenBack {

    /** Registers another user through the app and signs in as a new user (its phone to otherPhone[1] if there); returns the other's uid. */
    static int anotherUserThenSignedIn(WnlServer server, String[] otherPhone) {
        otherPhone[0] = newUserLoggedIn(server);
        int other = AppSettings.instance.getLoginId();
        logOut();
        String mine = newUserLoggedIn(server);
        if (otherPhone.length > 1) {
            otherPhone[1] = mine;
        }
        return other;
    }

    /** As anotherUserThenSignedIn, then opens the other's page, laid out in its window, once its profile is shown (turned: then the phone turned). */
    static AcUserCenter otherUsersPage(WnlServer server, String[] otherPhone, boolean turned) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcUserCenter.class).putExtra("uid", anotherUserThenSignedIn(server, otherPhone));
        org.robolectric.android.controller.ActivityController<AcUserCenter> c = Robolectric.buildActivity(AcUserCenter.class, intent).setup().visible();
        for (int turn = 0; turn < (turned ? 2 : 1); turn++) {
            AcUserCenter page = (turn == 0 ? c : c.recreate()).get(); // fills its profile after a short delay
            waitWithDelays(() -> page.profileFragment.attentionTAButton != null && page.profileFragment.attentionTAButton.isShown()
                    && "关注".contentEquals(page.profileFragment.attentionTAButton.getText()));
        }
        return c.get();
    }

    /** A user's page as the app opens it, once its counts are shown. */
    static AcUserCenter userPage(int uid, String counts) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcUserCenter.class).putExtra("uid", uid);
        AcUserCenter page = Robolectric.buildActivity(AcUserCenter.class, intent).setup().get();
        waitWithDelays(() -> page.profileFragment.attentionButton != null && counts.equals(
                page.profileFragment.attentionButton.getText() + " " + page.profileFragment.fansButton.getText()));
        return page;
    }

    /** Taps a count on a user's page and returns the nickname of the one row of the list it opens. */
    static String onlyRowOf(AcUserCenter page, android.view.View count) {
        count.performClick();
        AcNormalFragment list = Robolectric.buildActivity(AcNormalFragment.class, shadowOf(page).getNextStartedActivity()).setup().get();
        AttentionListFragment users = (AttentionListFragment) list.getSupportFragmentManager().getFragments().get(0);
        TestRun.waitUntil(() -> users.adapter.getCount() > 0);
        assertEquals(1, users.adapter.getCount());
        android.view.View row = users.adapter.getView(0, null, users.listView);
        assertEquals("性别：", ((TextView) row.findViewById(R.id.sex)).getText().toString()); // no gender given
        return ((TextView) row.findViewById(R.id.nickName)).getText().toString();
    }

    /** A finger pulling the page's pull-to-refresh layout down from its top, far enough to refresh, then letting go. */
    static void pullDown(android.app.Activity page, android.view.View layout) {
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        float x = at[0] + layout.getWidth() / 2f, y = at[1] + 5, step = page.getResources().getDisplayMetrics().density * 40;
        int move = android.view.MotionEvent.ACTION_MOVE;
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, move, move, move, move, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            page.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20 * i, actions[i], x, y + step * i, 0));
        }
    }

    /** The photo on a list's first row. */
    static android.widget.ImageView firstHead(android.view.ViewGroup list) {
        return list.getChildAt(0).findViewById(R.id.img_head);
    }

    @Test public void otherUsersPageAndFollow() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server); // a user with a photo, registered first: first in the lists
        uploadAvatar();
        int withPhoto = AppSettings.instance.getLoginId();
        logOut();
        String[] other = new String[2];
        AcUserCenter page = otherUsersPage(server, other, true); // turned once its profile shows
        int me = AppSettings.instance.getLoginId();
        assertEquals("用户" + other[0].substring(7), page.getTitle().toString());
        assertEquals("", page.profileFragment.usernameText.getText().toString()); // no profile yet
        page.profileFragment.attentionTAButton.performClick();
        TestRun.waitUntil(() -> "已关注".contentEquals(page.profileFragment.attentionTAButton.getText()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("粉丝 1", page.profileFragment.fansButton.getText().toString());
        // once the profile is shown, each value reads beside the word that names it (a new user's are all 暂无)
        UserDetailFragment f = page.profileFragment;
        waitWithDelays(() -> "暂无".contentEquals(f.workText.getText()));
        TextView[] values = {f.nickNameText, f.pointsText, f.levelText, f.birthdayText, f.star2Text, f.workText, f.marryText, f.signatureText};
        String[] words = {"昵称", "积分", "等级", "生日", "星座", "职业", "婚姻", "签名"};
        for (int i = 0; i < values.length; i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) values[i].getParent();
            assertTrue(words[i], row.getChildAt(0) instanceof TextView && words[i].contentEquals(((TextView) row.getChildAt(0)).getText()));
        }

        AcUserCenter followed = userPage(page.profileFragment.userId, "关注 0 粉丝 1");
        assertEquals("用户" + other[1].substring(7), onlyRowOf(followed, followed.profileFragment.fansButton));
        AcUserCenter follower = userPage(me, "关注 1 粉丝 0");
        assertEquals("用户" + other[0].substring(7), onlyRowOf(follower, follower.profileFragment.attentionButton));
        // the user with a photo followed too heads the 关注 list; unfollowed, the list pulled again shows the other without it
        AcUserCenter photo = userPage(withPhoto, "关注 0 粉丝 0");
        photo.profileFragment.attentionTAButton.performClick();
        TestRun.waitUntil(() -> "已关注".contentEquals(photo.profileFragment.attentionTAButton.getText()));
        follower.profileFragment.attentionButton.performClick();
        AcNormalFragment list = Robolectric.buildActivity(AcNormalFragment.class, shadowOf(follower).getNextStartedActivity()).setup().visible().get();
        AttentionListFragment users = (AttentionListFragment) list.currentFragment;
        waitWithDelays(() -> users.listView.getChildCount() == 2 && firstHead(users.listView).getDrawable() != null);
        photo.profileFragment.attentionTAButton.performClick();
        TestRun.waitUntil(() -> "关注".contentEquals(photo.profileFragment.attentionTAButton.getText()));
        pullDown(list, users.refreshList);
        waitWithDelays(() -> users.listView.getChildCount() == 1);
        assertEquals("用户" + other[0].substring(7), ((TextView) users.listView.getChildAt(0).findViewById(R.id.nickName)).getText().toString());
        org.junit.Assert.assertNull(firstHead(users.listView).getDrawable());
    }

    /** Tapped before the user's profile has filled the page, the follow button follows. */
    @Test public void followTappedBeforeTheProfileLoads() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        int other = anotherUserThenSignedIn(server, new String[1]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcUserCenter.class).putExtra("uid", other);
        AcUserCenter page = Robolectric.buildActivity(AcUserCenter.class, intent).setup().get();
        // the page is shown, the profile is asked for 300 ms later (the clock stands still here)
        TestRun.waitUntil(() -> page.profileFragment.attentionTAButton != null && page.profileFragment.attentionTAButton.hasOnClickListeners());
        assertEquals("", page.profileFragment.usernameText.getText().toString()); // no profile yet
        page.profileFragment.attentionTAButton.performClick();
        TestRun.waitUntil(() -> "已关注".contentEquals(page.profileFragment.attentionTAButton.getText()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        userPage(other, "关注 0 粉丝 1");
    }

    /** At phone size the private-message entry takes a finger's tap, and refuses while unpaid. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void privateMessageRefusedWhileUnpaid() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        AcUserCenter page = otherUsersPage(server, new String[1], false);
        DayCalendarFragmentTest.tap(page, page.profileFragment.inviteMessageLayout);
        assertEquals("会员才能发送私信", ShadowToast.getTextOfLatestToast());
    }

    /** Writes text to the page's user in the private-message dialog and sends it. */
    static void send(AcUserCenter page, String text) {
        page.profileFragment.inviteMessageLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the dialog's buttons read what they do: send the message, or cancel
        assertEquals("发送", ((TextView) dialog.findViewById(R.id.yes)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.no)).getText().toString());
        ((EditText) dialog.findViewById(R.id.content)).setText(text);
        dialog.findViewById(R.id.yes).performClick();
        TestRun.waitUntil(() -> !dialog.isShowing());
    }

    /** A member's message reads in the receiver's 我的私信 at phone size; pulled down it shows a later one first, pulled up it asks for more. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void memberSendsPrivateMessage() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        String[] other = new String[1];
        AcUserCenter page = otherUsersPage(server, other, false);
        vipUid = AppSettings.instance.getLoginId();
        server.setVip(vipUid, 1, 12, null);
        VipTest.showsMembership("尊贵会员"); // the app reads the membership from the server
        // the sender has a photo, sent as 个人资料 sends a picked one
        java.io.File png = java.io.File.createTempFile("head", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        AcMyDetail detail = Robolectric.buildActivity(AcMyDetail.class).setup().get();
        detail.uploadPictures(new java.util.ArrayList<>(java.util.List.of(png)));
        TestRun.waitUntil(() -> detail.uploadLength == 1);
        send(page, "你好，新年快乐");
        // the receiver reads it under 我的私信, with the sender's photo
        logOut();
        logIn(other[0], "abc123");
        TestRun.waitUntil(() -> AppSettings.instance.getLoginId() != 0);
        int receiver = AppSettings.instance.getLoginId();
        Intent inbox = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "我的私信");
        AcNormalFragment box = Robolectric.buildActivity(AcNormalFragment.class, inbox).setup().visible().get();
        MyMessageFragment messages = (MyMessageFragment) box.currentFragment;
        waitWithDelays(() -> messages.adapter.items != null && messages.adapter.items.stream().anyMatch(
                m -> "你好，新年快乐".equals(((RespAcceptmessageList.MyAcceptMessage) m).getContent()))
                && messages.recyclerView.getChildCount() > 0 && firstHead(messages.recyclerView).getDrawable() != null);
        // a member without a photo writes later: the box pulled again heads with his message, without the first one's photo
        server.setVip(vipUid, 0, 0, null);
        logOut();
        newUserLoggedIn(server);
        vipUid = AppSettings.instance.getLoginId();
        server.setVip(vipUid, 1, 12, null);
        VipTest.showsMembership("尊贵会员");
        send(userPage(receiver, "关注 0 粉丝 0"), "在吗");
        logOut();
        logIn(other[0], "abc123");
        TestRun.waitUntil(() -> AppSettings.instance.getLoginId() != 0);
        pullDown(box, messages.refreshLayout);
        waitWithDelays(() -> "在吗".contentEquals(((TextView) messages.recyclerView.getChildAt(0).findViewById(R.id.tv_content)).getText()));
        org.junit.Assert.assertNull(firstHead(messages.recyclerView).getDrawable());
        // pulled up past its last message, the box asks for its next page: there is none, it says so and keeps both
        FraEventListTest.pullUp(box, messages.recyclerView);
        FraEventListTest.pulledAndLanded(box, messages.refreshLayout);
        assertEquals("暂无更多数据~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, messages.recyclerView.getChildCount());
    }
}
