package dialog;

import android.content.DialogInterface;

import app.ui4.PhotoViewDialog;

/**
 * Closing of a photo viewer opened with bitmaps ({@link PhotoViewDialog}): the pages and the
 * bitmaps are let go, so the (large) pictures can be freed.
 */
public final class PhotoDialogListener implements DialogInterface.OnDismissListener {
    public final PhotoViewDialog dialog;

    public PhotoDialogListener(PhotoViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        if (dialog.viewPager != null) {
            dialog.viewPager.setAdapter(null);
        }
        if (dialog.photoViews != null) {
            dialog.photoViews.clear();
        }
        dialog.bitmaps = null;
    }
}
