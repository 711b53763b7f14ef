/*
 * Drives the 星座, 生肖 and 血型 pairing screens through their two spinners and the submit button. It
 * then opens the result page from the started intent and compares its texts with the pair's row,
 * which is fetched from the test server's /m/pair JSON lists without going through the app. pick
 * taps spinner rows as a user would. pairAndSubmit also saves and restores the screen and checks
 * what submit sends after the restore. resultPage checks the intent's target class and its
 * boy-girl extra. assertShows joins the header and field texts with '|' so that a single equality
 * covers them all.
 */
package com.galbetia.wnl.ui.zyxz.lorletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiao;
import com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiaoResult;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletroResult;
import com.galbetia.wnl.ui.zyxz.lorletro.xuexing.ActivityXuexing;
import com.galbetia.wnl.ui.zyxz.lorletro.xuexing.ActivityXuexingResult;
import com.jaredrummler.materialspinner.MaterialSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 星座配对, 生肖配对 and 血型配对: two picks in the spinners, then submit starts the result page, which shows the
 * pair's row of the stand-in's list (read here without the app).
 */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    /** Opens the spinner's list and taps the row that shows text, as a user does. */
    private static void pick(Activity a, int spinnerId, String text) {
        MaterialSpinner spinner = a.findViewById(spinnerId);
        spinner.expand();
        ListView list = spinner.getListView();
        // Rows are matched by String.valueOf of each adapter item, and the first match is clicked
        // with a null view and the position used as the id.
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(p)))) {
                list.performItemClick(null, p, p);
                return;
            }
        }
        // A label absent from the list fails here, so the spinner is never left silently at its
        // previous value.
        throw new AssertionError("no row " + text);
    }

    /** The row of the stand-in's m/pair list for the two targets (also read by the 八字合婚 test's 生肖 page). */
    public static JsonObject row(String list, String target1, String target2) throws Exception {
        URL url = new URL(TestRun.server().baseUrl() + "/m/pair/" + list);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // The list must hold a data array of objects with string fields Target1 and Target2,
            // and the order counts: 白羊座 then 天秤座 does not match a row stored as 天秤座 then 白羊座.
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("Target1").getAsString().equals(target1) && o.get("Target2").getAsString().equals(target2)) {
                    return o;
                }
            }
        }
        throw new AssertionError("no row " + target1 + " " + target2);
    }

    /** The texts the page shows, in order, against the fields of row, once its first text has come. */
    private static void assertShows(JsonObject row, String[] fields, TextView... views) {
        TestRun.waitUntil(() -> views[0].getText().length() > 0);
        // For fields {"MatchIdex"} with O型血 and A型血, the expected string is
        // 测算结果：O型血VSA型血|<MatchIdex> and the shown string is <first view>|<second view>; views
        // needs one more entry than fields.
        StringBuilder expected = new StringBuilder("测算结果：" + row.get("Target1").getAsString() + "VS" + row.get("Target2").getAsString());
        StringBuilder shown = new StringBuilder(views[0].getText());
        for (int i = 0; i < fields.length; i++) {
            expected.append('|').append(row.get(fields[i]).getAsString());
            shown.append('|').append(views[i + 1].getText());
        }
        assertEquals(expected.toString(), shown.toString());
    }

    /** Picks boy and girl, turns the phone (its saved state restored), then picks them again and submits. */
    private static Intent pairAndSubmit(Class<? extends Activity> screen, String boy, String girl) {
        TestRun.splash();
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
        pick(c.get(), R.id.boyspinner, boy);
        pick(c.get(), R.id.grilspinner, girl);
        android.os.Bundle saved = new android.os.Bundle();
        // Pausing, saving and stopping the first instance, then building a new one with
        // setup(saved), mimics the screen being recreated when the phone turns.
        c.pause().saveInstanceState(saved).stop();
        Activity a = Robolectric.buildActivity(screen).setup(saved).get();
        // turned: submit sends the pair the spinners show, and refuses only while they show an untouched page's first items
        MaterialSpinner b = a.findViewById(R.id.boyspinner);
        String shown = b.getText() + "-" + ((TextView) a.findViewById(R.id.grilspinner)).getText();
        a.findViewById(R.id.submit).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        // When submit starts an activity, its result extra must equal the texts the spinners show;
        // when nothing starts, the shown pair must equal the boy spinner's first item on both
        // sides.
        assertEquals(shown, sent != null ? sent.getStringExtra("result") : b.getItems().get(0) + "-" + b.getItems().get(0));
        pick(a, R.id.boyspinner, boy);
        pick(a, R.id.grilspinner, girl);
        a.findViewById(R.id.submit).performClick();
        // getNextStartedActivity consumes the intent, so this returns the one started by the
        // second submit and not by the first.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Pairs boy and girl on the screen and submits; the result page it starts (for the pair "boy-girl"), opened. */
    private static <T extends Activity> T resultPage(Class<? extends Activity> screen, String boy, String girl, Class<T> result) throws Exception {
        Intent next = pairAndSubmit(screen, boy, girl);
        assertEquals(result.getName(), next.getComponent().getClassName());
        // The extra joins the two picks with a hyphen, for example 白羊座-天秤座.
        assertEquals(boy + "-" + girl, next.getStringExtra("result"));
        TestRun.server();
        return Robolectric.buildActivity(result, next).setup().get();
    }

    @Test public void starPairingShowsThePairsResult() throws Exception {
        ActivityLorletroResult page = resultPage(ActivityLorletro.class, "白羊座", "天秤座", ActivityLorletroResult.class);
        // The JSON's field names are used as spelled, MatchIdex among them; Result and LoveAdvice
        // are read from result1Text and result2Text.
        assertShows(row("starList.json", "白羊座", "天秤座"),
                new String[] {"NaturalFate", "Pleaded", "Forever", "MatchIdex", "Result", "LoveAdvice", "Precautions"},
                page.targetText, page.naturalFateText, page.pleadedText, page.foreverText, page.matchIndexText,
                page.result1Text, page.result2Text, page.precautionsText);
    }

    @Test public void animalPairingShowsThePairsResult() throws Exception {
        ActivityShengxiaoResult page = resultPage(ActivityShengxiao.class, "寅虎", "午马", ActivityShengxiaoResult.class);
        // The spinners show 寅虎 and 午马, while the list keys its rows as 属虎 and 属马, so the lookup
        // uses the list's own wording.
        assertShows(row("animalList.json", "属虎", "属马"),
                new String[] {"NaturalFate", "Pleaded", "Forever", "MatchIdex", "Result1", "Result2", "Precautions"},
                page.targetText, page.naturalFateText, page.pleadedText, page.foreverText, page.matchIndexText,
                page.result1Text, page.result2Text, page.precautionsText);
    }

    @Test public void bloodPairingShowsThePairsResult() throws Exception {
        ActivityXuexingResult page = resultPage(ActivityXuexing.class, "O型血", "AB型血", ActivityXuexingResult.class);
        assertShows(row("bloodList.json", "O型血", "AB型血"),
                new String[] {"NaturalFate", "Pleaded", "Forever", "MatchIdex", "Result1", "Result2", "Attraction", "Question", "Love"},
                page.tvTarget, page.tvNaturalFate, page.tvPleaded, page.tvForever, page.tvMatchIndex,
                page.tvResult1, page.tvResult2, page.tvAttraction, page.tvQuestion, page.tvLove);
    }

    /**
     * Submit checks the boy's side before the girl's, so each toast names the side that is still
     * missing, and a refused submit starts no page.
     */
    @Test public void submitWithoutBothPicksIsRefused() {
        TestRun.splash();
        Activity a = Robolectric.buildActivity(ActivityLorletro.class).setup().get();
        a.findViewById(R.id.submit).performClick();
        assertEquals("请选择男方星座", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.boyspinner, "金牛座");
        a.findViewById(R.id.submit).performClick();
        assertEquals("请选择女方星座", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** A side left at the type its spinner shows sends that type: O型血 with the shown A型血, then no pick at all. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void bloodPairingSendsTheShownTypes() throws Exception {
        // In the second pair the boy side is never picked, so the pair sent is whatever the boy
        // spinner shows next to A型血.
        String[][] pairs = {{"O型血", "A型血"}, {null, "A型血"}};
        for (String[] pair : pairs) {
            TestRun.splash();
            Activity a = Robolectric.buildActivity(ActivityXuexing.class).setup().visible().get();
            if (pair[0] != null) pick(a, R.id.boyspinner, pair[0]);
            String boy = ((TextView) a.findViewById(R.id.boyspinner)).getText().toString();
            assertEquals(pair[1], ((TextView) a.findViewById(R.id.grilspinner)).getText().toString());
            com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(a, a.findViewById(R.id.submit));
            Intent next = shadowOf(a).getNextStartedActivity();
            TestRun.server();
            ActivityXuexingResult page = Robolectric.buildActivity(ActivityXuexingResult.class, next).setup().visible().get();
            TestRun.waitUntil(() -> page.tvTarget.getText().length() > 0);
            // The row is looked up by the boy spinner's shown text, which lets the same check hold
            // whether or not that side was picked.
            JsonObject row = row("bloodList.json", boy, pair[1]);
            assertShows(row, new String[] {"MatchIdex"}, page.tvTarget, page.tvMatchIndex);
        }
    }
}
