package lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/** Runs work later on the main thread, only while its host fragment is still attached. */
public final class DelayUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DelayUtil() {
    }

    /** Posts task after delayMillis; it is dropped when host is a fragment that was detached meanwhile. */
    public static void postDelayed(Object host, Runnable task, long delayMillis) {
        MAIN.postDelayed(() -> {
            if (host instanceof Fragment && !((Fragment) host).isAdded()) {
                return;
            }
            task.run();
        }, delayMillis);
    }
}
