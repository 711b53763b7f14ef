/*
 * When run, posts a LoginHolder carrying null on the default EventBus.
 */
package com.galbetia.wnl.astrology.ui;

import org.greenrobot.eventbus.EventBus;
import event.LoginHolder;

public final class DelayTask implements Runnable {
    @Override
    public final void run() {
        EventBus.getDefault().post(new LoginHolder(null));
    }
}
