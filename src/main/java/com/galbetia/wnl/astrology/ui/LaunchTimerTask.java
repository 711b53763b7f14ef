/*
 * Timer task that, when run, starts the given intent from the Welcome activity and then finishes
 * Welcome, so the launch screen does not remain in the back stack.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;

import java.util.TimerTask;

public final class LaunchTimerTask extends TimerTask {
    public final Intent intent;
    public final Welcome welcome;

    public LaunchTimerTask(Welcome welcome, Intent intent) {
        this.welcome = welcome;
        this.intent = intent;
    }

    @Override
    public final void run() {
        welcome.startActivity(intent);
        welcome.finish();
    }
}
