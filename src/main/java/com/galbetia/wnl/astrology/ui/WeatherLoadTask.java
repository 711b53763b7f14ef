package com.galbetia.wnl.astrology.ui;

/**
 * Deferred steps of the weather page ({@link WeatherFragment2}), told apart by {@link #kind}.
 * <ul>
 * <li>0 (50 ms after the page shows): the saved place is read, its cached weather shown or
 * loaded ({@link WeatherInitTask} mode 0).</li>
 * <li>1 (300 ms after the page shows): the page's ad grid is loaded ({@link WeatherInitTask}
 * mode 1).</li>
 * <li>2: the pull-to-refresh spinner is shown while a weather request runs.</li>
 * </ul>
 */
public final class WeatherLoadTask implements Runnable {
    public final WeatherFragment2 owner;
    public final int kind;

    public WeatherLoadTask(WeatherFragment2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                new WeatherInitTask(owner, 0).run();
                break;
            case 1:
                new WeatherInitTask(owner, 1).run();
                break;
            case 2:
                if (owner.refreshLayout != null) {
                    owner.refreshLayout.setRefreshing(true);
                }
                break;
            default:
                break;
        }
    }
}
