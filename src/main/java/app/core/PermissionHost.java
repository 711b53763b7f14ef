package app.core;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import app.PermissionCallback;

/**
 * A screen part that asks for runtime permissions ({@link #requestPermissions(String[], int)}) and
 * hands the answer to {@link #permissionCallback}: {@code onGranted} when every permission was
 * granted, {@code onDenied} otherwise.
 */
public class PermissionHost extends Fragment {
    /** Told of the answer to the pending request; set just before the request is sent. */
    public PermissionCallback permissionCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallback;
        if (callback == null) {
            return;
        }
        permissionCallback = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        if (grantResults.length == 0) {
            // An interrupted request comes back empty: nothing was granted.
            callback.onDenied();
        } else {
            callback.onGranted();
        }
    }
}
