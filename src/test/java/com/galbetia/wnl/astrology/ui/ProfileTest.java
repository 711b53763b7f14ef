package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import wnlserver.WnlServer;

/** The profile page of the signed-in user: edit the nickname, bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before @After public void signedOut() {
        logOut();
    }

    /** Opens the profile page and waits until the server's answer is shown. */
    static AcMyDetail openProfile(String expectedNick) {
        AcMyDetail detail = Robolectric.buildActivity(AcMyDetail.class).setup().get();
        TestRun.waitUntil(() -> expectedNick.equals(detail.nickNameText.getText().toString()));
        return detail;
    }

    @Test public void editNicknameSavedOnServer() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        String phone = newUserLoggedIn(server);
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

    @Test public void bindPhoneWithSmsCode() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        String phone = newUserLoggedIn(server);
        AcMyDetail detail = openProfile("用户" + phone.substring(7));
        click(detail, R.id.ll_mobile);
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        AcSms sms = Robolectric.buildActivity(AcSms.class, next).setup().get();
        type(sms, R.id.et_phone, phone);
        click(sms, R.id.btn_getCode);
        assertEquals("新号码不能和旧号码一样", ShadowToast.getTextOfLatestToast());
        String other = newPhone();
        type(sms, R.id.et_phone, other);
        click(sms, R.id.btn_getCode);
        TestRun.waitUntil(() -> !sms.codeButton.isEnabled());
        type(sms, R.id.et_code, server.smsCode(other));
        click(sms, R.id.btn_submit);
        TestRun.waitUntil(sms::isFinishing);
        AcMyDetail again = openProfile("用户" + phone.substring(7));
        assertEquals(other, again.mobileText.getText().toString());
    }
}
