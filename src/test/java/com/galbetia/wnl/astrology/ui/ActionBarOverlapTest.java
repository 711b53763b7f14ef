package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import settings.AppSettings;

/**
 * Pages that the manifest once gave an overlaying action bar, opened as the app opens them and laid out in their
 * window at phone size: the page's content starts at or below the bottom of any action bar, and its title shows once,
 * above the content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ActionBarOverlapTest {
    @Before @After public void signedOut() {
        logOut();
    }

    /** The intent that the router starts for the entry code, from a plain host. */
    private static Intent routed(String code) {
        RespAd.AdMsg msg = new RespAd().new AdMsg();
        msg.setCode(code);
        msg.setUrl("");
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdNavigator.openAdAction(host, msg);
        return shadowOf(host).getNextStartedActivity();
    }

    private static Activity laidOut(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(page, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static Intent page(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void contentStartsBelowAnyActionBarAndTitleShowsOnce() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent login = routed("我的私信"); // signed out: the login page
        assertEquals(AcLogin.class.getName(), login.getComponent().getClassName());
        checkPage(laidOut(login));

        newUserLoggedIn(TestRun.server());
        List<Intent> entries = new ArrayList<>();
        entries.add(page(AcNormalFragment.class).putExtra("flag", "黄历择日"));
        entries.add(routed("每日签到"));
        entries.add(routed("每日箴言"));
        entries.add(routed("排行榜"));
        entries.add(page(AcMyDetail.class));
        for (Intent entry : entries) {
            checkPage(laidOut(entry));
        }
        // pages whose options menu holds their only way to an action keep it on the bar, once
        Intent pairing = routed("星座配对");
        assertEquals(ActivityLorletro.class.getName(), pairing.getComponent().getClassName());
        assertEquals(1, shown(checkPage(laidOut(pairing)), "分享"));
        assertEquals(1, shown(checkPage(laidOut(page(AcRecharge.class))), "充值记录"));

        AcUserCenter user = (AcUserCenter) laidOut(page(AcUserCenter.class).putExtra("uid", AppSettings.instance.getLoginId()));
        waitWithDelays(() -> user.profileFragment.attentionButton != null); // the profile and its title have come
        checkPage(user);
    }

    /** A page on the action bar handles android.R.id.home: the bar's up arrow shows and closes it. */
    @Test
    public void actionBarUpClosesThePage() throws Exception {
        TestRun.server();
        TestRun.splash();
        newUserLoggedIn(TestRun.server());
        Activity rank = laidOut(routed("排行榜"));
        ArrayList<View> found = new ArrayList<>();
        rank.getWindow().getDecorView().findViewsWithText(found, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        View up = found.get(0);
        assertTrue(up.isShown() && up.getWidth() > 0 && up.getHeight() > 0);
        up.performClick();
        assertTrue(rank.isFinishing());
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** The bottom of the shown action bar in the window, 0 without one. */
    private static int actionBarBottom(Activity a) {
        ActionBar bar = a.getActionBar();
        if (bar == null || !bar.isShowing()) {
            return 0;
        }
        View container = a.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        return top(container) + container.getHeight();
    }

    /** Shown views with a drawn part, leaves only (those without such children). */
    private static void shownLeaves(View v, List<View> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        int before = out.size();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                shownLeaves(g.getChildAt(i), out);
            }
        }
        if (out.size() == before) {
            out.add(v);
        }
    }

    /** How many of the views show text. */
    private static int shown(List<View> views, String text) {
        int n = 0;
        for (View v : views) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                n++;
            }
        }
        return n;
    }

    /** Checks the page; returns the shown leaves of its window. */
    private static List<View> checkPage(Activity a) {
        ShadowLooper.idleMainLooper();
        String name = a.getClass().getSimpleName();
        int barBottom = actionBarBottom(a);
        List<View> content = new ArrayList<>();
        shownLeaves(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0), content);
        assertTrue(name + " shows no content", !content.isEmpty());
        for (View v : content) {
            Rect drawn = new Rect();
            v.getGlobalVisibleRect(drawn);
            assertTrue(name + ": " + v + " at y=" + drawn.top + " lies under the action bar (bottom " + barBottom + ")",
                    drawn.top >= barBottom);
        }

        String title = a.getTitle().toString();
        List<View> all = new ArrayList<>();
        shownLeaves(a.getWindow().getDecorView(), all);
        List<View> bars = new ArrayList<>(all);
        bars.removeIf(v -> v.getId() == com.galbetia.wnl.R.id.nickName); // a profile's nickname row (content) may show the title's name
        assertEquals(name + " shows its title " + title + " once", 1, shown(bars, title));
        View shown = null;
        for (View v : bars) {
            if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
                shown = v;
            }
        }
        assertTrue(name + " title inside the window", top(shown) >= 0
                && top(shown) + shown.getHeight() <= a.getWindow().getDecorView().getHeight());
        for (View v : content) { // the title heads the page
            assertTrue(name + ": " + v + " above the title", top(v) >= top(shown));
        }
        return all;
    }
}
