package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.GuanyinBean;
import com.galbetia.wnl.model.Gua64Bean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import settings.AppSettings;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** 每日一签: the lot tabs opened through AcNormalFragment's flag 每日一签, a lot drawn, its result screen. */
@RunWith(RobolectricTestRunner.class)
public class DailyLotTest {
    static QianTabFragment openTabs() {
        TestRun.splash();
        Intent intent = new Intent().putExtra("flag", "每日一签");
        AcNormalFragment ac = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return (QianTabFragment) ac.currentFragment;
    }

    /** 每日一签 opened by the app and laid out, its pager turned to the tab at index. */
    private static QianTabFragment shownTab(int index) throws Exception {
        AcNormalFragment ac = TestRun.shownPage("每日一签");
        ShadowLooper.idleMainLooper();
        QianTabFragment tabs = (QianTabFragment) ac.currentFragment;
        tabs.viewPager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        return tabs;
    }

    /** Shakes the lot tube (the click that starts the shake), waits out the shake and opens the drawn lot's reading. */
    static Intent drawAndRead(android.view.View shake, AcNormalFragment ac) {
        shake.performClick();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnJie).performClick();
        return shadowOf(ac).getNextStartedActivity();
    }

    /** Two draws, a day apart: each reading shows the lot of the number drawn, as the asset lists it. */
    @Test public void guanyinLotsDrawnAndShown() throws Exception {
        QianTabFragment tabs = openTabs();
        tabs.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        FraQianGuanyin fra = tabs.secondFragment;
        java.util.List<GuanyinBean.GuanyinTx> lots = new com.google.gson.Gson().fromJson(
                asset(fra.activity, "wnldb/wnlgy.json"), GuanyinBean.class).getGuanyinTx();
        assertEquals(100, lots.size());
        for (int draw = 0; draw < 2; draw++) {
            if (draw == 1) {
                // The first draw's record, as the next day finds it.
                AppSettings.instance.put(java.time.LocalDate.now().minusDays(1).toString(), "lingqian");
            }
            Intent next = drawAndRead(fra.stickButton, (AcNormalFragment) fra.activity);
            assertEquals(AcQianResultGuanyin.class.getName(), next.getComponent().getClassName());
            AcQianResultGuanyin result = Robolectric.buildActivity(AcQianResultGuanyin.class, next).setup().get();
            String shown = result.qianNumView.getText().toString();
            GuanyinBean.GuanyinTx lot = null;
            for (GuanyinBean.GuanyinTx l : lots) {
                if (shown.startsWith(l.getLingqian() + " ")) {
                    lot = l;
                }
            }
            assertTrue(shown, lot != null && !lot.getDiangu().isEmpty());
            assertEquals(lot.getLingqian() + " " + lot.getDiangu(), shown);
            assertEquals(lot.getJixiong(), result.jixiongView.getText().toString());
            // 签诗, 诗意, 解曰, 整体解译, 本签精髓, 凡事做事, 圣意, twelve topics and 典故: a row each.
            assertEquals(20, result.resultLayout.getChildCount());
            assertEquals(lot.getShiyi(), ((TextView) result.resultLayout.getChildAt(1).findViewById(R.id.tvDes)).getText().toString());
            assertEquals(lot.getAiqing(), ((TextView) result.resultLayout.getChildAt(7).findViewById(R.id.tvDes)).getText().toString());
        }
    }

    @Test public void hexagramLotDrawnAndShown() throws Exception {
        QianTabFragment tabs = openTabs();
        tabs.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        FraQianGua fra = tabs.thirdFragment;
        AcNormalFragment ac = (AcNormalFragment) fra.activity;
        Intent next = drawAndRead(fra.submitButton, ac);
        Gua64Bean.Data drawn = (Gua64Bean.Data) next.getSerializableExtra("gua");
        // The drawn hexagram as the asset lists it under the same number.
        JsonObject gua = null;
        for (JsonElement e : JsonParser.parseString(asset(ac, "wnldb/wnlg64.json")).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(drawn.getId())) {
                gua = e.getAsJsonObject();
            }
        }
        AcQianResultGua result = Robolectric.buildActivity(AcQianResultGua.class, next).setup().get();
        String shown = result.qianNumTextView.getText().toString();
        assertTrue(shown, shown.startsWith("第" + gua.get("id").getAsString() + "卦  《" + gua.get("name").getAsString() + "》"));
        // The grade the asset gives the drawn hexagram: one of the five grades, not blank.
        String grade = gua.get("jixiong").getAsString();
        assertTrue(grade, java.util.Arrays.asList("上上", "中上", "中中", "中下", "下下").contains(grade));
        assertEquals(grade + "卦", result.jixiongTextView.getText().toString());
        // 卦名 and the seven texts, each a row; the third is 事业.
        assertEquals(8, result.resultLayout.getChildCount());
        assertEquals(gua.get("shiye").getAsString(),
                ((TextView) result.resultLayout.getChildAt(2).findViewById(R.id.tvDes)).getText().toString());

        // A second draw the same day is refused for a user without VIP: the pay-or-VIP dialog, no reading.
        Intent again = drawAndRead(fra.submitButton, ac);
        assertNull(again);
        assertEquals("支付5.8元解卦", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sure)).getText().toString());
    }

    /**
     * 观音灵签 laid out on a 720x1480 screen: the tube and the sound switch can be tapped, and the popup of a drawn
     * lot shows its grade and a 立即解签 button that lies on the screen with a size, and nothing else to tap. On each
     * of the three tabs every button shown carries its word and the sound switch has a size.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the tube as drawn
    public void guanyinTubeSoundAndLotPopupCanBeTapped() throws Exception {
        QianTabFragment tabs = shownTab(0);
        android.view.View[][] pages = {{tabs.firstFragment.getView(), tabs.firstFragment.soundImage},
                {tabs.secondFragment.getView(), tabs.secondFragment.soundImage}, {tabs.thirdFragment.getView(), tabs.thirdFragment.soundImage}};
        for (android.view.View[] page : pages) {
            java.util.ArrayDeque<android.view.View> all = new java.util.ArrayDeque<>(java.util.List.of(page[0]));
            while (!all.isEmpty()) {
                android.view.View v = all.pop();
                if (v instanceof android.view.ViewGroup && v.getVisibility() == android.view.View.VISIBLE) {
                    for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) all.push(((android.view.ViewGroup) v).getChildAt(i));
                }
                if (v instanceof android.widget.Button && v.isShown()) {
                    assertTrue(((TextView) v).getText().length() > 0);
                }
            }
            assertTrue(page[1].getWidth() > 0 && page[1].getHeight() > 0);
        }
        tabs.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        FraQianGuanyin fra = tabs.secondFragment;
        assertTrue(fra.stickButton.getText().length() > 0);
        assertTrue(fra.soundImage.getWidth() > 0 && fra.soundImage.getHeight() > 0);
        DayCalendarFragmentTest.tap(fra.requireActivity(), fra.stickButton);
        // the tube swings where it shows, a picture (its word on its face) that the swing visibly turns
        assertTrue(fra.rotateAnimation != null && fra.stickButton.getAnimation() == fra.rotateAnimation);
        assertTrue(inkColours(fra.stickButton) >= 2);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        TextView grade = popup.findViewById(R.id.tvXiongji);
        android.view.View read = popup.findViewById(R.id.btnJie);
        int[] at = new int[2];
        read.getLocationInWindow(at);
        assertTrue(read.getWidth() > 0 && read.getHeight() > 0 && at[0] >= 0 && at[0] + read.getWidth() <= 720);
        assertTrue(grade.getText().toString().endsWith("签") && grade.getWidth() > 0);
        assertNull(popup.findViewById(R.id.btnSubmit));
    }

    /** 每日一卦 on a 720x1480 screen: the drawn hexagram's popup panel wears its grade's placeholder, and the five grades' colours differ from each other and from the white popup. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the shaking tube as drawn
    public void hexagramPopupColouredByGrade() throws Exception {
        QianTabFragment tabs = shownTab(2);
        DayCalendarFragmentTest.tap(tabs.requireActivity(), tabs.thirdFragment.submitButton);
        // the coin tube shakes where it shows: a frame later it is drawn otherwise
        android.view.View tube = tabs.thirdFragment.stickButton;
        assertTrue(inkColours(tube) >= 2 && tabs.thirdFragment.shakeDrawable.isRunning());
        int[] frame = pixels(tube);
        ShadowLooper.idleMainLooper(130, TimeUnit.MILLISECONDS);
        assertTrue(!java.util.Arrays.equals(frame, pixels(tube)));
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        android.view.View panel = ShadowDialog.getLatestDialog().findViewById(R.id.rlResult);
        android.view.View popup = panel;
        while (!(popup instanceof FraQianGua.CustomAttachPopup)) {
            popup = (android.view.View) popup.getParent();
        }
        String[] grades = {"上上", "中上", "中中", "中下", "下下"};
        int[] shapes = {R.drawable.bg_gua_ss, R.drawable.bg_gua_zs, R.drawable.bg_gua_zz, R.drawable.bg_gua_zx, R.drawable.bg_gua_xx};
        java.util.Set<Integer> colours = new java.util.HashSet<>(java.util.Collections.singleton(0xFFFFFFFF));
        for (int shape : shapes) {
            colours.add(colour(tabs.requireContext().getDrawable(shape)));
        }
        assertEquals(6, colours.size());
        int drawn = java.util.Arrays.asList(grades).indexOf(((FraQianGua.CustomAttachPopup) popup).data.getJixiong());
        assertEquals(colour(tabs.requireContext().getDrawable(shapes[drawn])), colour(panel.getBackground()));
        assertTrue(panel.getWidth() > 0 && panel.getHeight() > 0);
    }

    /** The view as drawn, once it shows with a size inside the 720 px wide screen. */
    private static int[] pixels(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[0] + v.getWidth() <= 720 && at[1] >= 0 && at[1] + v.getHeight() <= 1480);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(drawn));
        int[] p = new int[v.getWidth() * v.getHeight()];
        drawn.getPixels(p, 0, v.getWidth(), 0, 0, v.getWidth(), v.getHeight());
        return p;
    }

    /** How many opaque colours the view draws, each on at least fifty pixels. */
    private static int inkColours(android.view.View v) {
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        for (int p : pixels(v)) {
            if ((p >>> 24) > 200) counts.merge(p, 1, Integer::sum);
        }
        counts.values().removeIf(n -> n < 50);
        return counts.size();
    }

    private static int colour(android.graphics.drawable.Drawable d) {
        return ((android.graphics.drawable.GradientDrawable) d).getColor().getDefaultColor();
    }

    private static String asset(android.content.Context c, String name) throws java.io.IOException {
        return new String(c.getAssets().open(name).readAllBytes(), StandardCharsets.UTF_8);
    }

    /** 观音灵签's and 周易卦签's readings, at phone size, shares through its title bar's 分享 a picture that holds the lot; 周易卦签's 更多 opens the hexagram's page, 观音灵签 shows no 更多. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void eachReadingSharesAPictureOfTheLot() throws Exception {
        QianTabFragment tabs = openTabs();
        TestRun.server();
        for (int tab = 1; tab < 3; tab++) {
            AppSettings.instance.put(java.time.LocalDate.now().minusDays(1).toString(), "lingqian");
            tabs.viewPager.setCurrentItem(tab);
            ShadowLooper.idleMainLooper();
            android.view.View draw = tab == 1 ? tabs.secondFragment.stickButton : tabs.thirdFragment.submitButton;
            Intent next = drawAndRead(draw, (AcNormalFragment) tabs.getActivity());
            app.base.BaseActivity result = (app.base.BaseActivity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().visible().get();
            android.view.View lot = result.findViewById(R.id.tvQianNum);
            assertTrue(next.getComponent().getClassName(), lot.getParent() == result.findViewById(R.id.llContent));
            TextView more = result.findViewById(R.id.tvGuaMore);
            if (result instanceof AcQianResultGua) { // the hexagram's picture and its 更多, which open its page, show under the reading
                android.widget.ImageView picture = ((AcQianResultGua) result).imgGuaMore;
                TestRun.waitUntil(() -> picture.getDrawable() != null);
                assertTrue(picture.hasOnClickListeners() && picture.getHeight() > 0 && picture.getDrawable().getIntrinsicWidth() > 0);
                assertEquals("更多", more.getText().toString());
                more.requestRectangleOnScreen(new android.graphics.Rect(0, 0, more.getWidth(), more.getHeight()), true);
                DayCalendarFragmentTest.tap(result, more);
                Intent page = shadowOf(result).getNextStartedActivity();
                assertEquals(((AcQianResultGua) result).gua.getUrl(), page.getStringExtra("url"));
            } else { // 观音灵签 hides the hexagram's picture, and its 更多 with it: no word that takes no tap
                assertTrue(!more.isShown());
            }
            DayCalendarFragmentTest.tap(result, result.getTitleBar().getRightView());
            TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                    && ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog
                    && ((app.ui4.ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).activity == result);
            assertTrue(((app.ui4.ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > lot.getHeight());
        }
    }

    @After public void forgetDraw() {
        AppSettings.instance.put(null, "lingqian");
    }
}
