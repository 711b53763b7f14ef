/*
 * Static hooks for a fragment callback's activity result and permission result. Both bodies are
 * empty, so a call has no effect whatever its arguments.
 */
package permission2;

import android.content.Intent;

import com.hjq.permissions.fragment.IFragmentCallback;

public abstract class PermissionFragmentCallbacks {

    public static void onActivityResult(IFragmentCallback callback, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(IFragmentCallback callback, int requestCode, String[] permissions, int[] grantResults) {
    }

}
