package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import settings.AppSettings;
import wnlserver.WnlServer;

/** Account jobs through the login and registration screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** A phone number no other test uses. */
    static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    /** Answers the agreement prompt that the screen just showed with yes. */
    static void agree() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.yes).performClick();
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test public void registerWithSmsCodeThenLogIn() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        AcLogin login = Robolectric.buildActivity(AcLogin.class).setup().get();
        AcRegister reg = Robolectric.buildActivity(AcRegister.class).setup().get();
        String phone = newPhone();
        type(reg, R.id.et_register_phone, phone);
        click(reg, R.id.cv_register_countdown);
        TestRun.waitUntil(() -> !reg.countdownButton.isEnabled());
        type(reg, R.id.et_register_code, server.smsCode(phone));
        type(reg, R.id.et_register_password1, "abc123");
        type(reg, R.id.et_register_password2, "abc123");
        click(reg, R.id.btnLogin);
        agree();
        click(reg, R.id.btn_register_commit);
        TestRun.waitUntil(reg::isFinishing);
        // the login page got the new account
        assertEquals(phone, login.usernameInput.getText().toString());
        assertEquals("abc123", login.passwordInput.getText().toString());
        click(login, R.id.btnLogin);
        agree();
        click(login, R.id.submit);
        click(login, R.id.submit);
        TestRun.waitUntil(() -> AppSettings.instance.getLoginId() != 0);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
