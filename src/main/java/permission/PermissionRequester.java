package permission;

/**
 * An activity that receives permission results, as
 * {@link android.app.Activity#onRequestPermissionsResult}: one grant result per asked permission,
 * in the same order.
 */
public interface PermissionRequester {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
