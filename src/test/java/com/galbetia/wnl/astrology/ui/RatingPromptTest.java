package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import settings.AppSettings;
import storage.KeyValueStore;

/** The rating prompt: leaving the home on every 8th start (of a user of some days) asks for a rating. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
public class RatingPromptTest {
    private static KeyValueStore store() {
        return (KeyValueStore) AppSettings.instance.store;
    }

    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void reset() {
        for (String key : new String[] {"StartTime", "StartCount", "GoodComment", "PrivacyAgreement"}) {
            store().put(null, key);
        }
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler); // the start-up that consent runs sets the app's crash handler
    }

    /** Back on the home's My tab at the given start, by a user of four days; returns the dialog shown, or null. */
    private static Dialog leaveHome(int startCount) throws Exception {
        TestRun.server();
        TestRun.splash();
        store().put(System.currentTimeMillis() - 4 * 24 * 3600_000L, "StartTime");
        store().put(startCount, "StartCount");
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().visible().get();
        home.tabPsLayout.performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        home.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog after = ShadowDialog.getLatestDialog();
        return after == before ? null : after;
    }

    /** At phone size each entry of the prompt stands in it with its word, and no empty ad box (the stand-in has no exit ads). */
    @Test
    public void eighthStartAsksToHelpImproveTheApp() throws Exception {
        Dialog prompt = leaveHome(8);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS); // the exit ads are asked for 800 ms after
        app.ui4.ShareDialog3Test.seesWord(prompt.findViewById(R.id.exit), "退出");
        app.ui4.ShareDialog3Test.seesWord(prompt.findViewById(R.id.goodComment), "日历设置");
        app.ui4.ShareDialog3Test.seesWord(prompt.findViewById(R.id.tvVip), "会员");
        org.junit.Assert.assertFalse(prompt.findViewById(R.id.bvpBanner).isShown());
        app.ui4.ShareDialog3Test.tapWord(prompt, R.id.feedback, "意见反馈");
        AcHome home = (AcHome) ((app.base.LoadingDialog) prompt).owner.activity;
        assertEquals("让中智万年历更好", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
    }

    /** The prompt's 日历设置 opens the calendar settings. */
    @Test
    public void promptOpensTheCalendarSettings() throws Exception {
        Dialog prompt = leaveHome(8);
        android.widget.TextView settings = prompt.findViewById(R.id.goodComment);
        assertEquals("日历设置", settings.getText().toString());
        settings.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof app.ui4.SettingsDialog);
    }

    /** For a user who consented at an earlier start (so the splash runs the app's start-up), 退出 closes the prompt and ends the app's pages. */
    @Test
    public void exitEndsTheAppsPages() throws Exception {
        new WelcomeTest().signAsRebuilt(); // the start-up reads the app's signing certificate
        store().put(false, "PrivacyAgreement");
        Dialog prompt = leaveHome(8);
        AcHome home = (AcHome) ((app.base.LoadingDialog) prompt).owner.activity;
        app.ui4.ShareDialog3Test.tapWord(prompt, R.id.exit, "退出");
        assertTrue(!prompt.isShowing() && home.isFinishing());
    }

    @Test
    public void otherStartsOrARatedAppDoNotAsk() throws Exception {
        assertNull(leaveHome(9));
        store().put("0", "GoodComment");
        assertNull(leaveHome(16));
    }

    /** The task page's rating dialog, for a user without an account (id 0), leads to the same page. */
    @Test
    public void ratingDialogWithoutAccountLeadsToTheImprovePage() {
        TestRun.splash();
        AcAbout host = Robolectric.buildActivity(AcAbout.class).setup().get();
        new app.ui4.RatingDialog(0, host, "赐五星好评，奖励5个积分！").build().show();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("让中智万年历更好", shadowOf(host).getNextStartedActivity().getStringExtra("flag"));
    }
}
