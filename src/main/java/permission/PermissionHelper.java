package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.PermissionCallback;

/**
 * Stand-in for PictureSelector's permission checker (its internals are private): whether
 * permissions are held, and a request whose answer goes to one callback. The host activity passes
 * its onRequestPermissionsResult to {@link #onRequestPermissionsResult}. Only UiTaskRunner cases
 * that no app caller builds use it.
 */
public final class PermissionHelper {
    /** Request code of the requests made here. */
    public static final int REQUEST_CODE = 10086;
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionCallback pending;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Whether every permission given is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for permissions; callback hears onGranted at once when they are all held already. */
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            callback.onGranted();
            return;
        }
        pending = callback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /** Hands the answer to the waiting callback: granted only when every permission was. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PermissionCallback callback = pending;
        pending = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
