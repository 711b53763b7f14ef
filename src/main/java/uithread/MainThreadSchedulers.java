package uithread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs work on the main (UI) thread. */
public final class MainThreadSchedulers {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Posts to the main looper; work given while already on the main thread still runs later. */
    private static final Executor MAIN = HANDLER::post;

    private MainThreadSchedulers() {
    }

    public static Executor mainThread() {
        return MAIN;
    }
}
