/*
 * Receives the outcome of a permission request through onGranted or onDenied.
 */
package app;

public interface PermissionCallback {

    /**
     * 成功回调
     */
    void onGranted();

    /**
     * 失败回调
     */
    void onDenied();
}
