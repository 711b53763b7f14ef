package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.base.LoadingDialog;
import app.ui4.ShareDialog;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share and invite: the invite page's share button opens the share sheet, whose last entry hands the download text to the system share. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /** Opens the invite page and its share sheet; returns the sheet's entries: 朋友圈, 微信, QQ, 复制内容, 更多方式. */
    private static RecyclerView shareSheet(AcDown invite) {
        shadowOf(Looper.getMainLooper()).idle();
        invite.firstFragment.shareButton.performClick();
        RecyclerView entries = ((ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareList;
        shadowOf(Looper.getMainLooper()).idle();
        app.ui4.ShareDialog3Test.seesWord(entries.getChildAt(3).findViewById(com.galbetia.wnl.R.id.name), "复制内容");
        View picture = entries.getChildAt(3).findViewById(com.galbetia.wnl.R.id.icon); // its picture heads the target, no blank lines above it
        assertTrue(picture.getTop() == 0 && picture.getHeight() > 0 && picture.getBackground() != null);
        assertTrue(entries.getRootView().getWidth() >= invite.getWindow().getDecorView().getWidth() * 0.7); // the sheet spans the phone
        entries.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1000, 400);
        return entries;
    }

    private static AcDown invite() {
        TestRun.splash();
        return Robolectric.buildActivity(AcDown.class).setup().visible().get();
    }

    @Test
    public void inviteShareHandsTheDownloadLinkToTheSystemShare() {
        AcDown invite = invite();
        shareSheet(invite).getChildAt(4).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("点击下载：http://www.download.example/app.html"));
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void withoutWeChatTheTextIsCopiedInstead() {
        AcDown invite = invite();
        RecyclerView entries = shareSheet(invite);
        entries.getChildAt(1).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        entries.getChildAt(3).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("http://www.download.example/app.html"));
    }
    /** The words of the views shown under a view. */
    private static String shownWords(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + " ";
        }
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            words.append(shownWords(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return words.toString();
    }

    /** Signed out, the invite page hides the whole code block (the card, the code, its share button) and asks for no SMS code. */
    @Test
    public void signedOutInvitePageHidesTheCodeBlock() {
        AccountSteps.logOut();
        AcDown invite = invite();
        shadowOf(Looper.getMainLooper()).idle();
        ShareFragment page = invite.firstFragment;
        assertEquals(View.GONE, page.myCodeAllLayout.getVisibility());
        assertTrue(!page.myCodeLayout.isShown() && !page.myCodeView.isShown() && !page.shareMyCodeView.isShown());
        String words = shownWords(page.getView());
        assertTrue(words, words.contains("分享") && !words.contains("获取验证码") && !words.contains("我的邀请码"));
    }

    /** Signed in, 分享我的邀请码 captures the code card with its two invitation lines, which the page itself does not show. */
    @Test
    public void myCodeShareCapturesTheCardWithItsInvitation() throws Exception {
        AccountSteps.newUserLoggedIn(TestRun.server());
        TestRun.splash();
        AcDown invite = Robolectric.buildActivity(AcDown.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShareFragment page = invite.firstFragment;
        assertTrue(page.shareView1.isShown() && !page.shareView2.isShown() && !page.shareView3.isShown());
        page.shareMyCodeView.performClick();
        for (View line : new View[] {page.shareView2, page.shareView3}) {
            assertTrue(line.isShown() && line.getParent() == page.myCodeLayout);
        }
        assertTrue(!page.shareView1.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(page.shareView1.isShown() && !page.shareView2.isShown());
    }
}
