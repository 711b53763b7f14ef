package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.base.LoadingDialog;
import app.ui4.ShareDialog;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A page's share button in the title bar shares a picture of the page through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class PageShareTest {
    @Test
    public void titleBarShareOffersAPictureOfThePage() {
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "让中智万年历更好");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
        page.getTitleBar().getRightView().performClick();
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && ((LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof ShareDialog);
        ShareDialog share = (ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner;
        assertNotNull(share.shareBitmap);
        assertEquals("选好日子就上晴空日历，晴空日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html", share.shareText);
    }
}
