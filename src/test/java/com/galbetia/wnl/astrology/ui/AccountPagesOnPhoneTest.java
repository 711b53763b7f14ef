package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account, profile, sign-in, points and recharge pages laid out in their window at phone size, opened as the app
 * opens them: what a user taps or reads has a size, lies on the screen, and stands inside the row, list holder or
 * container that the code taps, switches or refreshes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AccountPagesOnPhoneTest {
    @Before @After public void signedOut() {
        logOut();
    }

    private static <T extends Activity> T shown(Class<T> page, Intent intent) {
        T a = Robolectric.buildActivity(page, intent == null ? new Intent(RuntimeEnvironment.getApplication(), page) : intent)
                .setup().visible().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The view is shown, has a size and lies on the 720x1480 screen. */
    private static void onScreen(View v) {
        Rect r = new Rect();
        assertTrue(v + " shown", v.isShown() && v.getGlobalVisibleRect(r));
        assertTrue(v + " at " + r, v.getWidth() > 0 && v.getHeight() > 0 && r.top >= 0 && r.bottom <= 1480);
    }

    /** A new user signed in through the app opens the profile page, once it shows the user's nickname. */
    private static AcMyDetail ownProfile() throws Exception {
        String phone = appStartedWithNewUserSignedIn();
        AcMyDetail detail = shown(AcMyDetail.class, null);
        TestRun.waitUntil(() -> ("用户" + phone.substring(7)).contentEquals(detail.nickNameText.getText()));
        return detail;
    }

    /** The app's home page with its 我的 tab opened by a finger. */
    private static AcHome homeOnMyTab() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcHome home = shown(AcHome.class, null);
        DayCalendarFragmentTest.tap(home, home.tabPsLayout);
        return home;
    }

    private static boolean inside(View child, View parent) {
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) {
                return true;
            }
        }
        return false;
    }

    private static void texts(View v, String text, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** The account form shows once its button is tapped; the agreement mark beside its sentence is no second 登录 button. */
    @Test public void loginFormOpensFromItsButton() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcLogin login = shown(AcLogin.class, null);
        assertFalse(login.usernameInput.isShown());
        List<View> logins = new ArrayList<>();
        texts(login.getWindow().getDecorView(), "登录", logins);
        assertEquals(0, logins.size());
        click(login, R.id.submit);
        ShadowLooper.idleMainLooper();
        onScreen(login.usernameInput);
        onScreen(login.passwordInput);
        onScreen(login.loginButton);
        assertTrue(inside(login.loginButton, login.findViewById(R.id.llCb)) && inside(login.findViewById(R.id.cb_logintxt), login.findViewById(R.id.llCb)));
    }

    /** Each profile row that the page taps holds the value it edits, and the SMS code field starts empty. */
    @Test public void profileRowsHoldTheirValues() throws Exception {
        AcMyDetail detail = ownProfile();
        int[][] rows = {{R.id.ll_head, R.id.head_img}, {R.id.ll_nickName, R.id.nickName}, {R.id.llIsVip, R.id.isVip},
                {R.id.ll_brith, R.id.tv_brith}, {R.id.ll_gender, R.id.gender}, {R.id.ll_mobile, R.id.mobile}};
        for (int[] row : rows) {
            View holder = detail.findViewById(row[0]);
            ((View) holder.getParent().getParent()).scrollTo(0, holder.getTop() - 300);
            ShadowLooper.idleMainLooper();
            onScreen(holder);
            assertTrue(inside(detail.findViewById(row[1]), holder));
        }
        click(detail, R.id.ll_mobile);
        AcSms sms = shown(AcSms.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        assertEquals("", ((TextView) sms.findViewById(R.id.et_code)).getText().toString());
    }

    /** The deletion page: the button comes after both consents, which say different things. */
    @Test public void deleteButtonBelowTheConsents() throws Exception {
        appStartedWithNewUserSignedIn();
        AcDeleteUser del = shown(AcDeleteUser.class, null);
        onScreen(del.submitButton);
        int[] button = new int[2];
        int[] consent = new int[2];
        del.submitButton.getLocationInWindow(button);
        del.deleteCheckBox2.getLocationInWindow(consent);
        assertTrue(button[1] >= consent[1] + del.deleteCheckBox2.getHeight());
        assertFalse(del.deleteCheckBox1.getText().toString().equals(del.deleteCheckBox2.getText().toString()));
    }

    /** The sign-in page: the month stands in rows of seven, the sign button lies on screen, and the ranking list and the points history show. */
    @Test public void signButtonRankAndHistoryOnScreen() throws Exception {
        appStartedWithNewUserSignedIn();
        AcSign sign = shown(AcSign.class, null);
        TestRun.waitUntil(() -> "点击签到".contentEquals(sign.signButton.getText()));
        assertEquals(7, ((GridView) sign.findViewById(R.id.gv_calendar)).getNumColumns());
        onScreen(sign.signButton);
        sign.signButton.performClick();
        TestRun.waitUntil(() -> "今日宜忌".contentEquals(sign.signButton.getText()));
        click(sign, R.id.tv_alert); // the points rules, closed by its 关闭
        app.ui4.ShareDialog3Test.tapWord(org.robolectric.shadows.ShadowDialog.getLatestDialog(), R.id.img_close, "关闭");

        click(sign, R.id.tv_signRank);
        AcSignRank rank = shown(AcSignRank.class, shadowOf(sign).getNextStartedActivity());
        waitWithDelays(() -> rank.monthRankList != null && rank.monthRankList.signAdapter != null
                && rank.monthRankList.signAdapter.getItemCount() > 0);
        ShadowLooper.idleMainLooper();
        ViewGroup pages = rank.findViewById(R.id.pager);
        for (int i = 0; i < pages.getChildCount(); i++) { // each ranking's list fills its page, inside the refresh layout
            View list = pages.getChildAt(i).findViewById(R.id.rcv_themes);
            assertTrue(inside(list, pages.getChildAt(i).findViewById(R.id.swipe_container)));
            assertEquals(pages.getHeight(), list.getHeight());
        }
        onScreen(rank.getTitleBar()); // the page's title and back arrow
        // the signed user's row: 星座 and 签到 read beside their values, and the first place's medal is a badge, not a bar across the row
        View row = ((ViewGroup) rank.monthRankList.getView().findViewById(R.id.rcv_themes)).getChildAt(0);
        for (int[] value : new int[][] {{R.id.tv_star, 0}, {R.id.tv_signCount, 1}}) {
            TextView shown = row.findViewById(value[0]);
            assertEquals(new String[] {"星座", "签到"}[value[1]], ((TextView) ((ViewGroup) shown.getParent()).getChildAt(0)).getText().toString());
        }
        assertEquals("1天", ((TextView) row.findViewById(R.id.tv_signCount)).getText().toString());
        View medal = row.findViewById(R.id.tv_pos);
        assertTrue(medal.isShown() && medal.getWidth() > 0 && medal.getWidth() < row.getWidth() / 4);

        AcPointRecord record = shown(AcPointRecord.class, null);
        TestRun.waitUntil(() -> record.adapter.getCount() == 1);
        ShadowLooper.idleMainLooper();
        onScreen(record.findViewById(R.id.tv_remark));
    }

    /**
     * Recharge: turned while the user's info loads (a user with a photo), the page shows the user; the two ways to pay
     * can be chosen, and the packages stand inside the refresh layout.
     */
    @Test public void rechargePaymentChoiceAndPackages() throws Exception {
        String phone = appStartedWithNewUserSignedIn();
        uploadAvatar();
        wnlserver.WnlServer server = TestRun.server();
        server.hold("GetUserInfo"); // the user's info keeps away until the page has turned
        AcRecharge page;
        try {
            org.robolectric.android.controller.ActivityController<AcRecharge> c = Robolectric.buildActivity(AcRecharge.class).setup().visible();
            TestRun.waitUntil(() -> server.waiting() == 1);
            page = c.recreate().get();
        } finally {
            server.release();
        }
        TestRun.landLateAnswers();
        TestRun.waitUntil(() -> ("用户" + phone.substring(7)).contentEquals(page.usernameView.getText()));
        TestRun.waitUntil(() -> page.rechargeItems != null && !page.rechargeItems.isEmpty());
        ShadowLooper.idleMainLooper();
        assertTrue(inside(page.recyclerView, page.refreshLayout));
        onScreen(page.aliLayout);
        onScreen(page.aliImage);
        page.wxinLayout.performClick();
        ShadowLooper.idleMainLooper();
        onScreen(page.wxinImage);
        assertFalse(page.aliImage.isShown());
    }

    /** The 我的 tab: one 联系客服 entry, which opens the contact page; the avatar has a size; each tappable line reads a word. */
    @Test public void myTabContactEntryOpensContactPage() throws Exception {
        AcHome home = homeOnMyTab();
        MyFragment my = home.gongjuFragment;
        assertTrue(my.headImage.getWidth() > 0 && my.headImage.getHeight() > 0);
        List<View> rows = new ArrayList<>();
        texts(my.contentScroll, "联系客服", rows);
        assertEquals(1, rows.size());
        View row = rows.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(AcAbout2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // each line of the tab that takes a tap reads a word; the birthday line asks a new user to log in
        ViewGroup list = (ViewGroup) my.contentScroll.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View line = list.getChildAt(i);
            assertTrue(!(line.isShown() && line.hasOnClickListeners() && line instanceof TextView) || ((TextView) line).getText().toString().trim().length() > 0);
        }
        my.birthText.requestRectangleOnScreen(new Rect(0, 0, my.birthText.getWidth(), my.birthText.getHeight()), true);
        DayCalendarFragmentTest.tap(home, my.birthText);
        assertEquals(AcLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The 我的 tab's side ads (the server's tools): a finger on one's words, 八字排盘, opens that tool's page. */
    @Test public void myTabSideAdOpensFromItsWords() throws Exception {
        AcHome home = homeOnMyTab();
        MyFragment my = home.gongjuFragment;
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // the page's own load, 50 ms after it shows
        // the ads come with a pull of the page: its end (a spinner's view animation, not drawn here) runs the refresh listener
        my.onRefresh();
        List<View> words = new ArrayList<>();
        TestRun.waitUntil(() -> {
            words.clear();
            texts(my.leftAdRecycler, "八字排盘", words);
            return words.size() == 1;
        });
        View word = words.get(0);
        word.requestRectangleOnScreen(new Rect(0, 0, word.getWidth(), word.getHeight()), true);
        app.ui4.ShareDialog3Test.tapWord(word, "八字排盘");
        assertEquals("八字排盘", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
    }

    /** The 我的 tab's version line asks before it leaves for the app store: a titled question above its 取消 and 确定, side by side; 取消 closes. */
    @Test public void versionLineAsksAboveItsTwoButtons() throws Exception {
        AcHome home = homeOnMyTab();
        MyFragment my = home.gongjuFragment;
        my.versionText.requestRectangleOnScreen(new Rect(0, 0, my.versionText.getWidth(), my.versionText.getHeight()), true);
        DayCalendarFragmentTest.tap(home, my.versionText);
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        TextView title = ask.findViewById(R.id.tvTitle), question = ask.findViewById(R.id.content);
        View cancel = ask.findViewById(R.id.cancel), sure = ask.findViewById(R.id.sure);
        int[] t = new int[2], q = new int[2], c = new int[2], s = new int[2];
        title.getLocationInWindow(t);
        question.getLocationInWindow(q);
        cancel.getLocationInWindow(c);
        sure.getLocationInWindow(s);
        assertTrue(title.isShown() && title.getText().length() > 0 && t[1] + title.getHeight() <= q[1]);
        assertEquals("请确认是否跳转到当前手机应用商店？", question.getText().toString());
        assertTrue(c[1] >= q[1] + question.getHeight() && c[1] == s[1] && c[0] + cancel.getWidth() <= s[0]
                && s[0] + sure.getWidth() <= ask.getWindow().getDecorView().getWidth());
        app.ui4.ShareDialog3Test.tapWord(ask, R.id.cancel, "取消");
        assertFalse(ask.isShowing());
    }

    /** On a phone the profile's 性别 sheet offers 男 and 女, and the 八字排盘 form's 不知道时辰 help scrolls inside its capped holder. */
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void genderSheetAndBirthHourHelpShowTheirWords() throws Exception {
        AcMyDetail detail = ownProfile();
        View gender = detail.findViewById(R.id.ll_gender);
        gender.requestRectangleOnScreen(new Rect(0, 0, gender.getWidth(), gender.getHeight()), true);
        DayCalendarFragmentTest.tap(detail, gender);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        int[] ids = {R.id.male, R.id.female};
        String[] words = {"男", "女"};
        for (int i = 0; i < 2; i++) {
            TextView choice = sheet.findViewById(ids[i]);
            int[] at = new int[2];
            choice.getLocationInWindow(at);
            assertTrue(choice.isShown() && choice.getWidth() > 0 && at[0] + choice.getWidth() <= sheet.getWindow().getDecorView().getWidth());
            assertEquals(words[i], choice.getText().toString());
        }
        sheet.dismiss();
        AcNormalFragment form = shown(AcNormalFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "八字排盘"));
        View help = form.findViewById(R.id.tv_unKnowTime);
        help.requestRectangleOnScreen(new Rect(0, 0, help.getWidth(), help.getHeight()), true);
        DayCalendarFragmentTest.tap(form, help);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        View holder = dialog.findViewById(R.id.ll_content), text = dialog.findViewById(R.id.content);
        int[] at = new int[2];
        holder.getLocationInWindow(at);
        View window = dialog.getWindow().getDecorView();
        assertTrue(holder.isShown() && holder.getHeight() > 0 && at[1] + holder.getHeight() <= window.getHeight() && window.getHeight() <= 1480);
        assertTrue(inside(text, holder) && text.getHeight() > holder.getHeight() && ((View) text.getParent()).canScrollVertically(1));
    }
}
