package background;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Threads for work that must stay off the main thread (storage, files). */
public final class BackgroundSchedulers {

    /** A small pool of daemon threads for I/O. */
    public static final Executor IO = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "wnl-io");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundSchedulers() {
    }
}
