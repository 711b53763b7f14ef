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
