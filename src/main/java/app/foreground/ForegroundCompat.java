package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.u_2;

/**
 * Facade for {@link android.app.Service#startForeground}.
 */
public abstract class ForegroundCompat {
    /**
     * Starts the service in the foreground. If the platform refuses the start, the refusal is
     * logged as a warning and not rethrown, so callers never see that exception.
     */
    public static void startForegroundSafely(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            u_2 logger = u_2.d();
            String tag = SystemForegroundService.f;
            // 5 is the warning log level
            if (logger.a <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
