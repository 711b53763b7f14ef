package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the system for runtime permissions on behalf of an activity. */
public final class PermissionRequester2 {
    private PermissionRequester2() {
    }

    /**
     * Shows the system's permission dialog for permissions; the activity receives the answer in
     * onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
