package mediaview;

import android.widget.ImageView;

/**
 * Stand-in for PictureSelector's photo preview page holder (its internals are private): the page's
 * image view. No app caller builds the case that uses it.
 */
public final class PhotoPageHolder {
    public final ImageView photoView;

    public PhotoPageHolder(ImageView photoView) {
        this.photoView = photoView;
    }
}
