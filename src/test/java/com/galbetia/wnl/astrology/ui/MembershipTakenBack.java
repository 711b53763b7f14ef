package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Before;

/**
 * For the tests that sign users in through the app and may make one a member on the server: nobody is signed in
 * before each test; after it, the membership it gave (vipUid) is taken back on the server and read by the app, and
 * nobody is signed in, so no VIP state outlives the test.
 */
abstract class MembershipTakenBack {
    /** The user the test made a member; 0 for none. */
    int vipUid;

    @Before public void signedOut() {
        AccountSteps.logOut();
    }

    @After public void unpaidAgain() throws Exception {
        if (vipUid != 0) {
            TestRun.server().setVip(vipUid, 0, 0, null);
            VipTest.showsMembership("普通会员");
        }
        AccountSteps.logOut();
    }
}
