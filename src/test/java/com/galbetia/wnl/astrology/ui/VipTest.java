package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;
import wnlserver.WnlServer;

/** VIP is decided by the server: the app shows it only after the test itself sets it. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private int vipUid;

    @Before public void signedOut() {
        logOut();
    }

    /** Takes the membership back on the server and lets the app read it, so no VIP state outlives the test. */
    @After public void unpaidAgain() throws Exception {
        if (vipUid != 0) {
            TestRun.server().setVip(vipUid, 0, 0, null);
            showsMembership("普通会员");
        }
        logOut();
    }

    /** Opens the profile page and waits until it shows the membership the server answered. */
    static void showsMembership(String text) {
        AcMyDetail detail = Robolectric.buildActivity(AcMyDetail.class).setup().get();
        TestRun.waitUntil(() -> text.equals(detail.vipText.getText().toString()));
    }

    @Test public void vipShownOnlyWhileServerSaysPaid() throws Exception {
        WnlServer server = TestRun.server();
        TestRun.splash();
        newUserLoggedIn(server);
        int uid = AppSettings.instance.getLoginId();
        showsMembership("普通会员");
        assertFalse(TimeAndVipUtil.isVip());
        vipUid = uid;
        server.setVip(uid, 1, 1, "2000-01-01"); // paid once, long expired
        showsMembership("普通会员");
        assertFalse(TimeAndVipUtil.isVip());
        server.setVip(uid, 1, 12, null); // twelve months from today
        showsMembership("尊贵会员");
        assertTrue(TimeAndVipUtil.isVip());
    }
}
