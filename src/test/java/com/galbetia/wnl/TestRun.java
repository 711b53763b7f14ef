package com.galbetia.wnl;

import android.content.Intent;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.Welcome;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import net.jalvovia.ServerConfig;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import wnlserver.WnlServer;

/**
 * Test support: starts the app as a user does (the splash first, which marks the process as started and,
 * failing the signature check of a rebuilt app, forwards nowhere), starts the backend stand-in once and
 * points the app's hosts at it, and waits for work that comes back to the main thread.
 */
public final class TestRun {
    private static WnlServer server;

    private TestRun() {
    }

    /** Runs the splash; tests then open the screen under test as the app would. */
    public static void splash() {
        Robolectric.buildActivity(Welcome.class).setup();
    }

    /** The backend stand-in on a free loopback port, with every app host pointed at it. */
    public static synchronized WnlServer server() throws IOException {
        if (server == null) {
            server = WnlServer.start(0);
        }
        System.setProperty(ServerConfig.PROPERTY, server.baseUrl());
        return server;
    }

    /** The app started (the stand-in, then the splash) and the router's page of that flag opened as the app opens it, laid out in its window. */
    public static AcNormalFragment shownPage(String flag) throws IOException {
        server();
        splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", flag);
        return Robolectric.buildActivity(AcNormalFragment.class, intent).setup().visible().get();
    }

    /** The contrast ratio of two opaque colours as WCAG counts it: 1 for one colour, 21 for black on white. */
    public static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int c) {
        double l = 0;
        double[] weight = {0.2126, 0.7152, 0.0722};
        int[] channel = {android.graphics.Color.red(c), android.graphics.Color.green(c), android.graphics.Color.blue(c)};
        for (int i = 0; i < 3; i++) {
            double v = channel[i] / 255.0;
            l += weight[i] * (v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /**
     * Runs the main looper until no call to the stand-in has run for half a second (ten seconds at most), so that
     * answers still on their way land in the test that asked, not in the next test's start.
     */
    public static void landLateAnswers() {
        okhttp3.Dispatcher calls = net.jalvovia.HttpClient.getInstance().client.dispatcher();
        long quiet = System.currentTimeMillis(), end = quiet + 10_000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 500) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) quiet = System.currentTimeMillis();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The page opened as the app opens it, turned (made again) while its answers of service wait, then the answers landed; the turned page. */
    public static <T extends android.app.Activity> T turnedWhileHeld(Class<T> page, Intent intent, String service) throws IOException {
        WnlServer server = server();
        server.hold(service);
        T turned;
        try {
            org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(page, intent).setup().visible();
            waitUntil(() -> server.waiting() > 0); // a page may ask several (ads) at once
            turned = c.recreate().get();
        } finally {
            server.release();
        }
        landLateAnswers(); // the answer to the page before the turn lands, and finds it gone
        return turned;
    }

    /** Runs the main looper until done holds; fails after thirty seconds (a loaded machine runs the background tasks late). */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
