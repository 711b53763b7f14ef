package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import settings.AppSettings;
import wnlserver.WnlServer;

/** Another user's page: title, follow; private messages are for members only. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Before @After public void signedOut() {
        logOut();
    }

    /** Registers another user through the app, signs in as a new user, opens the other's page. */
    static AcUserCenter otherUsersPage(WnlServer server, String[] otherPhone) {
        otherPhone[0] = newUserLoggedIn(server);
        int other = AppSettings.instance.getLoginId();
        logOut();
        newUserLoggedIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcUserCenter.class).putExtra("uid", other);
        AcUserCenter page = Robolectric.buildActivity(AcUserCenter.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page fills its profile after a short delay
        TestRun.waitUntil(() -> page.profileFragment.attentionTAButton != null
                && "关注".contentEquals(page.profileFragment.attentionTAButton.getText()));
        return page;
    }

    @Test public void otherUsersPageAndFollow() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        String[] other = new String[1];
        AcUserCenter page = otherUsersPage(server, other);
        assertEquals("用户" + other[0].substring(7), page.getTitle().toString());
        page.profileFragment.attentionTAButton.performClick();
        TestRun.waitUntil(() -> "已关注".contentEquals(page.profileFragment.attentionTAButton.getText()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void privateMessageRefusedWhileUnpaid() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        AcUserCenter page = otherUsersPage(server, new String[1]);
        page.profileFragment.inviteMessageLayout.performClick();
        assertEquals("会员才能发送私信", ShadowToast.getTextOfLatestToast());
    }
}
