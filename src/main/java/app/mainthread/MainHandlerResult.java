package app.mainthread;

import android.os.Handler;

/** The main-thread handler that {@code MainThreadHandles} made, for posting work to the UI thread. */
public final class MainHandlerResult {
    public final Handler handler;

    public MainHandlerResult(Handler handler) {
        this.handler = handler;
    }

    /** Runs task on the main thread. */
    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
