package com.galbetia.wnl.ui.zysm.dalroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.dalroza.LifuFragment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.model.resp.RespLifuList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 祈福开运: the talisman list LifuFragment from GetMagicList, its six type tabs, a talisman's page AcMagicDetail, buying it. */
@RunWith(RobolectricTestRunner.class)
public class TalismanTest {
    private static TextView tab(LifuFragment list, String label) {
        for (TextView t : new TextView[]{list.tabType01, list.tabType02, list.tabType03, list.tabType04, list.tabType05, list.tabType06}) {
            if (t.getText().toString().equals(label)) {
                return t;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    private static View firstItem(LifuFragment list, String title) {
        TestRun.waitUntil(() -> list.recyclerView.getAdapter().getItemCount() > 0
                && title.equals(((RespLifuList.Lifu) list.adapter.items.get(0)).getTitle()));
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 2000);
        View first = list.recyclerView.getChildAt(0);
        assertEquals(title, ((TextView) first.findViewById(R.id.mName)).getText().toString());
        return first;
    }

    /**
     * 祈福开运 as the router opens it (AcNormalFragment, flag 祈福开运): the list of 生肖护身佛 (type 53) first; the
     * 开运灵符 tab (type 2) tapped by its label, and the talisman page of its first entry opened by tapping it.
     */
    private static AcMagicDetail openFirst() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "祈福开运");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
        LifuFragment list = (LifuFragment) page.currentFragment;
        assertEquals(53, list.currentType);
        firstItem(list, "观音像");
        tab(list, "开运灵符").performClick();
        assertEquals(2, list.currentType);
        firstItem(list, "平安符").findViewById(R.id.llItem).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The glow turns for ever; frames run only when the clock moves, so that starting the page can finish.
        ShadowChoreographer.setPaused(true);
        AcMagicDetail detail = Robolectric.buildActivity(AcMagicDetail.class, next).setup().visible().get();
        // A frame sizes the picture's view, Glide's threads fetch the served picture, and a frame lays the page out with it.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        TestRun.waitUntil(() -> detail.picImage.getDrawable() != null);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return detail;
    }

    /** The button is on screen (inside the window, with a size) and reads its word. */
    private static void onScreen(TextView button, String word) {
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertTrue(at[1] + button.getHeight() <= button.getRootView().getHeight());
        assertEquals(word, button.getText().toString());
    }

    /** The talisman's page opens with its title, and its glow turns where it is seen. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // draws the glow
    public void listedTalismanOpens() throws Exception {
        AcMagicDetail detail = openFirst();
        assertEquals("平安符", detail.lifu.getTitle());
        assertEquals("平安符获取中", detail.loadingText.getText().toString());
        turnsVisibly(detail.glowImage);
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // draws the loading dialog's picture
    public void talismanWithPriceAsksForPayment() throws Exception {
        AcMagicDetail detail = openFirst();
        onScreen(detail.purifyButton, "请符");
        detail.purifyButton.performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Not free: the pay sheet with the talisman's name and price, and no free purchase recorded.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertEquals("平安符", ((TextView) pay.findViewById(R.id.tvGoodName)).getText().toString());
        assertEquals("¥ 30", ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Both pay choices stand in the sheet with their words; the Alipay row picks Alipay, whose stand-in answers unpaid: the sheet stays open.
        app.ui4.ShareDialog3Test.seesWord(pay.findViewById(R.id.llWeixin), "微信支付");
        app.ui4.ShareDialog3Test.seesWord(pay.findViewById(R.id.llAli), "支付宝支付");
        pay.findViewById(R.id.llAli).performClick();
        app.ui4.ShareDialog3Test.seesWord(pay.findViewById(R.id.btnPay), "支付");
        pay.findViewById(R.id.btnPay).performClick();
        // While the answer is on its way the payment's loading dialog shows its word and, from its first frame on, its turning
        // picture: the stand-in's answer waits behind that frame, so the looper is stepped task by task up to it
        Dialog loading = ShadowDialog.getLatestDialog();
        View spinner = loading.findViewById(R.id.pgView);
        for (int task = 0; task < 100 && loading.isShowing() && spinner.getWidth() == 0; task++) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1));
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        assertTrue(loading.isShowing());
        assertEquals("安全支付进行中...", ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        wholeUnder(loading.findViewById(R.id.tv_loading), spinner);
        turnsVisibly(spinner);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("当前版本不支持支付宝支付", ShadowToast.getTextOfLatestToast());
        // the answer closed the loading dialog
        assertTrue(!loading.isShowing() && pay.isShowing());
    }

    /** The word is laid out whole on one line inside its view, inside its window, centred under the ring. */
    public static void wholeUnder(TextView word, View ring) {
        android.text.Layout laid = word.getLayout();
        int[] at = new int[2], ringAt = new int[2];
        word.getLocationInWindow(at);
        ring.getLocationInWindow(ringAt);
        View window = word.getRootView();
        assertTrue(word.isShown() && at[0] >= 0 && at[0] + word.getWidth() <= window.getWidth() && at[1] + word.getHeight() <= window.getHeight());
        assertEquals(1, laid.getLineCount());
        assertEquals(word.getText().length(), laid.getLineEnd(0));
        assertTrue(word.getPaint().measureText(word.getText().toString()) <= word.getWidth() - word.getTotalPaddingLeft() - word.getTotalPaddingRight());
        assertTrue(laid.getHeight() <= word.getHeight() - word.getTotalPaddingTop() - word.getTotalPaddingBottom());
        assertTrue(at[1] >= ringAt[1] + ring.getHeight() && Math.abs(2 * at[0] + word.getWidth() - 2 * ringAt[0] - ring.getWidth()) <= 2);
    }

