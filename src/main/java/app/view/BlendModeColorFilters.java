package app.view;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

/** Calls of newer Android APIs, kept in one class so that older devices never load them. */
public final class BlendModeColorFilters {
    /** The id of the app's foreground-service notification. */
    public static final int NOTIFICATION_ID = 10086;

    private BlendModeColorFilters() {
    }

    /** A colour filter painting color with mode (API 29+). */
    public static ColorFilter create(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    /** Starts service in the foreground with notification, as a special-use service (API 34+). */
    public static void startForegroundCompat(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
