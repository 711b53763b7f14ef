package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import net.jalvovia.ServerConfig;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import settings.AppSettings;
import wnlserver.WnlServer;

import static org.robolectric.Shadows.shadowOf;

/** Account jobs through the login, registration and password screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** A second stand-in, whose data file switches the registration pages to email. */
    private WnlServer emailServer;

    /**
     * Clearing before as well as after covers a login left by any test that ran earlier in the
     * same JVM, not only by this class.
     */
    @Before @After public void signedOut() {
        logOut();
    }

    /**
     * Only the email tests start emailServer; JUnit makes a new instance for each test method, so
     * in the other tests the field is null and nothing is stopped.
     */
    @After public void stopEmailServer() throws Exception {
        if (emailServer != null) {
            emailServer.stop();
            TestRun.server(); // the app talks to the shared stand-in again
        }
    }

    /** AcLogin against a stand-in whose data file answers wnl_register with remark "email": the email pages. */
    private AcLogin loginPageOfferingEmail() throws Exception {
        // The temp file is handed to WnlServer.start only through the wnl.server.data property,
        // which the finally block clears, so the property is set for this one start alone.
        Path data = Files.createTempFile("wnl-email", ".json");
        data.toFile().deleteOnExit();
        Files.writeString(data, "{\"slots\":[{\"toApp\":\"wnl_register\",\"title\":\"注册方式\",\"code\":\"无\","
                + "\"needAmout\":0,\"remark\":\"email\",\"url\":\"\"}]}");
        System.setProperty("wnl.server.data", data.toString());
        try {
            emailServer = WnlServer.start(0);
        } finally {
            System.clearProperty("wnl.server.data");
        }
        System.setProperty(ServerConfig.PROPERTY, emailServer.baseUrl());
        AcLogin login = Robolectric.buildActivity(AcLogin.class).setup().get();
        // A fixed second is waited instead of waiting on loginType, so the assertion below reports
        // the type actually set rather than timing out.
        long answered = System.currentTimeMillis() + 1000; // time for the slot's answer
        TestRun.waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals("email", login.loginType);
        return login;
    }

    /** AcLogin once slot wnl_register has answered: its remark "sms" offers the SMS pages. */
    static AcLogin loginPageOfferingSms() {
        AcLogin login = Robolectric.buildActivity(AcLogin.class).setup().get();
        TestRun.waitUntil(() -> "sms".equals(login.loginType)); // the stand-in's wnl_register row
        return login;
    }

    @Test public void registerWithSmsCodeFillsLoginPage() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        AcLogin login = loginPageOfferingSms();
        click(login, R.id.tv_register);
        // The test builds AcRegister from the very intent AcLogin started, as the system would,
        // rather than from a fresh one.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AcRegister.class.getName(), next.getComponent().getClassName());
        AcRegister reg = Robolectric.buildActivity(AcRegister.class, next).setup().visible().get();
        String phone = newPhone();
        typeWithFinger(reg, R.id.et_register_phone, phone);
        String code = requestCode(server, reg, R.id.cv_register_countdown, phone);
        TestRun.waitUntil(() -> !reg.countdownButton.isEnabled()); // the code was sent, the countdown runs
        // getCurrent picks the background drawable for the button's present state, disabled while
        // the countdown runs, so this is the colour behind the seconds.
        int waiting = ((android.graphics.drawable.GradientDrawable) reg.countdownButton.getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(TestRun.contrast(reg.countdownButton.getCurrentTextColor(), waiting) >= 2); // its seconds read on the button
        typeWithFinger(reg, R.id.et_register_code, "000000"); // codes are six digits from 100000
        typeWithFinger(reg, R.id.et_register_password1, "abc123");
        typeWithFinger(reg, R.id.et_register_password2, "abc123");
        click(reg, R.id.btn_register_commit); // not yet agreed: the prompt asks, and agreeing goes on to register
        agree();
        // A wrong code is refused by the server with this toast and the page stays open, so the
        // same page can be retried below with the right code.
        TestRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.et_register_code, code); // the code that the page's own request produced
        click(reg, R.id.btn_register_commit);
        TestRun.waitUntil(reg::isFinishing);
        // The original AcLogin, still alive, must receive the new phone and password once the
        // registration page finishes.
        assertEquals(phone, login.usernameInput.getText().toString());
        assertEquals("abc123", login.passwordInput.getText().toString());
    }

    /** The colour drawn at the middle of v, as a user sees it. */
    static int drawnMiddle(android.view.View v) {
        // The bitmap is the view's own size, so a view not yet laid out (width or height 0) makes
        // createBitmap throw. For a 120 by 40 view the pixel read is (60, 20).
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /**
     * In native graphics mode the canvas really rasterizes, which drawnMiddle needs to see the
     * tick's colour change.
     */
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the tick's colour
    public void registerWithEmailFillsLoginPage() throws Exception {
        TestRun.splash();
        AcLogin login = loginPageOfferingEmail();
        click(login, R.id.tv_register);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AcRegister2.class.getName(), next.getComponent().getClassName());
        AcRegister2 reg = Robolectric.buildActivity(AcRegister2.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertTrue(reg.helpImage.isShown() && reg.helpImage.getWidth() > 0 && reg.helpImage.getHeight() > 0); // the help mark
        reg.helpImage.performClick();
        // The latest dialog is a LoadingDialog whose owner is the ConfirmDialog holding the help
        // text.
        app.ui4.ConfirmDialog help = (app.ui4.ConfirmDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner;
        assertTrue(help.contentView.getText().toString().startsWith("请输入电子邮箱来注册账号"));
        // Dismissed here so that the agreement prompt shown later is the latest dialog that
        // agree() answers.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // A fresh phone behind the "u" gives a user name no other test has registered.
        String name = "u" + newPhone();
        typeWithFinger(reg, R.id.et_username, name);
        typeWithFinger(reg, R.id.et_password, "pw9876");
        typeWithFinger(reg, R.id.et_email, name + "@qq.com");
        int unticked = drawnMiddle(reg.loginButton);
        click(reg, R.id.btnLogin); // the agreement tick: agreed, it turns; tapped again, it clears; agreed again
        agree();
        int ticked = drawnMiddle(reg.loginButton);
        assertTrue(ticked != unticked);
        click(reg, R.id.btnLogin);
        assertTrue(drawnMiddle(reg.loginButton) != ticked);
        click(reg, R.id.btnLogin);
        agree();
        // Agreed a second time, the tick draws exactly the colour it drew the first time.
        assertEquals(ticked, drawnMiddle(reg.loginButton));
        click(reg, R.id.submit);
        TestRun.waitUntil(reg::isFinishing);
        assertEquals(name, login.usernameInput.getText().toString());
        assertEquals("pw9876", login.passwordInput.getText().toString());
    }

    @Test public void logInSavesUserAndCloses() throws Exception {
        String phone = appStartedWithNewUser();
        AcLogin login = logIn(phone, "abc123");
        TestRun.waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppSettings.instance.getLoginId() > 0);
        // Advancing the main looper's clock by a second runs whatever the page posted for that
        // time, after which it must be finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(login.isFinishing());
    }

    @Test public void wrongInputRefused() throws Exception {
        String phone = appStartedWithNewUser();
        AcLogin login = logIn(phone, "wrong1");
        TestRun.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The space and the "!" are refused on the page itself, so the toast is read right after
        // the click with no wait.
        type(login, R.id.et_password, "ab c!");
        click(login, R.id.submit);
        assertEquals("密码为数字或者字母", ShadowToast.getTextOfLatestToast());
        // A name of only a space counts as no name.
        type(login, R.id.et_username, " ");
        click(login, R.id.submit);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppSettings.instance.getLoginId());
        // Keeps the phone's length but ends in eight nines; for 13912345678 the name tried is
        // 13999999999.
        logIn("1" + phone.substring(1, 3) + "99999999", "abc123");
        TestRun.waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, AppSettings.instance.getLoginId());
        // the server unreachable, then answering with a web page: the toast says so in words, not the exception's text
        System.setProperty(ServerConfig.PROPERTY, "http://127.0.0.1:9");
        logIn(phone, "abc123");
        TestRun.waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // Port 0 takes a free port; every path answers status 200 with a body of exactly 13 bytes,
        // the length of "<html></html>", which the app cannot parse as its data.
        com.sun.net.httpserver.HttpServer page = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 13);
            ex.getResponseBody().write("<html></html>".getBytes());
            ex.close();
        });
        page.start();
        System.setProperty(ServerConfig.PROPERTY, "http://127.0.0.1:" + page.getAddress().getPort());
        try {
            logIn(phone, "abc123");
            TestRun.waitUntil(() -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopping the page and switching back in finally keeps later tests off this server
            // even if the wait above times out.
            page.stop(0);
            TestRun.server();
        }
        assertEquals(0, AppSettings.instance.getLoginId());
    }

    @Test public void resetForgottenPasswordWithSmsCode() throws Exception {
        String phone = appStartedWithNewUser();
        AcLogin login = loginPageOfferingSms();
        click(login, R.id.tv_forgetPass);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(AcForgetPass.class.getName(), page.getComponent().getClassName());
        assertNotNull(login.getPackageManager().resolveActivity(page, 0)); // the manifest declares it
        shadowOf(login).getNextStartedActivityForResult(); // Robolectric lists the same start among those for a result
        AcForgetPass forget = Robolectric.buildActivity(AcForgetPass.class, page).setup().get();
        type(forget, R.id.et_register_phone, phone);
        // A code that was never requested for the phone is refused before any code exists.
        type(forget, R.id.et_register_code, "000000");
        click(forget, R.id.btn_password_forget_commit);
        TestRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_register_code, requestCode(TestRun.server(), forget, R.id.cv_register_countdown, phone));
        click(forget, R.id.btn_password_forget_commit);
        // AcForgetPass moves on to AcResetPass with a start for a result, once the server has
        // accepted the code.
        TestRun.waitUntil(() -> shadowOf(forget).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(forget).getNextStartedActivityForResult().intent;
        assertEquals(phone, next.getStringExtra("phone"));
        AcResetPass reset = Robolectric.buildActivity(AcResetPass.class, next).setup().visible().get();
        typeWithFinger(reset, R.id.et_register_password1, "new456");
        typeWithFinger(reset, R.id.et_register_password2, "new456");
        click(reset, R.id.btn_password_reset_commit);
        TestRun.waitUntil(reset::isFinishing);
        // Only the new password is used, so reaching a login id proves the reset took effect on
        // the server.
        logIn(phone, "new456");
        TestRun.waitUntil(() -> AppSettings.instance.getLoginId() != 0);
    }

    @Test public void forgottenPasswordByEmail() throws Exception {
        TestRun.splash();
        AcLogin login = loginPageOfferingEmail();
        click(login, R.id.tv_forgetPass);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertNotNull(login.getPackageManager().resolveActivity(page, 0));
        AcForgetPass2 forget = Robolectric.buildActivity(AcForgetPass2.class, page).setup().get();
        assertEquals("请输入用户名", forget.usernameInput.getHint().toString()); // each field asks for what it takes
        assertEquals("请输入邮箱", forget.emailInput.getHint().toString());
        type(forget, R.id.et_username, "nobody" + newPhone());
        // A value without "@" is refused on the page itself, so the toast is read with no wait.
        type(forget, R.id.et_email, "no-at-sign");
        click(forget, R.id.submit);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_email, "nobody@qq.com");
        click(forget, R.id.submit);
        // The name was never registered, so no account matches the email and the server answers
        // with this toast.
        TestRun.waitUntil(() -> "账号与邮箱不匹配".equals(ShadowToast.getTextOfLatestToast()));
    }
}
