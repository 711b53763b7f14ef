package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcSms;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's title bar: the title the page sets is shown, and its back arrow closes the page. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test public void titleBarShowsTitleAndGoesBack() {
        TestRun.splash();
        AcSms page = Robolectric.buildActivity(AcSms.class).setup().get();
        assertEquals("绑定手机号码", page.getTitleBar().getTitle().toString());
        page.getTitleBar().getLeftView().performClick();
        assertTrue(page.isFinishing());
    }
}
