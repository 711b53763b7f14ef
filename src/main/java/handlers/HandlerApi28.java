package handlers;

import android.os.Handler;
import android.os.Looper;

/** Handler calls of Android 9 (API 28). */
public final class HandlerApi28 {
    private HandlerApi28() {
    }

    /** An asynchronous handler on looper (its messages are not held back by sync barriers). */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
