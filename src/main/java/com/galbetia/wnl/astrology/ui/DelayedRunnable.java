package com.galbetia.wnl.astrology.ui;

import app.ui.callback.CallbackRouter;

/**
 * Both codes finish the refresh the same way. target.target must be a WeatherFragment4 or the cast
 * throws.
 */
public final class DelayedRunnable implements Runnable {
    public final int code;
    public final CallbackRouter target;

    public DelayedRunnable(CallbackRouter cardFragment, int type) {
        this.code = type;
        this.target = cardFragment;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                ((WeatherFragment4) this.target.target).refreshLayout.setRefreshing(false);
                return;
            default:
                ((WeatherFragment4) this.target.target).refreshLayout.setRefreshing(false);
                return;
        }
    }
}
