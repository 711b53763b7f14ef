package app.host;

import android.os.Handler;
import android.os.Looper;

/**
 * A screen that posts work to the main thread through one shared handler, with itself as the
 * token, so that {@code handler.removeCallbacksAndMessages(this)} drops its pending work.
 */
public interface UiHandlerHolder {
    /** The main-thread handler shared by all screens. */
    Handler handler = new Handler(Looper.getMainLooper());
    /** The same handler, under the name that fragments use. */
    Handler UI_HANDLER = handler;

    /** Runs runnable at uptimeMillis on the main thread, with this screen as the token. */
    default boolean postAtTime(Runnable runnable, long uptimeMillis) {
        return handler.postAtTime(runnable, this, uptimeMillis);
    }
}
