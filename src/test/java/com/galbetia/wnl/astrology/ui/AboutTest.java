/*
 * Walks the about page, the customer-service page, the feedback page and the contact action an ad
 * code triggers, checking the dialogs they show, the clipboard and the intents they start. Each
 * test calls TestRun.splash() before building an activity, and the tests that read server data
 * call TestRun.server() first. Dialog checks go through lastDialog, which idles the main looper
 * before reading the latest dialog.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.base.LoadingDialog;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About, customer service and feedback: the settings page leads to customer service, which leads to the feedback page. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Idling first runs any queued show() calls. The cast throws if the latest dialog is not a
     * LoadingDialog, and the result is null if no dialog has been shown.
     */
    private static LoadingDialog lastDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (LoadingDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The fixed 360x740dp xhdpi screen gives the title bar a real width and height.
     * Bitmap.createBitmap would throw on a zero size.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the title bar as drawn
    public void aboutShowsTheDisclaimerAndLeadsToCustomerService() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcAbout about = Robolectric.buildActivity(AcAbout.class).setup().visible().get();
        // the page clears its title bar's line and right-hand icon (R.drawable.touming): no blank button stands there
        com.hjq.bar.TitleBar bar = about.getTitleBar();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(drawn));
        // Samples the centre of the right-hand view and a point 4 px left of it at the same
        // height. If the view's left edge is 600 and its width is 80, x 640 is compared with x
        // 596, and equal colours mean nothing distinct is drawn there.
        int right = drawn.getPixel(bar.rightView.getLeft() + bar.rightView.getWidth() / 2, bar.rightView.getTop() + bar.rightView.getHeight() / 2);
        assertEquals(drawn.getPixel(bar.rightView.getLeft() - 4, bar.rightView.getTop() + bar.rightView.getHeight() / 2), right);
        about.disclaimerBar.performClick();
        // The pause comes before lastDialog idles the looper, so the dialog shown by the click is
        // the latest one.
        Thread.sleep(500);
        LoadingDialog disclaimer = lastDialog();
        assertEquals("免责声明", ((TextView) disclaimer.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) disclaimer.findViewById(R.id.content)).getText().toString().contains("service@mail.example"));
        about.kefuBar.performClick();
        // getNextStartedActivity removes the intent it returns. It returns null if nothing was
        // started, and getComponent would then throw.
        Intent service = shadowOf(about).getNextStartedActivity();
        assertEquals(AcAbout2.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void customerServiceCopiesTheWeChatIdAndOpensFeedback() {
        TestRun.splash();
        AcAbout2 service = Robolectric.buildActivity(AcAbout2.class).setup().get();
        // laid out on a 720x1480 screen, every row has a size and starts on the screen
        android.view.View decor = service.getWindow().getDecorView();
        // The activity is set up but not made visible, so the decor is measured and laid out by
        // hand at exactly 720x1480 px. Every bar then has a size, and at[1] < 1480 means its top
        // lies within that height.
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1480, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1480);
        for (android.view.View bar : new android.view.View[] {service.jingliBar, service.qqBar, service.feedbackBar, service.weixinBar, service.gonggaoBar}) {
            int[] at = new int[2];
            bar.getLocationInWindow(at);
            assertTrue(bar.getHeight() > 0 && at[1] < 1480);
        }
        service.jingliBar.performClick();
        // The dialog's sure button copies the number. The clipboard is then read from its primary
        // clip's first item.
        lastDialog().findViewById(R.id.sure).performClick();
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        service.feedbackBar.performClick();
        assertEquals("建议反馈", shadowOf(service).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void feedbackPageShowsTheServerNoteAndOpensWeChatService() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent intent = new Intent().putExtra("flag", "建议反馈");
        // setClass fills in the component Robolectric needs. The flag extra must make the page
        // host a FeedbackFragment, or the cast below throws.
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), AcNormalFragment.class)).setup().visible().get();
        FeedbackFragment feedback = (FeedbackFragment) page.currentFragment;
        // the note is the stand-in's wnl_feedback row
        TestRun.waitUntil(() -> feedback.remarkText.getText().length() > 0);
        assertEquals(ServerSlots.field("wnl_feedback", "remark").get(0), feedback.remarkText.getText().toString());
        // the WeChat service row has a size and a word to tap
        assertTrue(feedback.weixinLayout.getHeight() > 0 && feedback.weixinLayout.getChildCount() > 0);
        feedback.weixinLayout.performClick();
        lastDialog().findViewById(R.id.sure).performClick();
        // Confirming the dialog starts AcWeb2 with a url extra, and only the url's prefix is
        // checked.
        Intent kf = shadowOf(page).getNextStartedActivity();
        assertEquals(AcWeb2.class.getName(), kf.getComponent().getClassName());
        assertTrue(kf.getStringExtra("url").startsWith("https://work.weixin.qq.com/kfid/"));
    }

    @Test
    public void contactCodeShowsTheServiceContacts() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcAbout2 host = Robolectric.buildActivity(AcAbout2.class).setup().get();
        // AdMsg is an inner class, so it needs an enclosing RespAd instance to be created.
        com.galbetia.wnl.model.resp.RespAd.AdMsg msg = new com.galbetia.wnl.model.resp.RespAd().new AdMsg();
        msg.setCode("联系客服");
        com.galbetia.almanac.util.AdNavigator.openAdAction(host, msg);
        Thread.sleep(500);
        LoadingDialog contact = lastDialog();
        assertEquals("联系客服", ((TextView) contact.findViewById(R.id.tv_title)).getText().toString());
        // the stand-in's alert2 slot is empty, so the built-in contacts stay
        assertTrue(((TextView) contact.findViewById(R.id.content)).getText().toString().contains("service@mail.example"));
        // The close button must dismiss the contact dialog.
        contact.findViewById(R.id.tv_close).performClick();
        assertTrue(!contact.isShowing());
    }
}
