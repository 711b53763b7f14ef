package com.galbetia.wnl.astrology.ui;

import app.ui.callback.CallbackRouter;

/**
 * Built with a CallbackRouter, both codes finish the refresh the same way (target.target must be a
 * WeatherFragment4 or the cast throws); built with a page, it runs that page's delayed work.
 */
public final class DelayedRunnable implements Runnable {
    public final int code;
    public final CallbackRouter target;

    /** The same delayed work as {@link TaskRunnable}, for the constructors that take a page. */
    private TaskRunnable task;

    public DelayedRunnable(CallbackRouter cardFragment, int type) {
        this.code = type;
        this.target = cardFragment;
    }

    /**
     * Delayed work of a page, as {@link TaskRunnable} of the same code: 2 refreshes the home
     * page's dates (a {@link WnlHomeFragment}); 11 and 15 stop the pull-to-refresh spinner of the
     * {@link TaskRunner}'s card list or day page; 16 shares a picture of the day page (a
     * {@link DayCalendarFragment}) and shows its day arrows again.
     */
    public DelayedRunnable(int code, Object owner) {
        this.code = code;
        this.target = null;
        this.task = new TaskRunnable(code, owner);
    }

    /** Starts the location request of the yi/ji home page, if the page is still there. */
    public DelayedRunnable(HomeYijiFragment fragment) {
        this.code = 1;
        this.target = null;
        this.task = new TaskRunnable(fragment);
    }

    @Override
    public final void run() {
        if (this.task != null) {
            this.task.run();
            return;
        }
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
