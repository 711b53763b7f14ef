package com.galbetia.wnl.astrology.ui;
import static org.junit.Assert.assertNotNull;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner;
/** The tab home starts behind the splash: the splash runs first (it marks the process as started and, failing the signature check of a rebuilt app, never forwards), then the home is opened. */
@RunWith(RobolectricTestRunner.class)
public class AcHomeTest {
    @Test public void homeStarts() {
        com.galbetia.wnl.TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().get();
        assertNotNull(home.findViewById(com.galbetia.wnl.R.id.vp_home_pager));
        home.getOnBackPressedDispatcher().onBackPressed(); // back on the calendar tab: a prompt, to the background or a toast
        org.junit.Assert.assertFalse(home.isFinishing());
    }
}
