package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
    /** The generic pages' right action reads 分享 and shares a picture of the page; 择日 keeps its own word. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void titleBarShareOffersAPictureOfThePage() throws Exception {
        TestRun.splash();
        TestRun.server();
        for (String flag : new String[] {"黄历九宫飞星", "黄历民俗相关", "择日", "建议反馈"}) {
            AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class,
                    new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", flag)).setup().visible().get();
            assertEquals(flag.equals("择日") ? "专业择吉💎" : "分享", page.getTitleBar().getRightView().getText().toString());
            if (flag.equals("建议反馈")) {
                DayCalendarFragmentTest.tap(page, page.getTitleBar().getRightView());
            }
        }
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && ((LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof ShareDialog);
        ShareDialog share = (ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner;
        assertNotNull(share.shareBitmap);
        assertEquals("选好日子就上晴空日历，晴空日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html", share.shareText);
    }

    /** 每日箴言 and 吉神罗盘, opened by the router, share a picture holding the day's word card and the compass dial. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void routedPagesShareAPictureOfTheirCard() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().get();
        for (String code : new String[] {"每日箴言", "传统罗盘"}) {
            com.galbetia.almanac.util.AdNavigator.openAdAction(home, AdTabFragment.createAdMsg(0, code, code));
            Intent intent = shadowOf(home).getNextStartedActivity();
            app.base.BaseActivity page = (app.base.BaseActivity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup().visible().get();
            android.view.View card = page instanceof AcLuoPan ? ((AcLuoPan) page).rlMain : ((AcEveryDayWord) page).contentLayout;
            android.view.View shown = page instanceof AcLuoPan ? ((AcLuoPan) page).compassImage : ((AcEveryDayWord) page).titleView;
            assertTrue(code, shown.getParent() == card || shown.getParent().getParent() == card);
            assertEquals("分享", page.getTitleBar().getRightView().getText().toString());
            DayCalendarFragmentTest.tap(page, page.getTitleBar().getRightView());
            TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                    && ((LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof ShareDialog
                    && ((ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner).activity == page);
            assertTrue(code, ((ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > card.getHeight() / 2);
        }
    }
}
