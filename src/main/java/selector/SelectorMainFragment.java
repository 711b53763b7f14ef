package selector;

import android.content.pm.PackageManager;

import app.media.util.MediaUtilHelper;
import selectorbase.PickerBaseFragment;

/**
 * Stand-in for PictureSelector's main picker page (its internals are not public API): holds the
 * image engine pages load thumbnails with and whether the storage permissions were granted. No app
 * caller builds the case that uses it.
 */
public class SelectorMainFragment extends PickerBaseFragment {
    /** The engine that loads thumbnails; null when none was set. */
    public MediaUtilHelper imageEngine;
    /** Whether the last permission request was granted in full. */
    public boolean permissionsGranted;

    /** Records the answer to a permission request: granted only when every result is granted. */
    public static void onPermissionsResult(SelectorMainFragment fragment, int[] results) {
        boolean granted = results != null && results.length > 0;
        if (granted) {
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        fragment.permissionsGranted = granted;
    }
}
