package media;

/**
 * A media picker that asked for permissions and gets their grant results back
 * (one entry per permission, {@code PackageManager.PERMISSION_GRANTED} or denied).
 */
public interface MediaSelector {

    /** Opens the album when every permission was granted, otherwise reports the refusal. */
    void onPermissionsResult(int[] grantResults);

    /** Forwards the grant results to the picker; a null array counts as nothing granted. */
    static void select(MediaSelector selector, int[] grantResults) {
        selector.onPermissionsResult(grantResults == null ? new int[0] : grantResults);
    }
}
