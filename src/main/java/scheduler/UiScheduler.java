package scheduler;

import java.util.concurrent.Executor;

import uithread.MainThreadSchedulers;

/** The executor of the UI thread, for stream results that touch views. */
public final class UiScheduler {

    private UiScheduler() {
    }

    public static Executor get() {
        return MainThreadSchedulers.mainThread();
    }
}
