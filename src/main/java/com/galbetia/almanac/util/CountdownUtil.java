/*
 * Keeps one 60 second countdown in static fields shared by every caller. checkCountdown compares
 * the clock with endTimeMillis, then either refreshes secondsLeft or opens a new window.
 * bindCountdownButton records the button, and on the first bind it also starts a one-thread
 * scheduler that runs a DelayedTask every second.
 */
package com.galbetia.almanac.util;

import android.widget.Button;

import com.galbetia.wnl.astrology.ui.DelayedTask;
import com.galbetia.wnl.astrology.ui.ResultHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class CountdownUtil {
    public static final ResultHandler ticker = new ResultHandler(2);
    public static Button button;
    public static long endTimeMillis = 0;
    public static int secondsLeft;
    public static ScheduledExecutorService scheduler;

    // Returns true while a countdown is running; otherwise starts a new 60 second one unless checkOnly is set
    public static boolean checkCountdown(boolean checkOnly) {
        long currentTimeMillis = System.currentTimeMillis();
        // The test is strictly greater, so at exactly endTimeMillis the countdown still counts as
        // running, with secondsLeft 0.
        if (currentTimeMillis > endTimeMillis) {
            if (!checkOnly) {
                secondsLeft = 60;
                endTimeMillis = currentTimeMillis + 60000;
            }
            return false;
        }
        // While running, at most 60000 ms remain, so the value fits in an int; 45500 ms left gives
        // 45.
        secondsLeft = (int) (endTimeMillis - currentTimeMillis) / 1000;
        return true;
    }

    public static void bindCountdownButton(Button button) {
        CountdownUtil.button = button;
        // Later binds only replace the button, and the scheduler from the first bind keeps
        // running.
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
            scheduler.scheduleAtFixedRate(new DelayedTask(1), 0, 1, TimeUnit.SECONDS);
        }
    }
}
