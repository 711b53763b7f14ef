/*
 * Maps runtime permission names to the string resource ids of their user-facing labels. The static
 * table is filled once, when the class loads. getLabelId checks the health prefix first and only
 * then looks the name up in the table. Any name not in the table gives null.
 */
package app.permission;

import android.content.Context;

import com.galbetia.wnl.R;
import com.hjq.permissions.permission.base.IPermission;

import java.util.HashMap;

/** The names shown to the user for runtime permissions (string resource ids by permission). */
public final class PermissionLabels {
    /** Label string id by permission name; permissions of one group share a label. */
    public static final HashMap<String, Integer> labels = new HashMap<>();

    static {
        // Many keys share one id. For example, storage covers six names: the two legacy
        // external-storage names, MANAGE_EXTERNAL_STORAGE and the three READ_MEDIA names.
        labels.put("android.permission.CAMERA", R.string.common_permission_camera);
        labels.put("android.permission.RECORD_AUDIO", R.string.common_permission_microphone);
        labels.put("android.permission.READ_EXTERNAL_STORAGE", R.string.common_permission_storage);
        labels.put("android.permission.WRITE_EXTERNAL_STORAGE", R.string.common_permission_storage);
        labels.put("android.permission.MANAGE_EXTERNAL_STORAGE", R.string.common_permission_storage);
        labels.put("android.permission.READ_MEDIA_IMAGES", R.string.common_permission_storage);
        labels.put("android.permission.READ_MEDIA_VIDEO", R.string.common_permission_storage);
        labels.put("android.permission.READ_MEDIA_AUDIO", R.string.common_permission_storage);
        labels.put("android.permission.READ_CALENDAR", R.string.common_permission_calendar);
        labels.put("android.permission.WRITE_CALENDAR", R.string.common_permission_calendar);
        labels.put("android.permission.POST_NOTIFICATIONS", R.string.common_permission_notification);
        labels.put("android.permission.READ_PHONE_STATE", R.string.common_permission_phone);
        labels.put("android.permission.READ_CONTACTS", R.string.common_permission_contacts);
        labels.put("android.permission.ACCESS_COARSE_LOCATION", R.string.common_permission_location);
        labels.put("android.permission.ACCESS_FINE_LOCATION", R.string.common_permission_location);
        // The background variants of location and body sensors get labels of their own, distinct
        // from their foreground counterparts.
        labels.put("android.permission.ACCESS_BACKGROUND_LOCATION", R.string.common_permission_location_background);
        labels.put("android.permission.BODY_SENSORS", R.string.common_permission_body_sensors);
        labels.put("android.permission.BODY_SENSORS_BACKGROUND", R.string.common_permission_body_sensors_background);
    }

    /**
     * Everything here is static, so the class is never instantiated.
     */
    private PermissionLabels() {
    }

    /** Label id of permission, or null when it has none; every health permission is "health data". */
    public static Integer getLabelId(Context context, IPermission permission) {
        // permission must be non-null because it is dereferenced here. A null name skips the
        // prefix test, and the lookup then gives null, since no null key is stored.
        String name = permission.getPermissionName();
        // The prefix test runs before the lookup, so a name such as
        // android.permission.health.READ_STEPS gets the health-data label even though it has no
        // table entry.
        if (name != null && name.startsWith("android.permission.health.")) {
            return R.string.common_permission_health_data;
        }
        return labels.get(name);
    }
}
