package com.galbetia.wnl.ui.zysm.online;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Rglm reading result, opened with the form's extras and no cached reading: it asks getSmingResult, which the
 * stand-in does not serve (404), and shows the network-error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRglmResultTest {

    @Test
    public void missingReadingShowsTheNetworkToast() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityRglmResult.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否")).putExtra("lon", "");
        Robolectric.buildActivity(ActivityRglmResult.class, in).setup();
        TestRun.waitUntil(() -> "施主，您的网没了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
