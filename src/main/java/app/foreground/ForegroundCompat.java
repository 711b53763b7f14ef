/*
 * Starts a service in the foreground with a given service type. If the platform refuses with
 * ForegroundServiceStartNotAllowedException, a warning is logged instead of the exception being
 * thrown; any other exception still propagates to the caller.
 */
package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;

import androidx.work.Logger;

/**
 * Facade for {@link android.app.Service#startForeground}.
 */
public abstract class ForegroundCompat {
    public static void startForegroundSafely(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            // logged under WorkManager's foreground-service tag, at warning level
            Logger.get().warning(Logger.tagWithPrefix("SystemFgService"), "Unable to start foreground service", e);
        }
    }
}
