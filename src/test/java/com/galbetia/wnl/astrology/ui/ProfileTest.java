package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import com.galbetia.wnl.widget.wheelview.WheelView;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.view.MotionEvent;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import org.robolectric.shadows.ShadowAlertDialog;
import settings.AppSettings;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user: the profile page (nickname, gender, birth time, phone), the 我的 tab, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before @After public void signedOut() {
        logOut();
    }

    /** Opens the profile page and waits until the server's answer is shown. */
    static AcMyDetail openProfile(String expectedNick) {
        AcMyDetail detail = Robolectric.buildActivity(AcMyDetail.class).setup().visible().get();
        TestRun.waitUntil(() -> expectedNick.equals(detail.nickNameText.getText().toString()));
        return detail;
    }

    @Test public void editNicknameSavedOnServer() throws Exception {
        String phone = appStartedWithNewUserSignedIn();
        AcMyDetail detail = openProfile("用户" + phone.substring(7)); // the server's default nickname
        click(detail, R.id.ll_nickName);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("昵称", next.getStringExtra("type"));
        AcModefyDetail edit = Robolectric.buildActivity(AcModefyDetail.class, next).setup().get();
        edit.inputEdit.setText("");
        edit.getTitleBar().getRightView().performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        edit.inputEdit.setText("小明");
        edit.getTitleBar().getRightView().performClick();
        TestRun.waitUntil(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("昵称更新成功"));
        openProfile("小明");
    }

    /**
     * 头像 asks for the photo permissions: refused, the page says so; allowed, the gallery opens. Gender and birth time
     * picked by finger are shown and saved; the birth time's 星座 too, where the 星座 cards read it.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void genderAndBirthTimeSavedAndShownAgain() throws Exception {
        String phone = appStartedWithNewUserSignedIn();
        AcMyDetail detail = openProfile("用户" + phone.substring(7));
        storage.KeyValueStore store = (storage.KeyValueStore) AppSettings.instance.store;
        store.put(System.currentTimeMillis() - 3001 * 60_000L, "StartTime"); // 头像 asks after two days of use
        try {
            for (boolean allow : new boolean[] {false, true}) {
                DayCalendarFragmentTest.tap(detail, detail.headImage);
                AcSelectCityTest.answerQuestion("同意");
                org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the picker drops a call that comes too fast
                AcSelectCityTest.answerSystemPrompt(detail, allow);
                assertEquals(allow ? null : "请先授予相机和存储权限", ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(com.luck.picture.lib.basic.PictureSelectorTransparentActivity.class.getName(), gallery.intent.getComponent().getClassName());
            assertEquals(com.galbetia.almanac.util.AppUtils.CHOOSE_REQUEST, gallery.requestCode);
        } finally {
            store.put(null, "StartTime");
        }
        DayCalendarFragmentTest.tap(detail, word(detail, "性别"));
        AcHomeTest.tapIn(ShadowDialog.getLatestDialog(), ShadowDialog.getLatestDialog().findViewById(R.id.female));
        TestRun.waitUntil(() -> "女".equals(detail.genderText.getText().toString()));
        assertEquals("女", AppSettings.instance.getSex());
        pickBirth(detail, word(detail, "出生时间"), R.id.btn1, 1990, 5, 12, 8);
        assertEquals("公历1990年5月12日8时30分", detail.birthText.getText().toString());
        TestRun.waitUntil(() -> "生日星座更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(detail.starText, word(detail, "金牛座"));
        assertEquals("金牛座", AppSettings.instance.getStar());
        assertEquals("公历1990年5月12日8时30分", AppSettings.instance.getBirthday());
        AcMyDetail again = openProfile("用户" + phone.substring(7));
        assertEquals("女", again.genderText.getText().toString());
        assertEquals("公历1990年5月12日8时30分", again.birthText.getText().toString());
        assertEquals("金牛座", again.starText.getText().toString());
    }

    /** The shown TextView that reads word on the page. */
    static android.widget.TextView word(android.app.Activity page, String word) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(java.util.List.of(page.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof android.widget.TextView && v.isShown() && word.contentEquals(((android.widget.TextView) v).getText())) {
                return (android.widget.TextView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no " + word);
    }

    /**
     * 星座运's 运程精批 with no birth date opens the profile page (AcMyDetail2); at phone size each row reads its word,
     * and a finger on the word (or on the nickname it shows) opens that row's edit: the two edit pages, the gender
     * dialog, the photo permission prompt, and the 星座 hint. 真实姓名 has no value for a new user. A 公历 birthday and
     * then a 农历 one (the sign of its solar day) picked through the birth-time picker show their 星座, which the
     * settings hold and the page shows again when reopened.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void starPageProfileRowsOpenTheirEditsWhereDrawn() throws Exception {
        String phone = appStartedWithNewUserSignedIn();
        storage.KeyValueStore store = (storage.KeyValueStore) AppSettings.instance.store;
        store.put(System.currentTimeMillis() - 3001 * 60_000L, "StartTime");
        org.robolectric.android.controller.ActivityController<AcNormalFragment> starPage = null;
        try {
            starPage = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "星座运")).setup().visible();
            AcNormalFragment star = starPage.get();
            app.star.StarHomeFragment home = (app.star.StarHomeFragment) star.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof app.star.StarHomeFragment).findFirst().get();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            DayCalendarFragmentTest.tap(star, home.btn3_share);
            Intent next = shadowOf(star).getNextStartedActivity();
            assertEquals(AcMyDetail2.class.getName(), next.getComponent().getClassName());
            AcMyDetail2 detail = Robolectric.buildActivity(AcMyDetail2.class, next).setup().visible().get();
            String nick = "用户" + phone.substring(7);
            TestRun.waitUntil(() -> nick.contentEquals(detail.nickNameView.getText()));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals("", detail.realNameView.getText().toString());
            for (String[] row : new String[][] {{"昵称", "昵称"}, {nick, "昵称"}, {"真实姓名", "真实姓名"}}) {
                DayCalendarFragmentTest.tap(detail, word(detail, row[0]));
                Intent edit = shadowOf(detail).getNextStartedActivity();
                assertEquals(row[0], AcModefyDetail.class.getName(), edit.getComponent().getClassName());
                assertEquals(row[1], edit.getStringExtra("type"));
            }
            DayCalendarFragmentTest.tap(detail, word(detail, "性别"));
            Dialog gender = ShadowDialog.getLatestDialog();
            assertTrue(gender.isShowing() && gender.findViewById(R.id.female) != null);
            gender.dismiss();
            DayCalendarFragmentTest.tap(detail, word(detail, "头像"));
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing() && ((android.widget.TextView) ask.findViewById(R.id.content)).getText().toString().contains("申请以下权限"));
            ask.dismiss();
            DayCalendarFragmentTest.tap(detail, word(detail, "星座"));
            assertEquals("请输入出生日期，自动算出星座！", ShadowToast.getTextOfLatestToast());

            assertEquals("金牛", Solar.fromYmd(1990, 5, 1).getXingZuo());
            pickBirth(detail, R.id.btn1, 1990, 5, 1, 12);
            assertEquals("公历1990年5月1日12时", detail.birthView.getText().toString());
            signShownAndSaved(detail, "金牛座");
            Solar lunarBirth = Lunar.fromYmd(1990, 3, 15).getSolar(); // 农历 1990-03-15 is 1990-04-10, not a 双鱼座 3-15
            assertEquals("1990-04-10白羊", lunarBirth.toYmd() + lunarBirth.getXingZuo());
            pickBirth(detail, R.id.btn2, 1990, 3, 15, 12);
            assertEquals("农历1990年3月15日12时", detail.birthView.getText().toString());
            signShownAndSaved(detail, "白羊座");
            AcMyDetail2 again = Robolectric.buildActivity(AcMyDetail2.class, next).setup().visible().get();
            TestRun.waitUntil(() -> "农历1990年3月15日12时".contentEquals(again.birthView.getText()));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(again.starView, word(again, "白羊座"));
            assertEquals("白羊座", AppSettings.instance.getStar());
        } finally {
            store.put(null, "StartTime");
            if (starPage != null) {
                starPage.pause().stop().destroy(); // a late answer to its requests would otherwise show its loading dialog in the next test
            }
        }
    }

    /** A finger taps 生日, then in the picker taps the calendar (btn1 公历, btn2 农历), turns the wheels to the date and hour and taps 确定. */
    public static void pickBirth(AcMyDetail2 detail, int calendar, int year, int month, int day, int hour) {
        pickBirth(detail, word(detail, "生日"), calendar, year, month, day, hour);
    }

    static void pickBirth(android.app.Activity detail, android.view.View row, int calendar, int year, int month, int day, int hour) {
        ShadowToast.reset();
        DayCalendarFragmentTest.tap(detail, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        AcHomeTest.tapIn(picker, picker.findViewById(calendar));
        turn(picker, R.id.year, year - 1600);
        turn(picker, R.id.month, month - 1);
        turn(picker, R.id.day, day - 1);
        turn(picker, R.id.hour, hour);
        AcHomeTest.tapIn(picker, picker.findViewById(R.id.sure));
    }

    /** A finger drags the wheel, at most two items a stroke (down brings the lower values in), until it stands at item. */
    static void turn(Dialog dialog, int id, int item) {
        WheelView wheel = dialog.findViewById(id);
        android.view.View window = dialog.getWindow().getDecorView();
        for (int stroke = 0; stroke < 300 && wheel.currentItem != item; stroke++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            int[] at = new int[2];
            wheel.getLocationInWindow(at);
            float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
            int items = Math.max(-2, Math.min(2, wheel.currentItem - item)), step = Integer.signum(items) * wheel.getItemHeight();
            long t = android.os.SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= Math.abs(items); i++) {
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200 * i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + step * Math.abs(items), 0));
            // the wheel settles by re-posting itself at once until its time is up: one step a 16 ms frame
            for (int frame = 0; frame < 500 && !shadowOf(android.os.Looper.getMainLooper()).isIdle(); frame++) {
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** Once the server took the pick, the 星座 row shows sign where it is drawn, and the settings hold it. */
    static void signShownAndSaved(AcMyDetail2 detail, String sign) {
        TestRun.waitUntil(() -> "生日星座更新成功".equals(ShadowToast.getTextOfLatestToast()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(sign, detail.starView.getText().toString());
        assertEquals(detail.starView, word(detail, sign));
        assertEquals(sign, AppSettings.instance.getStar());
    }

    @Test public void bindPhoneWithSmsCode() throws Exception {
        String phone = appStartedWithNewUserSignedIn();
        AcMyDetail detail = openProfile("用户" + phone.substring(7));
        click(detail, R.id.ll_mobile);
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<AcSms> page = Robolectric.buildActivity(AcSms.class, next).setup();
        type(page.get(), R.id.et_phone, phone);
        click(page.get(), R.id.btn_getCode);
        assertEquals("新号码不能和旧号码一样", ShadowToast.getTextOfLatestToast());
        String other = newPhone();
        type(page.get(), R.id.et_phone, other);
        // the page turned while the code's answer is on its way: the turned page's button goes on counting down
        wnlserver.WnlServer server = TestRun.server();
        server.hold("MsgCode");
        click(page.get(), R.id.btn_getCode);
        TestRun.waitUntil(() -> server.waiting() == 1);
        AcSms sms = page.recreate().get();
        server.release();
        TestRun.landLateAnswers();
        String count = sms.codeButton.getText().toString();
        TestRun.waitUntil(() -> !count.equals(sms.codeButton.getText().toString()));
        type(sms, R.id.et_code, requestCode(TestRun.server(), sms, R.id.btn_getCode, other)); // the code that the page's request produced
        click(sms, R.id.btn_submit);
        TestRun.waitUntil(sms::isFinishing);
        AcMyDetail again = openProfile("用户" + phone.substring(7));
        assertEquals(other, again.mobileText.getText().toString());
    }

    @Test public void myTabShowsSignedInUser() throws Exception {
        String phone = appStartedWithNewUserSignedIn();
        org.robolectric.android.controller.ActivityController<AcHome> page = Robolectric.buildActivity(AcHome.class).setup();
        AcHome home = page.get();
        home.viewPager.setCurrentItem(home.tabCount - 1);
        waitWithDelays(() -> home.gongjuFragment.nameText != null
                && ("用户" + phone.substring(7)).equals(home.gongjuFragment.nameText.getText().toString()));
        page.pause().stop().destroy(); // a late answer to the home's requests would otherwise lay it out as the next test starts
    }

    @Test public void deleteAccountAfterBothConsents() throws Exception {
        String phone = appStartedWithNewUserSignedIn();
        AcDeleteUser del = Robolectric.buildActivity(AcDeleteUser.class).setup().get();
        click(del, R.id.btn_submit);
        assertEquals("请先同意以上删除账号后所造成的影响", ShadowToast.getTextOfLatestToast());
        del.deleteCheckBox1.setChecked(true);
        del.deleteCheckBox2.setChecked(true);
        click(del, R.id.btn_submit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(del::isFinishing);
        assertEquals(0, AppSettings.instance.getLoginId());
        logIn(phone, "abc123");
        TestRun.waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
