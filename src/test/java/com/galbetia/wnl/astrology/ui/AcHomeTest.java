package com.galbetia.wnl.astrology.ui;
import static org.junit.Assert.assertNotNull;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner;
/** The tab home starts behind the splash: the splash runs first (it marks the process as started and, failing the signature check of a rebuilt app, never forwards), then the home is opened. */
@RunWith(RobolectricTestRunner.class)
public class AcHomeTest {
    @Test public void homeStarts() throws Exception {
        System.out.println("[start] backend stand-in at " + com.galbetia.wnl.TestRun.server().baseUrl());
        com.galbetia.wnl.TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(home.findViewById(com.galbetia.wnl.R.id.vp_home_pager));
        System.out.println("[start] home (behind the signature gate), tabs: " + shown(home.bottomBar));
        System.out.println("[start] home, calendar tab shows: " + shown(home.viewPager));
        home.getOnBackPressedDispatcher().onBackPressed(); // back on the calendar tab: a prompt, to the background or a toast
        org.junit.Assert.assertFalse(home.isFinishing());
    }

    /**
     * A pop-up ad of the home (slot wnl_mainad, here from the stand-in's data) at phone size: its picture stands in the
     * window and opens the ad's page; no 分享 row for an ad that is not a share; the close counts down, then reads 关闭 and closes.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void popUpAdShowsItsPictureAndClosesAfterItsCountdown() throws Exception {
        wnlserver.WnlServer popups = serverWithOneAd("wnl_mainad", "每日签到", 1);
        try {
            AcHome home = homeAfterItsAds();
            com.galbetia.wnl.TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.galbetia.wnl.R.id.mContentBanner) != null);
            android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.TextView close = ad.findViewById(com.galbetia.wnl.R.id.tvClose);
            org.junit.Assert.assertFalse(ad.findViewById(com.galbetia.wnl.R.id.llShare).isShown());
            tapIn(ad, close); // counting down: no close yet
            org.junit.Assert.assertTrue(close.getText().toString().endsWith("s") && ad.isShowing());
            tapIn(ad, ad.findViewById(com.galbetia.wnl.R.id.mContentBanner));
            org.junit.Assert.assertEquals(AcSign.class.getName(), org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            org.robolectric.shadows.ShadowLooper.idleMainLooper(7000, java.util.concurrent.TimeUnit.MILLISECONDS);
            org.junit.Assert.assertEquals("关闭", close.getText().length() == 0 ? String.valueOf(close.getHint()) : close.getText().toString());
            tapIn(ad, close);
            org.junit.Assert.assertFalse(ad.isShowing());
        } finally {
            popups.stop();
            com.galbetia.wnl.TestRun.server(); // the app talks to the shared stand-in again
        }
    }

    /** A stand-in of its own whose only ad row is slot's (title and code the same, free, picture img/N.png); the app talks to it. */
    public static wnlserver.WnlServer serverWithOneAd(String slot, String title, int picture) throws java.io.IOException {
        java.nio.file.Path data = java.nio.file.Files.createTempFile("wnl-ad", ".json");
        data.toFile().deleteOnExit();
        java.nio.file.Files.writeString(data, "{\"slots\":[{\"toApp\":\"" + slot + "\",\"title\":\"" + title + "\",\"code\":\"" + title
                + "\",\"needAmout\":0,\"remark\":\"\",\"url\":\"\",\"picUrl\":\"http://h5.calendar.example:8182/img/" + picture + ".png\"}]}");
        System.setProperty("wnl.server.data", data.toString());
        wnlserver.WnlServer server = wnlserver.WnlServer.start(0);
        System.clearProperty("wnl.server.data");
        System.setProperty(net.jalvovia.ServerConfig.PROPERTY, server.baseUrl());
        return server;
    }

    /** The home opened behind the splash, laid out in its window, 2 s on (when it asks for its ads). */
    static AcHome homeAfterItsAds() {
        com.galbetia.wnl.TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().visible().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return home;
    }

    /** A finger's tap at the middle of view, in the dialog's window: the view must be shown with a size inside that window. */
    static void tapIn(android.app.Dialog dialog, android.view.View view) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View window = dialog.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        org.junit.Assert.assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The texts a user sees in view, in layout order (the start command prints them). */
    static String shown(android.view.View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.length() > 600 ? out.substring(0, 600) + " ..." : out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((android.widget.TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
