/*
 * Runnable whose type picks its job: 0 finishes the other activities tracked by ActivityTracker, 1
 * sends CountdownUtil.ticker one countdown tick, and any other value does nothing.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Message;

import com.galbetia.almanac.util.ActivityTracker;
import com.galbetia.almanac.util.CountdownUtil;

public final class DelayedTask implements Runnable {
    // Selects which task this runnable performs.
    public final int type;

    public DelayedTask(int i) {
        this.type = i;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                int i = AcHome.DEFAULT_TAB;
                ActivityTracker.getInstance().finishOtherActivities();
                return;
            case 1:
                Message message = new Message();
                // Post-decrement: the message carries the current count, so with secondsLeft at 10
                // it sends 10 and leaves 9.
                message.what = CountdownUtil.secondsLeft--;
                CountdownUtil.ticker.sendMessage(message);
                return;
            default:
                return;
        }
    }
}
