package threading;

import android.os.Handler;
import android.os.Looper;

/** The main (UI) thread's handler. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    /** Runs task on the main thread. */
    public static boolean post(Runnable task) {
        return handler.post(task);
    }
}
