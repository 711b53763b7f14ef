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
import org.robolectric.shadows.ShadowLooper;

/** A page's share button in the title bar shares a picture of the page through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class PageShareTest {
    /** The generic pages' right action reads 分享 and shares a picture of the page; 择日 keeps its own word. Native graphics: the
     *  share picture is drawn on the app's one static canvas, which outlives a test, and legacy graphics drops its canvases after each. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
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
        // the sheet shows the picture, the share row and 关闭 in its window; a finger on 关闭 closes it
        ShadowLooper.idleMainLooper();
        android.view.View preview = share.photoView, sheet = preview.getRootView();
        int[] at = new int[2];
        preview.getLocationInWindow(at);
        assertTrue(preview.isShown() && preview.getHeight() > 0 && at[1] + preview.getHeight() <= sheet.getHeight());
        app.ui4.ShareDialog3Test.seesWord(share.shareList.getChildAt(0).findViewById(com.galbetia.wnl.R.id.name), "朋友圈");
        app.ui4.ShareDialog3Test.tapWord(share.dialog, com.galbetia.wnl.R.id.img_close, "关闭");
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
            if (page instanceof AcEveryDayWord) { // the card's picture, served by the stand-in, is in before the user shares
                TestRun.waitUntil(() -> ((AcEveryDayWord) page).dayImage.getDrawable() != null);
            }
            DayCalendarFragmentTest.tap(page, page.getTitleBar().getRightView());
            TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                    && ((LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof ShareDialog
                    && ((ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner).activity == page);
            assertTrue(code, ((ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > card.getHeight() / 2);
        }
    }

    /** In rows top to the captured view's height (scaled to b's width) below, the shared picture b has no black body (a transparent
     *  capture sent as JPEG: under a twentieth near #000), and its words and lines stand out from its ground (its commonest colour). */
    public static void readsOnItsGround(String name, android.graphics.Bitmap b, int top, android.view.View captured) {
        int bottom = top + captured.getHeight() * b.getWidth() / captured.getWidth();
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        int black = 0, all = 0, far = 0;
        for (int y = top; y < bottom; y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2, all++) {
                int c = b.getPixel(x, y);
                black += android.graphics.Color.red(c) + android.graphics.Color.green(c) + android.graphics.Color.blue(c) < 60 ? 1 : 0;
                counts.merge(c & 0xF0F0F0, 1, Integer::sum);
            }
        }
        int ground = java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
        for (int y = top; y < bottom; y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                int c = b.getPixel(x, y);
                far += Math.abs(android.graphics.Color.red(c) - android.graphics.Color.red(ground)) + Math.abs(android.graphics.Color.green(c)
                        - android.graphics.Color.green(ground)) + Math.abs(android.graphics.Color.blue(c) - android.graphics.Color.blue(ground)) > 150 ? 1 : 0;
            }
        }
        assertTrue(name + " black pixels: " + black + " of " + all, black * 20 < all);
        assertTrue(name + " pixels standing out from the ground " + Integer.toHexString(ground) + ": " + far, far > 200);
    }

    /** Taps the page's 分享; the picture the sheet gets has a third of its rows in the page's colour, holding dark text. */
    private static void sharesPageColouredPicture(android.app.Activity page, android.view.View share) {
        share.requestRectangleOnScreen(new android.graphics.Rect(0, 0, share.getWidth(), share.getHeight()), true); // scrolled to, as a user does
        DayCalendarFragmentTest.tap(page, share);
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && ((LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof ShareDialog
                && ((ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner).activity == page);
        android.graphics.Bitmap b = ((ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap;
        int bg = page.getColor(com.galbetia.wnl.R.color.app_window_background) & 0xF0F0F0, onBg = 0, dark = 0;
        for (int y = 0; y < b.getHeight(); y += 2) {
            boolean row = (b.getPixel(b.getWidth() - 1, y) & 0xF0F0F0) == bg; // a row of the page's colour at its right edge
            onBg += row ? 1 : 0;
            for (int x = 0; row && x < b.getWidth(); x += 2) {
                int c = b.getPixel(x, y);
                dark += android.graphics.Color.red(c) + android.graphics.Color.green(c) + android.graphics.Color.blue(c) < 450 ? 1 : 0;
            }
        }
        String name = page.getClass().getSimpleName();
        assertTrue(name + " rows in the page's colour: " + onBg, onBg > b.getHeight() / 6);
        assertTrue(name + " dark text pixels: " + dark, dark > 200);
    }

    /** 黄历九宫飞星, 合婚's 基础命格分析, 观音灵签's reading and 日干论命's 更多 share a picture in the page's colour with its text. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void sharedPicturesShowThePageColourAndItsText() throws Exception {
        TestRun.splash();
        TestRun.server();
        AcNormalFragment generic = Robolectric.buildActivity(AcNormalFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "黄历九宫飞星")).setup().visible().get();
        sharesPageColouredPicture(generic, generic.getTitleBar().getRightView());

        AcHehunTab hehun = HehunTest.openResult("韩立", new int[] {1993, 7, 8, 15, 0}, "南宫婉", new int[] {1995, 1, 28, 9, 0});
        sharesPageColouredPicture(hehun, ((app.dortafen.HeHunBaseFragment) HehunTest.tapTab(hehun, "基础命格分析")).shareButton);

        QianTabFragment tabs = DailyLotTest.openTabs();
        settings.AppSettings.instance.put(java.time.LocalDate.now().minusDays(1).toString(), "lingqian");
        tabs.viewPager.setCurrentItem(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent next = DailyLotTest.drawAndRead(tabs.secondFragment.stickButton, (AcNormalFragment) tabs.getActivity());
        settings.AppSettings.instance.put(null, "lingqian");
        AcQianResultGuanyin lot = Robolectric.buildActivity(AcQianResultGuanyin.class, next).setup().visible().get();
        sharesPageColouredPicture(lot, lot.getTitleBar().getRightView());

        Class<com.galbetia.wnl.ui.zysm.online.ActivityRglmResult> rglm = com.galbetia.wnl.ui.zysm.online.ActivityRglmResult.class;
        com.galbetia.wnl.ui.zysm.online.ActivityRglmResult reading = Robolectric.buildActivity(rglm, new Intent(RuntimeEnvironment.getApplication(), rglm)
                .putExtras(com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest.formExtras("八字命盘", "否")).putExtra("lon", "")).setup().visible().get();
        TestRun.waitUntil(() -> reading.loveText.getText().length() > 0);
        sharesPageColouredPicture(reading, reading.findViewById(com.galbetia.wnl.R.id.rl_more));
    }
}
