/*
 * Counts down totalMillis in one-second steps on a single background thread and reports progress
 * through a handler built on the main looper. start() arms the executor, resets remainingMillis
 * and posts message 0. Each tick posts 1 while time remains and calls stop() on reaching zero,
 * which shuts the executor down and posts 2.
 */
package com.galbetia.almanac.util;

import android.os.Looper;

import com.galbetia.wnl.astrology.ui.HostHolder;
import com.galbetia.wnl.astrology.ui.UiHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class CountdownTimer implements Runnable
{
    public final UiHandler handler;
    public ScheduledExecutorService executor;
    /**
     * -1 means stopped and 0 running; run() does nothing for a value without a case.
     */
    public int state = -1;
    public long totalMillis = 0;
    public long remainingMillis = 0L;
    public HostHolder listener = null;

    public CountdownTimer()
    {
        handler = new UiHandler(this, Looper.getMainLooper());
    }

    public final void stop()
    {
        state = -1;
        if (executor != null && !executor.isShutdown())
        {
            executor.shutdownNow();
            executor = null;
        }

        handler.sendEmptyMessage(2);
    }

    public final void start()
    {
        state = 0;
        if (executor == null || executor.isShutdown())
        {
            executor = Executors.newScheduledThreadPool(1);
        }

        // The first tick fires one second after start, then one second after each tick ends.
        // Example: totalMillis 3000 gives ticks leaving 2000 and 1000, each posting message 1, and
        // a third reaching 0 that calls stop().
        executor.scheduleWithFixedDelay(this, 1000L, 1000L, TimeUnit.MILLISECONDS);
        remainingMillis = totalMillis;
        handler.sendEmptyMessage(0);
    }

    @Override
    public final void run()
    {
        switch (state)
        {
            case 0:
                remainingMillis -= 1000L;
                // Clamps so that a total which is not a multiple of 1000, such as 2500, ends at 0
                // rather than -500.
                if (remainingMillis < 0L)
                {
                    remainingMillis = 0;
                }

                if (remainingMillis > 0L)
                {
                    handler.sendEmptyMessage(1);
                }
                else
                {
                    stop();
                }
                break;

            case 2:
                remainingMillis -= 1000L;
                if (remainingMillis < 0L)
                {
                    remainingMillis = 0;
                }

                handler.sendEmptyMessage(2);
                break;
        }
    }
}
