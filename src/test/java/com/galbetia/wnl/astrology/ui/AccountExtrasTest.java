package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespSmRecode;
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

/** Third-party sign-in (stand-ins fail), the greeting SMS and the invite code. */
@RunWith(RobolectricTestRunner.class)
public class AccountExtrasTest {
    @Before @After public void signedOut() {
        logOut();
    }

    /** At phone size: QQ before the agreement asks for it; 不同意 leaves it unticked, 同意并继续 goes on with QQ (whose
     *  stand-in fails); with the tick cleared, WeChat asks again and goes on to its stand-in. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void qqAndWechatSignInFail() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcLogin login = Robolectric.buildActivity(AcLogin.class).setup().visible().get();
        DayCalendarFragmentTest.tap(login, login.findViewById(R.id.QQLogin));
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        app.ui4.ShareDialog3Test.tapWord(prompt.findViewById(R.id.no), "不同意");
        assertTrue(!prompt.isShowing() && !login.agreementChecked && ShadowToast.getTextOfLatestToast() == null);
        DayCalendarFragmentTest.tap(login, login.findViewById(R.id.QQLogin));
        prompt = ShadowDialog.getLatestDialog();
        app.ui4.ShareDialog3Test.tapWord(prompt.findViewById(R.id.yes), "同意并继续");
        assertTrue(!prompt.isShowing() && login.agreementChecked);
        TestRun.waitUntil(() -> "QQ登录不可用".equals(ShadowToast.getTextOfLatestToast()));
        DayCalendarFragmentTest.tap(login, login.findViewById(R.id.btnLogin)); // a finger on the agreement's tick clears it
        DayCalendarFragmentTest.tap(login, login.findViewById(R.id.wxLogin));
        app.ui4.ShareDialog3Test.tapWord(ShadowDialog.getLatestDialog().findViewById(R.id.yes), "同意并继续");
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppSettings.instance.getLoginId());
    }

    @Test public void greetingSmsStartsSmsApp() throws Exception {
        TestRun.splash();
        RespSmRecode.SmRecode record = new RespSmRecode().new SmRecode();
        record.setName("张三");
        AcSendMsg page = Robolectric.buildActivity(AcSendMsg.class,
                new Intent().putExtra("mBaziUser", record)).setup().get(); // as the records page opens it
        assertEquals("张三", page.nameView.getText().toString());
        type(page, R.id.etToPhne, "13800001111");
        click(page, R.id.tvSubmitMsg);
        assertEquals("请输入祝福内容", ShadowToast.getTextOfLatestToast());
        click(page, R.id.tvChange); // a greeting from the list
        String greeting = page.detailEdit.getText().toString();
        click(page, R.id.tvSubmitMsg); // no name signed: the greeting alone
        assertEquals(greeting, shadowOf(page).getNextStartedActivity().getStringExtra("sms_body"));
        type(page, R.id.etSendName, "小李");
        click(page, R.id.tvSubmitMsg);
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800001111", sms.getDataString());
        assertEquals(greeting + "\nFrom：小李", sms.getStringExtra("sms_body"));
        // the two ways to send read apart, and each field asks for what it takes
        assertEquals("短信发送 微信发送", page.submitMsgButton.getText() + " " + page.submitWxButton.getText());
        assertEquals("请输入祝福内容 请输入收信人手机号码 请输入署名", page.detailEdit.getHint() + " " + page.phoneEdit.getHint() + " " + page.senderEdit.getHint());
    }

    /** 短信祝福 at phone size: 换一条 shows its word with a size; a tap there puts a greeting into the message. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void greetingChangeReadsItsWord() {
        TestRun.splash();
        AcSendMsg page = Robolectric.buildActivity(AcSendMsg.class,
                new Intent().putExtra("mBaziUser", new RespSmRecode().new SmRecode())).setup().visible().get(); // as the records page opens it
        assertEquals("换一条", page.changeButton.getText().toString());
        DayCalendarFragmentTest.tap(page, page.changeButton);
        assertTrue(page.detailEdit.getText().length() > 0);
    }

    @Test public void inviteCodeBoundOnce() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        String referrerCode = String.valueOf(AppSettings.instance.getLoginId()); // the server's invite code is the user id
        logOut();
        newUserLoggedIn(server);
        AcMyDetail detail = Robolectric.buildActivity(AcMyDetail.class).setup().get();
        detail.getTitleBar().getRightView().performClick(); // 输入邀请码
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.etCode);
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("请先输入邀请码", ShadowToast.getTextOfLatestToast());
        code.setText("0");
        dialog.findViewById(R.id.btnOk).performClick();
        TestRun.waitUntil(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(referrerCode);
        dialog.findViewById(R.id.btnOk).performClick();
        TestRun.waitUntil(() -> !dialog.isShowing()); // bound: the dialog closes
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("您已经输入过邀请码", ShadowToast.getTextOfLatestToast());
    }
}
