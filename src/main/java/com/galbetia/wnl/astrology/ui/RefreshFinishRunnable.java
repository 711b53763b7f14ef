package com.galbetia.wnl.astrology.ui;

/**
 * Both branches make the same call, so kind does not change what this runnable does; the owner's
 * target must be a WeatherFragment2 (DispatchCallback type 2).
 */
public final class RefreshFinishRunnable implements Runnable {
    public final int kind;
    public final DispatchCallback owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((WeatherFragment2) this.owner.target).refreshLayout.setRefreshing(false);
                return;
            default:
                ((WeatherFragment2) this.owner.target).refreshLayout.setRefreshing(false);
                return;
        }
    }

    public RefreshFinishRunnable(DispatchCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