    /**
     * The view v is shown with a size inside its window, and a started rotation turns it where it is seen: its picture
     * stands apart from a white ground, and drawn at two moments of the rotation it differs (a full circle of one colour would not).
     */
    public static void turnsVisibly(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                && at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight());
        android.view.animation.Animation turn = v.getAnimation();
        assertTrue(turn instanceof android.view.animation.RotateAnimation && turn.hasStarted());
        // sized as a view's first draw sizes it (Robolectric's own runner sized it at 0x0 before the layout)
        turn.initialize(v.getWidth(), v.getHeight(), ((View) v.getParent()).getWidth(), ((View) v.getParent()).getHeight());
        long start = turn.getStartTime() + turn.getStartOffset();
        android.graphics.Bitmap early = drawnTurning(v, turn, start + turn.getDuration() / 8), late = drawnTurning(v, turn, start + turn.getDuration() * 3 / 8);
        int shown = 0, moved = 0;
        for (int x = 0; x < v.getWidth(); x++) {
            for (int y = 0; y < v.getHeight(); y++) {
                shown += distance(early.getPixel(x, y), android.graphics.Color.WHITE) > 60 ? 1 : 0;
                moved += distance(early.getPixel(x, y), late.getPixel(x, y)) > 60 ? 1 : 0;
            }
        }
        int area = v.getWidth() * v.getHeight();
        assertTrue("picture " + shown + "/" + area, shown * 20 >= area);
        assertTrue("moved " + moved + "/" + area, moved * 50 >= area);
    }

    /** v drawn on a white ground as turn turns it at time. */
    private static android.graphics.Bitmap drawnTurning(View v, android.view.animation.Animation turn, long time) {
        android.view.animation.Transformation at = new android.view.animation.Transformation();
        turn.getTransformation(time, at);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(drawn);
        canvas.drawColor(android.graphics.Color.WHITE);
        canvas.concat(at.getMatrix());
        v.draw(canvas);
        return drawn;
    }

    private static int distance(int a, int b) {
        return Math.max(Math.abs(android.graphics.Color.red(a) - android.graphics.Color.red(b)),
                Math.max(Math.abs(android.graphics.Color.green(a) - android.graphics.Color.green(b)), Math.abs(android.graphics.Color.blue(a) - android.graphics.Color.blue(b))));
    }

    /** At phone size 参拜 is on screen; tapping it shows the hand fading in. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void bowShowsTheHandFadingIn() throws Exception {
        AcMagicDetail detail = openFirst();
        onScreen(detail.cancelButton, "参拜");
        assertFalse(detail.handImage.isShown());
        detail.cancelButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertTrue(detail.handImage.isShown() && detail.handImage.getWidth() > 0 && detail.handImage.getHeight() > 0);
        assertSame(detail.fadeInAnimation, detail.handImage.getAnimation());
    }

    private static int background(TextView tab) {
        return ((android.graphics.drawable.GradientDrawable) tab.getBackground()).getColor().getDefaultColor();
    }

    /** The six type tabs: each label readable on its background (contrast 3:1 or more), the selected tab's background apart. */
    @Test public void tabLabelsReadableAndSelectedTabApart() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "祈福开运");
        LifuFragment list = (LifuFragment) Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get().currentFragment;
        tab(list, "开运灵符").performClick();
        TextView selected = tab(list, "开运灵符");
        TextView other = tab(list, "护身符");
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(selected.getCurrentTextColor(), background(selected)) >= 3);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(other.getCurrentTextColor(), background(other)) >= 3);
        assertTrue(background(selected) != background(other));
    }

    /** At phone size the tapped area of a listed talisman (llItem) holds its picture and name and has a size; the glow over it turns where it is seen. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // draws the glow
    public void listedTalismanIsTappedOnItsPictureAndName() throws Exception {
        // A row's glow turns for five seconds from its attach; frames run only as the clock moves, one frame a poll
        ShadowChoreographer.setPaused(true);
        AcNormalFragment page = TestRun.shownPage("祈福开运");
        LifuFragment list = (LifuFragment) page.currentFragment;
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return list.recyclerView.getChildCount() > 0;
        });
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View tapped = list.recyclerView.getChildAt(0).findViewById(R.id.llItem);
        for (TextView t : new TextView[]{list.tabType01, list.tabType02, list.tabType03, list.tabType04, list.tabType05, list.tabType06}) assertEquals(t.getText().toString(), 1, t.getLineCount()); // type tabs on one line
        assertTrue(tapped.getWidth() > 0 && tapped.getHeight() > 0);
        assertTrue(tapped.findViewById(R.id.mIcon) != null && tapped.findViewById(R.id.mName) != null);
        turnsVisibly(tapped.findViewById(R.id.fu_guang));
        tapped.performClick();
        assertEquals(AcMagicDetail.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
    /**
     * At phone size 灵符说明 opens the talisman's remark: inside its window, on a ground that stands apart from its ink
     * (the window itself is see-through), and a touch on it closes it.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void remarkIsReadableAndATouchClosesIt() throws Exception {
        AcMagicDetail detail = openFirst();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(detail, detail.contentButton);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // frames run only as the clock moves: the dialog shows, then is laid out
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog remark = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof app.dalroza.LifuDetailDialog).findFirst().get();
        TextView text = remark.findViewById(R.id.mContenttv);
        assertEquals("保佑出入平安", text.getText().toString());
        View window = remark.getWindow().getDecorView();
        int[] at = new int[2];
        text.getLocationInWindow(at);
        assertTrue(text.isShown() && text.getWidth() > 0 && text.getHeight() > 0
                && at[0] + text.getWidth() <= window.getWidth() && at[1] + text.getHeight() <= window.getHeight());
        View ground = text;
        while (ground.getBackground() == null) {
            ground = (View) ground.getParent();
        }
        int colour = ((android.graphics.drawable.ColorDrawable) ground.getBackground()).getColor();
        assertEquals(255, android.graphics.Color.alpha(colour));
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), colour) >= 4.5);
        float x = at[0] + text.getWidth() / 2f, y = at[1] + text.getHeight() / 2f;
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        assertFalse(remark.isShowing());
    }

    /** The drawn row of the talisman title in the list, once the list holds it and a frame has laid it out. */
    private static View shownRow(LifuFragment list, String title) {
        View[] row = new View[1];
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
                View child = list.recyclerView.getChildAt(i);
                if (title.equals(((TextView) child.findViewById(R.id.mName)).getText().toString())) {
                    row[0] = child;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /**
     * A signed-in user takes a free talisman (文殊像, 限时优惠) with 请符 and goes back: the list shows it as owned, its
     * veil (mContent) lifted, as the purchase's MagicUpdateEvent is the RefreshEvent that the list reloads on.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void takenTalismanIsShownOwnedBackOnTheList() throws Exception {
        com.galbetia.wnl.astrology.ui.AccountSteps.appStartedWithNewUserSignedIn();
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "祈福开运");
        org.robolectric.android.controller.ActivityController<AcNormalFragment> listPage = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().visible();
        LifuFragment list = (LifuFragment) listPage.get().currentFragment;
        View row = shownRow(list, "文殊像");
        assertEquals(View.VISIBLE, row.findViewById(R.id.mContent).getVisibility());
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(listPage.get(), row.findViewById(R.id.llItem));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the lifted finger's click runs after the press
        Intent next = shadowOf(listPage.get()).getNextStartedActivity();
        listPage.pause().stop();
        org.robolectric.android.controller.ActivityController<AcMagicDetail> detailPage = Robolectric.buildActivity(AcMagicDetail.class, next).setup().visible();
        AcMagicDetail detail = detailPage.get();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(detail, detail.purifyButton);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("限时优惠，无需购买", ShadowToast.getTextOfLatestToast());
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "成功".equals(ShadowToast.getTextOfLatestToast());
        });
        detail.onBackPressed();
        detailPage.pause().stop().destroy();
        listPage.restart().start().resume();
        TestRun.waitUntil(() -> shownRow(list, "文殊像").findViewById(R.id.mContent).getVisibility() == View.GONE);
        TestRun.landLateAnswers();
    }
}
