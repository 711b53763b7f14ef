package permission;

/**
 * Camera permission flow: ask for the permission, then go on once the camera may be used.
 */
public interface PermissionListener {
    void onCameraReady();
    void requestCameraPermission();
}
