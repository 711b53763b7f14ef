package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 生日密码 page as AdNavigator.openNormalPageWithParam opens it ("month-day"). The stand-in has no
 * birthday readings (BrithdayPwd answers 404), so the page shows its network-error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayPwdFragmentTest {

    @Test
    public void readingRequestFailingShowsTheNetworkToast() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class)
                .putExtra("flag", "生日密码").putExtra("param", "5-3");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, in).setup().get();
        assertEquals("5-3 生日密码 ", page.getTitle().toString());
        TestRun.waitUntil(() -> "施主，您的网没了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
